package similaritems

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import items.DisplayableItem

/** The row of profiles similar to [profileId], shown under its card. */
data class SimilarProfilesData(val profileId: ProfileId, val profiles: List<ProfileId>) : DisplayableItem
