package app.carousel.state

/** The profile joined lately: a member who is not premium may not connect with it yet. */
data class ConnectBlockedState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : CtaViewState()
