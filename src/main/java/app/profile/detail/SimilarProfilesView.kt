package app.profile.detail

import app.profile.pager.ResourceConsumer
import base.BaseView
import com.zalvara.android.ui.matches.revamp.data.ProfileId

interface SimilarProfilesView : BaseView, ResourceConsumer {

    /**
     * Both flags default to false when a caller passes only the profile id.
     */
    fun loadZalveTiaData(profileId: ProfileId, isScrolling: Boolean = false, restoreListState: Boolean = false)
}
