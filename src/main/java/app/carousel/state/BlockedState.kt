package app.carousel.state

/** The profile is hidden, for the reason given. */
data class BlockedState(
    override val viewModel: ObviTroViewModel,
    val hiddenReason: String?,
    override val profileId: String
) : CtaViewState()
