package app.carousel.state

/** A state whose card keeps the profile's contact hidden until the member may reach it. */
interface HiddenAwareState
