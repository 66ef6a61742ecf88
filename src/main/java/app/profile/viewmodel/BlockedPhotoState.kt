/*
 * A single command posted on events when the blocked check hides the photo.
 */
package app.profile.viewmodel

object BlockedPhotoState : ProfileCommand()
