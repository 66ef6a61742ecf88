package app.relationship.experiment

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

class ExperimentGate(
    private val experimentBucket: ExperimentBucket,
    private val preferenceHelper: IPreferenceHelper
): AllowCapture{

    /**
     * Only bucket B shows; the request and the preference helper are ignored.
     */
    override fun shouldShow(requestDto: RequestDto): Boolean {
        return experimentBucket == ExperimentBucket.B
    }

}
