/*
 * Data-free state mapped to unsatisfactory_experience with sub-reason unable_to_edit_profile.
 */
package account.deletion.state

object UnableToEditProfile : ExitProcessState()
