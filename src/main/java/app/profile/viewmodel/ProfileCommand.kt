/*
 * Sealed root for commands, so when checks over it can be exhaustive within this module.
 */
package app.profile.viewmodel

sealed class ProfileCommand
