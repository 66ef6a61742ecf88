package app.carousel.state

/** The member cancelled the invitation and may connect again. */
data class BasicViewState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : CtaViewState() {
    fun connect() = viewModel.connect()
}
