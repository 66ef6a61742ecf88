/*
 * Creates CallLogViewModel through the component's view-model factory, loads an event's call log
 * and reads the states it emits. It checks the listed rows, the profiles cached in the local Room
 * database, the tracking events, and the cases that end in Finished. load observes states forever
 * and waits for the first state other than Loading. It returns the model together with a getter
 * for the latest state. storedProfiles reads the JSON rows of the profiles table back with Gson.
 */
package calllog

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import backend.StandInBackend
import bulk.items.BulkDataItem
import bulk.items.BulkProfilesDataItem
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment.FenteRioEventCallLogData
import com.google.gson.Gson
import com.zalvara.android.ui.profile.detail.data.Profile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallLogViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()
    private val backend get() = backendRule.backend

    private fun logIn(memberlogin: String, email: String, password: String) {
        backendRule.logIn(memberlogin, email, password)
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry(memberlogin))
    }

    /** Loads the log of [eventId] in a view model from the component's factory, as the call-log screen gets it. */
    private fun load(eventId: Int, feedbackUrl: String? = null): Pair<CallLogViewModel, () -> CallLogViewState?> {
        // Reaches the component's viewModelFactory by reflection, making the method accessible
        // before invoking it.
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(CallLogViewModel::class.java)
        val states = mutableListOf<CallLogViewState>()
        viewModel.states.observeForever { states.add(it) }
        viewModel.dispatch(CallLogAction.Load(FenteRioEventCallLogData(eventId, "Pune Sunday Meet", "Sunday", feedbackUrl,
            "completed", "confirmed", FenteRioEventCardReferrer.MY_ZALVARA_WIDGET)))
        // The first state other than Loading is taken as the result of the load.
        awaitMain { states.lastOrNull().let { it != null && it != CallLogViewState.Loading } }
        return viewModel to { states.last() }
    }

    /** The profiles in the component's local database, read back from their stored rows. */
    private fun storedProfiles(): List<Profile> =
        InjectorHolder.injector.getRoomAppDatabase().openHelper.readableDatabase
            .query("SELECT data FROM profiles").use { c -> List(c.count) { c.moveToNext(); Gson().fromJson(c.getString(0), Profile::class.java) } }

    private fun trackedNames(memberlogin: String) = backend.trackedEvents[memberlogin].orEmpty().mapNotNull { it.get("event")?.asString }

    @Test
    fun callLogListsTheMembersSpokenToTrackingEachRowViewedOnce() {
        logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        val (viewModel, state) = load(41, "live/feedback/41")
        val items = (state() as CallLogViewState.Content).items
        assertEquals(BulkProfilesDataItem("ZLV1005", 1), items.first())
        // Loading caches each listed profile in the local table under its id.
        assertEquals(listOf("ZLV1005"), storedProfiles().map { it.id })
        assertEquals("ZLV1005", storedProfiles().single().account.memberlogin)
        load(41)
        // Loading the same event again leaves a single cached row rather than adding a second one.
        assertEquals(1, storedProfiles().size)

        // ItemViewed is sent twice for the same member but tracked only once.
        repeat(2) { viewModel.dispatch(CallLogAction.ItemViewed("ZLV1005")) }
        (items.last() as BulkDataItem).onClick()
        awaitMain { trackedNames("ZLV1002").size == 2 }
        // Exactly two events arrive, one feedback click and one profile view, compared sorted
        // because their order is not fixed.
        assertEquals(listOf("zalvara_live_call_log_feedback_clicked", "zalvara_live_call_log_profile_viewed"), trackedNames("ZLV1002").sorted())
    }

    @Test
    fun aLogWithNoCallsAnEventNotOverOrAFailedCallFinishesAndNoFeedbackUrlAddsNoRow() {
        logIn("ZLV1003", "kabir.s@example.com", "Kabir@2468")
        // Without a feedback URL, the content holds only the profile row.
        assertEquals(CallLogViewState.Content(listOf(BulkProfilesDataItem("ZLV1005", 1))), load(41).second())
        backend.liveCalls.add(StandInBackend.LiveCall(42, "ZLV1005", "ZLV1003"))
        // Event 42 has a call but still ends in Finished instead of a list.
        assertEquals(CallLogViewState.Finished, load(42).second())
        // Dropping every session makes the load fail, which also ends in Finished.
        backend.sessions.clear()
        assertEquals(CallLogViewState.Finished, load(41).second())
        logIn("ZLV1004", "vivek.r@example.com", "Vivek@1357")
        // A member with no calls on event 41 gets Finished as well.
        assertEquals(CallLogViewState.Finished, load(41).second())
    }
}
