package app.carousel.state

/** A state whose card may carry the basic tip. */
interface BasicTipState
