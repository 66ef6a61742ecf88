/*
 * Effect wrapping a single ActionResponse; equality depends on ActionResponse's equals.
 */
package app.profile.viewmodel

import com.zalvara.android.model.relationship.ActionResponse

data class ToastMessage(val actionResponse: ActionResponse): ProfileEffect()
