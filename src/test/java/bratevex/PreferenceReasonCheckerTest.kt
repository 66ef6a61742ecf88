/*
 * Checks that PreferenceReasonChecker reports an event as submitted only when its id is among the
 * strings stored under reason_submitted_event_ids in the persistable_preferences file. The ids are
 * stored as strings, so 41 matches "41", while 42 is missing from the set and gives false. With
 * nothing stored, the answer is false.
 */
package bratevex

import android.content.Context
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceReasonCheckerTest {

    @Test
    fun onlyEventsWhoseReasonWasStoredCountAsSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        val checker = PreferenceReasonChecker(PersistablePreferencesHelper(app))
        assertEquals(ResponseDTO(false), checker.checkReasonSubmitted(41))
        app.getSharedPreferences("persistable_preferences", Context.MODE_PRIVATE).edit()
            .putStringSet("reason_submitted_event_ids", setOf("41", "40")).commit()
        assertEquals(listOf(true, false), listOf(41, 42).map { checker.checkReasonSubmitted(it).hasSubmitted })
    }
}
