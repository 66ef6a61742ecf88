package app.carousel.state

/** The connect to the profile waits in the connect queue. */
data class ViewStateCarouselState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : CtaViewState()
