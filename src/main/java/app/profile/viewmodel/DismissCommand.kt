/*
 * Data-free singleton ProfileCommand; every reference is the same object, compared by identity.
 */
package app.profile.viewmodel

object DismissCommand: ProfileCommand()
