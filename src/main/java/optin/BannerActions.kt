package optin

/** What the meet opt-in banner asks of the screen's banner state holder. */
interface BannerActions {
    fun onBannerDismissed()
}
