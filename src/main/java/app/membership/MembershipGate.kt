/*
 * Sets the contract that turns a MembershipRequest into a MembershipResult; MembershipGateHandler
 * implements it.
 */
package app.membership

interface MembershipGate {

	fun resolve(request: MembershipRequest): MembershipResult

}
