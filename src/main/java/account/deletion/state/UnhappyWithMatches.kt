/*
 * Data-free state mapped to unsatisfactory_experience with sub-reason unhappy_with_matches.
 */
package account.deletion.state

object UnhappyWithMatches : ExitProcessState()
