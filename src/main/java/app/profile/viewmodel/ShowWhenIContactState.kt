package app.profile.viewmodel

/** The photo is visible to members [name] contacts. */
data class ShowWhenIContactState(val name: String, val isMale: Boolean) : ProfileCommand()
