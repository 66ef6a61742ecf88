package experiment

/** Whether the member sees the live-event banner. */
interface LiveBannerFlag {
    val isEnabled: Boolean
}
