/*
 * Keeps nine profile types in a fixed set; SimilarProfilesRollout asks it whether a type gets the
 * similar-profiles section.
 */
package app.relationship

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The match lists (not inboxes or chats) whose profiles get similar-profile suggestions. */
object ProfileTypeFilter {
    private val supported = setOf(
        ProfileTypeConstants.matches, ProfileTypeConstants.recently_joined, ProfileTypeConstants.near_me,
        ProfileTypeConstants.preferred, ProfileTypeConstants.broader, ProfileTypeConstants.reverse,
        ProfileTypeConstants.most_preferred, ProfileTypeConstants.daily_recommendations,
        ProfileTypeConstants.search_by_criteria
    )

    /**
     * A plain set lookup, so any type outside the nine gives false.
     */
    fun isSupported(profileType: ProfileTypeConstants): Boolean = profileType in supported
}
