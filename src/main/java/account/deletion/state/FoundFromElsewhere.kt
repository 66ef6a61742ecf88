/*
 * Data-free state with sub-reason found_from_elsewhere; its reason falls to found_a_match.
 */
package account.deletion.state

object FoundFromElsewhere : ExitProcessState()
