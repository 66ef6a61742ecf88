package carousel

import app.carousel.state.CtaViewState

/** A state in which the profile cannot be reached; the carousel says so in a fixed line. */
abstract class BlockedViewState : CtaViewState()
