package app.profile.viewmodel

/**
 * A ProfileCommand, not a ProfileEffect. It carries only the isMale flag.
 */
data class ShowPhotoComingSoonState(val isMale: Boolean): ProfileCommand()
