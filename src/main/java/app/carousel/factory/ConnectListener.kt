package app.carousel.factory

/** The connect button of a carousel card was tapped. */
interface ConnectListener {
    fun onConnect()
}
