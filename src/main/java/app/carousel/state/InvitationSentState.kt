package app.carousel.state

/** The member's invitation to a VIP profile is sent. */
data class InvitationSentState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String,
    val isPaid: Boolean
) : CtaViewState()
