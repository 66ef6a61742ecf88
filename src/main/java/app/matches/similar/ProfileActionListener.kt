/*
 * Callback reporting an action taken on a profile, by id.
 */
package app.matches.similar

import actions.ProfileActionType
import com.zalvara.android.ui.matches.revamp.data.ProfileId

interface ProfileActionListener {
    fun onProfileAction(profileId: ProfileId, action: ProfileActionType)}
