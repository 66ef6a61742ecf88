package app.similarprofiles.cache

import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** The similar profiles last loaded for each profile, kept for the app's run. */
class ZalveTiaDictionary {
    private val profiles = HashMap<ProfileId, List<MiniProfileData>>()

    fun store(profileId: ProfileId, similar: List<MiniProfileData>) {
        profiles[profileId] = similar
    }

    fun find(profileId: ProfileId): List<MiniProfileData>? = profiles[profileId]
}
