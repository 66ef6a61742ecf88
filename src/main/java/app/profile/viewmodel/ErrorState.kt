/*
 * A profile state carrying an error message with an optional title.
 */
package app.profile.viewmodel

data class ErrorState2(val title: String?, val msg: String) : ProfileState()
