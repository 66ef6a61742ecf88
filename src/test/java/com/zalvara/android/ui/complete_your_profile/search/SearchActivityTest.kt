/*
 * Checks SearchActivity, the picker a profile-completion card opens. Typing narrows the backend's
 * results, and a picked row or the typed text comes back in the activity result. A fixed list
 * marks the current value and blocks typing, and a failed load shows the error state. Because the
 * screen animates, frames steps the main looper 16 ms at a time and calls computeScroll on
 * binding.w at each step. closed runs another second of frames before reading isFinishing. The
 * first test goes end to end: MatchesFragment2 opens the picker, and the picker's result lands
 * back in the card.
 */
package com.zalvara.android.ui.complete_your_profile.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.ui.complete_your_profile.model.NoEmployerDetailsCardData
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** Opens the picker as the matches list's profile-completion card does (request 3432). */
    private fun open(type: String, mode: Int, text: String): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
                .putExtra("type", type).putExtra("position", 2).putExtra("mode", mode).putExtra("text", text)).setup().get()
        // A full second of frames lets the opening motion settle before the test types or reads
        // rows.
        frames(activity, 1000)
        return activity
    }

    /** Runs the clock on by [ms], drawing a frame every 16 ms so the drawer slides as it does on screen. */
    private fun frames(activity: SearchActivity, ms: Long) = repeat((ms / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        activity.binding.w.computeScroll()
    }

    private fun rows(activity: Activity): List<String> {
        val list = activity.requireViewById<RecyclerView>(R.id.search_results)
        // The list is measured and laid out by hand in a 600 by 2000 box so it attaches rows with
        // no window. Rows are read only from what fits in that box.
        list.measure(0, 0)
        list.layout(0, 0, 600, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_search_item).text.toString() }
    }

    private fun type(activity: Activity, text: String) = activity.requireViewById<EditText>(R.id.search_input).setText(text)

    private fun closed(activity: SearchActivity): Boolean {
        // isFinishing is read only after another second of frames, so a finish posted to the main
        // looper within that time is seen.
        frames(activity, 1000)
        return activity.isFinishing
    }

    /** The matches tab's click for a complete-profile card (the card itself is not in the tree) opens the picker; its pick lands in the card. */
    @Test
    fun theMatchesTabOpensThePickerForACardAndThePickLandsInTheCard() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The same member id used for the backend login is also stored as member info in app
        // preferences.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // single() requires the switcher to hold exactly one child fragment, which must be
        // MatchesFragment2.
        val matches = tab.childFragmentManager.fragments.single() as MatchesFragment2
        val card = NoEmployerDetailsCardData("Your employer")

        matches.onCompleteProfileCardClicked(4, card, "employers")
        // Two clicks in a row must start the picker only once: the first read returns that
        // request, and the second finds nothing.
        matches.onCompleteProfileCardClicked(4, card, "employers")
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        assertEquals(SearchActivity::class.java.name, request.component!!.className)
        // The picker is built from the captured request, so it gets exactly the extras the card
        // click put there.
        val picker = Robolectric.buildActivity(SearchActivity::class.java, request).setup().get()
        frames(picker, 1000)
        // The card's label is expected as the search hint.
        assertEquals("Your employer", picker.requireViewById<EditText>(R.id.search_input).hint.toString())
        type(picker, "rail")
        awaitMain { rows(picker) == listOf("Indian Railways") }
        picker.requireViewById<RecyclerView>(R.id.search_results).getChildAt(0).performClick()
        assertTrue(closed(picker))

        // The picker's result code and intent are fed back by hand to the screen that started it.
        // The card must then hold the picked text under the same key.
        shadowOf(screen).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Indian Railways", card.getData("employers"))
        // A later click on the same card passes the card's current value as the text extra.
        matches.onCompleteProfileCardClicked(4, card, "employers")
        assertEquals("Indian Railways", shadowOf(screen).nextStartedActivityForResult.intent.getStringExtra("text"))
    }

    @Test
    fun typedQueryNarrowsTheListAndThePickedEntryComesBack() {
        // open passes position 2, which must come back unchanged in the result.
        val activity = open("employers", 423, "")
        type(activity, "rail")
        awaitMain { rows(activity) == listOf("Indian Railways") }
        assertEquals(listOf("Indian Railways"), rows(activity))

        activity.requireViewById<RecyclerView>(R.id.search_results).getChildAt(0).performClick()
        assertTrue(closed(activity))
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Indian Railways", result.getStringExtra("selection_text"))
        // selected_id comes from the picked entry; for a typed entry it is null, as the no-match
        // test shows.
        assertEquals("402", result.getStringExtra("selected_id"))
        // The type passed in is echoed back so the caller can tell which field the pick belongs
        // to.
        assertEquals("employers", result.getStringExtra("type"))
        assertEquals(2, result.getIntExtra("position", 0))
    }

    @Test
    fun fixedListShowsEverythingWithTheCurrentValueMarkedAndNoTyping() {
        // The text extra carries the current value, which this list must mark as selected.
        val activity = open("industry_occupation", 442, "Doctor")
        awaitMain { rows(activity).size == 4 }
        assertEquals(listOf("Software Engineer", "Doctor", "Teacher", "Chartered Accountant"), rows(activity))
        val list = activity.requireViewById<RecyclerView>(R.id.search_results)
        assertTrue(list.getChildAt(1).isSelected)
        assertFalse(list.getChildAt(0).isSelected)
        // The search input is expected to be unfocusable, which is how the test checks that typing
        // is blocked.
        assertFalse(activity.requireViewById<EditText>(R.id.search_input).isFocusable)
    }

    @Test
    fun noMatchOffersTheTypedTextAndAFailedLoadShowsTheError() {
        val activity = open("colleges", 423, "")
        type(activity, "Pune")
        val empty = activity.requireViewById<View>(R.id.empty_state)
        // With no match, the empty state offers the typed text, in quotes, as a new entry, and the
        // error state stays hidden.
        awaitMain { empty.visibility == View.VISIBLE }
        assertEquals("Add \"Pune\"", activity.requireViewById<TextView>(R.id.empty_state_text).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.error_state).visibility)
        // Taking the offer returns the typed text with no id.
        activity.requireViewById<View>(R.id.empty_state_text).performClick()
        assertTrue(closed(activity))
        assertEquals("Pune", shadowOf(activity).resultIntent.getStringExtra("selection_text"))
        assertNull(shadowOf(activity).resultIntent.getStringExtra("selected_id"))

        // After shutdown the same query fails to load, and only the error state may show, not the
        // empty one.
        backendRule.backend.shutdown()
        val offline = open("colleges", 423, "")
        type(offline, "Pune")
        val error = offline.requireViewById<View>(R.id.error_state)
        awaitMain { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, offline.requireViewById<View>(R.id.empty_state).visibility)
        assertEquals("Couldn't load the list. Please try again", offline.requireViewById<TextView>(R.id.error_state_text).text.toString())
    }
}
