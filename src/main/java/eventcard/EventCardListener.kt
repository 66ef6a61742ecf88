package eventcard

import app.events.state.EventState
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer

/** The screen hosting live-event cards: what a card asks of it. */
interface EventCardListener {
    fun showTipsFragment()
    fun showEventListing(eventType: FenteRioEventType)
    fun showProgress(isShow: Boolean)
    fun openCallLog(postEvent: EventState.PostEventState, referrer: FenteRioEventCardReferrer)
}
