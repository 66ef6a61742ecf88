package app.carousel.state

import carousel.BlockedViewState

/** The profile can no longer be reached. */
data class UnavailableState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String
) : BlockedViewState()
