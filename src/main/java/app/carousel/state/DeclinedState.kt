package app.carousel.state

/** The profile declined the member's invitation, or blocked the member. */
data class DeclinedState(
    override val viewModel: ObviTroViewModel,
    val isBlocked: Boolean,
    override val profileId: String
) : CtaViewState()
