package routing

import android.app.Activity
import app.liveevents.LiveEventLauncher
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData

/** Takes the member on from the live onboarding: into the event the screen was opened for, then leaves it. */
object ShaadiLiveRouter {
    fun navigate(activity: Activity) {
        activity.intent.getParcelableExtra<FenteRioEventData>("event_params")?.let { LiveEventLauncher().launch(activity, it) }
        activity.finish()
    }
}
