package app.carousel.state

/** The membership card alone, without a call to action. */
data class EmptyState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String,
    private val compact: Boolean
) : CtaViewState() {
    fun isCompact() = compact
}
