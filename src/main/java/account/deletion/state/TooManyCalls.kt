/*
 * Data-free state mapped to unsatisfactory_experience with sub-reason too_many_calls.
 */
package account.deletion.state

object TooManyCalls : ExitProcessState()
