package app.liveevents

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.service.FenteRioForeGroundService
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData

/**
 * Opens the live event screen, then reuses the same intent (extras and flags
 * included) to start the live event foreground service.
 */
class LiveEventLauncher {

    fun launch(context: Context, params: FenteRioEventData) {
        val intent = Intent(context, FenteRioEventActivity::class.java)
        intent.putExtra("event_params", params)
        // NEW_TASK lets a context that is not an Activity start this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
        // Only the component changes, so the service gets the same "event_params" extra; the
        // activity flags come along too.
        intent.component = ComponentName(context, FenteRioForeGroundService::class.java)
        context.startService(intent)
    }
}
