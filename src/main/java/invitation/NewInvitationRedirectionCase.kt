/*
 * Reports the new invitation redirection as on only for experiment bucket B.
 */
package invitation

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

class NewInvitationRedirectionCase(private val experimentBucket: ExperimentBucket) {
    fun isEnabled(): Boolean = experimentBucket == ExperimentBucket.B
}
