package app.membership

/** A request for a member's access to the gated feature. */
class MembershipRequest
