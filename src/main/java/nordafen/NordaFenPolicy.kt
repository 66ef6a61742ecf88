/*
 * Decides whether to show NordaFen from the member's photo state, their premium status and two
 * experiment buckets.
 */
package nordafen

import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

class NordaFenPolicy(
    private val preferenceHelper: AppPreferenceHelper,
    private val primaryBucket: ExperimentBucket?,
    private val secondaryBucket: ExperimentBucket?,
) : NordaFen {

    override fun shouldShowNordaFen(): Boolean {
        // Secondary bucket B takes priority and ignores the primary bucket, checking photoSent;
        // otherwise all three checks must pass, so a null primary bucket gives false.
        return if (secondaryBucket == ExperimentBucket.B) {
            !preferenceHelper.memberInfo.photoSent() && !preferenceHelper.isMemberPremium()
        } else {
            !preferenceHelper.memberInfo.isPhotographExist && !preferenceHelper.isMemberPremium() && primaryBucket == ExperimentBucket.B
        }
    }
}
