package app.carousel.state

/** The profile cancelled its invitation. */
data class CancelledViewState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : CtaViewState()
