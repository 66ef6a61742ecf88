package optin

/** One-off events of the meet opt-in banner. */
sealed class BannerEvent
