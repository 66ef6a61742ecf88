/*
 * Reports the stack's premium pitch as on only in experiment bucket B.
 */
package inboxcases

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

class InboxStackPremiumPitchCase(private val experimentBucket: ExperimentBucket) {
    fun isEnabled(): Boolean = experimentBucket == ExperimentBucket.B
}
