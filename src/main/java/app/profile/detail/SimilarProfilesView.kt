/*
 * View contract that loads data for a profile id; both flags default to false when omitted.
 */
package app.profile.detail

import app.profile.actions.BaseView
import com.zalvara.android.ui.matches.revamp.data.ProfileId

interface SimilarProfilesView : BaseView {

    fun loadZalveTiaData(profileId: ProfileId, showNotFound: Boolean = false, isRefresh: Boolean = false)
}
