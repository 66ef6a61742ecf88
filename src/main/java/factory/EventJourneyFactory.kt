package factory

import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/** Builds a screen's journey: the source it started from, the screen before it as referrer, and where it is now. */
class EventJourneyFactory {
    fun create(previous: EventJourney?, profileType: ProfileTypeConstants?, screen: SCREEN, tab: TAB?, extras: Map<String, Any>?): EventJourney {
        val location = listOfNotNull(tab?.name, screen.name, profileType?.name).joinToString("_").lowercase()
        return EventJourney(previous?.source?.takeIf { it.isNotEmpty() } ?: location, previous?.loc.orEmpty(), location)
    }
}
