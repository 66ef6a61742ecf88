package mapper

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details_widget.repository.network.LiveEventDetailsWidgetApi
import model.EventDetails
import model.LiveEventDetails

object EventDetailsMapper {
    /** Null when the widget has no event for the member. */
    fun map(model: LiveEventDetailsWidgetApi.WidgetResponse): EventDetails? = model.event?.run {
        EventDetails(id, name, invitationStatus, status, callType, url, LiveEventDetails(statusCode, statusText, acceptedStatus), startDate, feedbackUrl)
    }
}
