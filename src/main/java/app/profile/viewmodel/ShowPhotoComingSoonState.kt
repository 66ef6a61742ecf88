/*
 * ProfileCommand holding only an isMale flag; equal flags mean equal commands.
 */
package app.profile.viewmodel

data class PhotoComingSoonCommand(val isMale: Boolean): ProfileCommand()
