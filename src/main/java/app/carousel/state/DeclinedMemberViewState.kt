package app.carousel.state

/** The member declined the profile's invitation and may still accept it. */
data class DeclinedMemberViewState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : CtaViewState() {
    fun accept() = viewModel.accept()
}
