package app.carousel.state

/** What the relationship call-to-action shows for a profile; its actions go to [viewModel]. */
abstract class CtaViewState {
    abstract val viewModel: ObviTroViewModel
    abstract val profileId: String

    /** States of the same profile share a key. */
    fun key() = profileId
}
