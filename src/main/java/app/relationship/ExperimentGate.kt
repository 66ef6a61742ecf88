package app.relationship

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/**
 * Enables features only for users in experiment bucket B; some checks also require
 * that [ProfileTypeFilter] supports the profile type.
 */
class ExperimentGate(
    val experimentBucket: ExperimentBucket,
) {

    /**
     * Profile-type checks need both filter support and bucket B; the filter is checked first.
     */
    fun isEnabledForProfileType(profileType: ProfileTypeConstants): Boolean =
        ProfileTypeFilter.isSupported(profileType) && isInTargetBucket()

    /**
     * These checks depend on the bucket alone, whatever the profile type.
     */
    fun isEnabledForChat(): Boolean = isInTargetBucket()

    fun isEnabledForInbox(): Boolean = isInTargetBucket()

    fun isEnabledForProfile(profileType: ProfileTypeConstants): Boolean =
        ProfileTypeFilter.isSupported(profileType) && isInTargetBucket()

    fun isEnabledForSearch(): Boolean = isInTargetBucket()

    fun isEnabledForShortlist(): Boolean = isInTargetBucket()

    fun isEnabledForPhotos(): Boolean = isInTargetBucket()

    fun isEnabledForMatches(): Boolean = isInTargetBucket()

    /** In bucket B the similar profiles take the place of the matches list's footer. */
    fun isFooterHidden(): Boolean = isInTargetBucket()

    fun isEnabledForProfileView(profileType: ProfileTypeConstants): Boolean =
        ProfileTypeFilter.isSupported(profileType) && isInTargetBucket()

    /**
     * Any bucket other than B turns every check off.
     */
    private fun isInTargetBucket(): Boolean = ExperimentBucket.B == experimentBucket
}
