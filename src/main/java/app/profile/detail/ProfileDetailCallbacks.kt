/*
 * Callback contract for reporting a profile-detail dismissal or cancellation.
 */
package app.profile.detail

interface ProfileDetailCallbacks {

    fun onDismiss()
    fun onCancel()
}
