/*
 * Data-free ExitProcessState; ExitReasonMapper maps it to found_a_match, empty sub-reason.
 */
package account.deletion.state

object LogoutState : ExitProcessState()
