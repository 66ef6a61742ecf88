package app.carousel.state

/** The member blocked the profile. */
data class BlockedMemberState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : CtaViewState() {
    fun unblock() = viewModel.unblock()
}
