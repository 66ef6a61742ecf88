package app.similarprofiles

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** Similar profiles of [profileId] are stored; [showNotFound] when the member asked for them. */
data class SimilarProfilesFound(val profileId: ProfileId, val showNotFound: Boolean, val isRefresh: Boolean)
