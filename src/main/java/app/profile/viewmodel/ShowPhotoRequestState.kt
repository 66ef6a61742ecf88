/*
 * ProfileCommand holding one isMale flag, compared by value like the other photo commands.
 */
package app.profile.viewmodel

data class PhotoRequestCommand(val isMale: Boolean): ProfileCommand()
