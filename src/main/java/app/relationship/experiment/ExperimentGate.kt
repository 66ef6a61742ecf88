package app.relationship.experiment

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

class ExperimentGate(
    private val experimentBucket: ExperimentBucket,
    private val preferenceHelper: IPreferenceHelper
): AllowCapture{

    /**
     * Only bucket B allows it; the preference helper is ignored.
     */
    override fun isAllowed(): Boolean {
        return experimentBucket == ExperimentBucket.B
    }

}
