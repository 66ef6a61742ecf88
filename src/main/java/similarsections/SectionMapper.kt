/*
 * Wraps a list of similar profiles in a model, then turns that model into the profile-page section
 * keyed similarProfilesLayer. The section has one item per profile, showing its display name, in
 * list order. An empty list gives a section with no items.
 */
package similarsections

import actions.ProfileActionType
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.ui.profile.detail.data.SectionItem

/** The profiles similar to a profile, as its page's last section shows them. */
data class SimilarProfilesModel(val profiles: List<MiniProfileData>) : ProfileActionType

object SectionMapper {
    const val SIMILAR_PROFILES_SECTION = "similarProfilesLayer"

    fun toSimilarProfilesModel(profiles: List<MiniProfileData>) = SimilarProfilesModel(profiles)

    fun toSection(model: SimilarProfilesModel) = Section(SIMILAR_PROFILES_SECTION, model.profiles.map { SectionItem(it.display_name) })
}
