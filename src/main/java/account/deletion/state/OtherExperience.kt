/*
 * Data-free state mapped to reason unsatisfactory_experience with sub-reason other.
 */
package account.deletion.state

object OtherExperience : ExitProcessState()
