/*
 * Wraps the gate state answered for a membership request.
 */
package app.membership

data class MembershipResult(val state: GateState)
