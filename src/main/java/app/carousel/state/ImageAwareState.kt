package app.carousel.state

/** A state whose card shows the profile's photo. */
interface ImageAwareState
