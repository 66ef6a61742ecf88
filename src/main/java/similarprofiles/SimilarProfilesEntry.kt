package similarprofiles

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** The profiles found similar to [profileId] so far, and how many there are in all. */
data class SimilarProfilesEntry(val profileId: ProfileId, val profiles: List<ProfileId>, val count: Int)
