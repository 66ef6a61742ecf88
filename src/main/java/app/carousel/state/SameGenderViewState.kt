package app.carousel.state

/** The profile is of the member's own gender. */
data class SameGenderViewState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : CtaViewState()
