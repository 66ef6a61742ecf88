/*
 * Contract deciding whether a given ACTIONS value may be performed.
 */
package app.profile.viewmodel

import com.zalvara.android.model.relationship.ACTIONS

interface ActionPermissionChecker {

    fun canPerformAction(action: ACTIONS): Boolean
}
