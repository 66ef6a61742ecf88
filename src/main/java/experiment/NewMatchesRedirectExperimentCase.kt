package experiment

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/** In bucket B, pulling past the last new match leads on to My Matches. */
class NewMatchesRedirectExperimentCase(private val bucket: ExperimentBucket) {
    fun isEnabledForProfileKind(type: ProfileTypeConstants) = bucket == ExperimentBucket.B && type == ProfileTypeConstants.recently_joined
}
