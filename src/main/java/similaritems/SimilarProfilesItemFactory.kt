/*
 * Copies a cache entry's profile id and similar profiles into a displayable row, leaving out its
 * count.
 */
package similaritems

import similarprofiles.SimilarProfilesEntry

object SimilarProfilesItemFactory {
    @JvmStatic
    fun create(entry: SimilarProfilesEntry) = SimilarProfilesData(entry.profileId, entry.profiles)
}
