package app.similarprofiles

import app.relationship.ProfileTypeFilter
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/**
 * How a profile page offers the profiles similar to it, by the member's bucket: B lists them as the page's last section
 * (on the lists that have similar profiles), with a chip to reach it; any other bucket suggests them in the footer.
 */
class SimilarProfilesRollout(private val bucket: ExperimentBucket) {
    fun isNewFlow() = bucket == ExperimentBucket.B

    fun isRevampEnabled(profileType: ProfileTypeConstants) = isNewFlow() && ProfileTypeFilter.isSupported(profileType)

    /** Back from a similar profile, the page's host moves to the position reached there. */
    fun isPositionSyncEnabled() = isNewFlow()

    /** The section loads as soon as the page is shown, not only after a connect. */
    fun isTriggeredByDefault(profileType: ProfileTypeConstants) = isRevampEnabled(profileType)
}
