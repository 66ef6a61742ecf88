package app.carousel.state

/** A state whose card may carry the reminder tip. */
interface TipState
