package app.carousel.state

/** A state whose card is drawn by the member's membership. */
interface MembershipAwareState
