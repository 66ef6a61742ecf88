package app.liveevents

import experiment.LiveBannerFlag
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/**
 * Bucket B turns the Zalvara Live banner on.
 */
class LiveBannerExperiment(
    private val fenteRioBannerExperiment: ExperimentBucket
) : LiveBannerFlag {

    /**
     * Any bucket other than B leaves the banner off.
     */
    override val isEnabled: Boolean
        get() = fenteRioBannerExperiment == ExperimentBucket.B
}
