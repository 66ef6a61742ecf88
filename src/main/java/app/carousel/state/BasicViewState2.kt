package app.carousel.state

/** The member hid the profile. */
data class BasicViewState2(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : CtaViewState()
