/*
 * View callbacks for upgrade, dismiss, photo request and retry clicks.
 */
package app.profile.viewmodel

import app.actions.BaseView

interface ProfileViewCallbacks: BaseView {

    fun onUpgradeClicked()

    fun onDismissClicked()

    fun onPhotoRequestClicked()

    fun onRetryClicked()
}
