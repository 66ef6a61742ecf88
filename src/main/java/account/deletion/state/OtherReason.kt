/*
 * Data-free state mapped to reason other_reason with an empty sub-reason.
 */
package account.deletion.state

object OtherReason : ExitProcessState()
