/*
 * One-off outcomes a live-event card reports. They cover progress phases, confirmation results,
 * and going to a URL, the matches, or an event's details.
 */
package fenterio.eventcard

import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioOnboardingData
import confirmation.ErrorType
import model.EventDetails

/**
 * The objects are bare signals; the data classes carry what the screen needs to act.
 */
sealed class FenteRioEventCardEvent {
    object Loading : FenteRioEventCardEvent()
    object Idle : FenteRioEventCardEvent()
    object Done : FenteRioEventCardEvent()
    data class AlreadyConfirmed(val eventDetails: EventDetails) : FenteRioEventCardEvent()
    data class ConfirmError(val errorType: ErrorType, val eventDetails: EventDetails) : FenteRioEventCardEvent()
    data class OpenUrl(val url: String) : FenteRioEventCardEvent()
    data class ShowMatches(val eventDetails: EventDetails) : FenteRioEventCardEvent()
    data class ShowEventDetail(val eventDetails: EventDetails) : FenteRioEventCardEvent()
    /**
     * The event id, its page URL and the onboarding data travel together to open the detail page.
     */
    data class OpenEventDetails(val eventId: Int, val eventUrl: String, val onBoardingData: FenteRioOnboardingData) : FenteRioEventCardEvent()
}
