package tabconfig

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/** Which look a listing tab takes: My Matches in the experiment's B bucket gets the variant. */
class ListingTabConfig(private val bucket: ExperimentBucket) {
    fun useVariant(profileType: ProfileTypeConstants): Boolean =
        profileType == ProfileTypeConstants.matches && bucket == ExperimentBucket.B
}
