package journeycompat

import com.zalvara.android.ui.matches.revamp.TrackingContext
import factory.EventJourneyFactory
import journey.EventJourney

/** Chains a journey on to the screen, tab and profile type the tracking context names. */
class EventCompat(private val eventJourneyFactory: EventJourneyFactory) {
    fun buildJourney(journey: EventJourney, context: TrackingContext): EventJourney = context.getScreenID()?.let {
        eventJourneyFactory.create(journey, context.getProfileType(), it, context.getTabID(), context.getTrackingAttributes())
    } ?: journey
}
