package similarprofiles

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import similaritems.SimilarProfilesData
import similaritems.SimilarProfilesItemFactory

/** The similar profiles loaded for the profiles of a listing, by the profile they are similar to. */
class SimilarProfilesCache {
    private val entries = LinkedHashMap<ProfileId, SimilarProfilesEntry>()

    @Synchronized
    fun put(entry: SimilarProfilesEntry) {
        entries[entry.profileId] = entry
    }

    @Synchronized
    fun get(profileId: ProfileId): SimilarProfilesEntry? = entries[profileId]

    /** The rows to show: entries without any similar profile get none. */
    @Synchronized
    fun getAll(): Map<ProfileId, SimilarProfilesData> =
        entries.filterValues { it.count > 0 }.mapValues { SimilarProfilesItemFactory.create(it.value) }

    @Synchronized
    fun clear() = entries.clear()
}
