/*
 * Tells whether a reason was submitted for an event by checking if its id is among the submitted
 * event ids held by the persistable preferences helper, and wraps the answer in a ResponseDTO.
 */
package bratevex

import com.zalvara.android.data.preference.persistable_preferences.IPersistablePreferencesHelper

class PreferenceReasonChecker(private val iPersistablePreferencesHelper: IPersistablePreferencesHelper) :
    ReasonChecker {
    override fun checkReasonSubmitted(eventId: Int): ResponseDTO {
        val reasonSubmittedEventIds = iPersistablePreferencesHelper.getReasonSubmittedEventIds()
        return ResponseDTO(reasonSubmittedEventIds.contains(eventId))
    }
}
