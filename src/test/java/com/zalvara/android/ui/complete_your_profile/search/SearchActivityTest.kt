package com.zalvara.android.ui.complete_your_profile.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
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
        list.measure(0, 0)
        list.layout(0, 0, 600, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_search_item).text.toString() }
    }

    private fun type(activity: Activity, text: String) = activity.requireViewById<EditText>(R.id.search_input).setText(text)

    private fun closed(activity: SearchActivity): Boolean {
        frames(activity, 1000)
        return activity.isFinishing
    }

    @Test
    fun typedQueryNarrowsTheListAndThePickedEntryComesBack() {
        val activity = open("employers", 423, "")
        type(activity, "rail")
        awaitMain { rows(activity) == listOf("Indian Railways") }
        assertEquals(listOf("Indian Railways"), rows(activity))

        activity.requireViewById<RecyclerView>(R.id.search_results).getChildAt(0).performClick()
        assertTrue(closed(activity))
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Indian Railways", result.getStringExtra("selection_text"))
        assertEquals("402", result.getStringExtra("selected_id"))
        assertEquals("employers", result.getStringExtra("type"))
        assertEquals(2, result.getIntExtra("position", 0))
    }

    @Test
    fun fixedListShowsEverythingWithTheCurrentValueMarkedAndNoTyping() {
        val activity = open("industry_occupation", 442, "Doctor")
        awaitMain { rows(activity).size == 4 }
        assertEquals(listOf("Software Engineer", "Doctor", "Teacher", "Chartered Accountant"), rows(activity))
        val list = activity.requireViewById<RecyclerView>(R.id.search_results)
        assertTrue(list.getChildAt(1).isSelected)
        assertFalse(list.getChildAt(0).isSelected)
        assertFalse(activity.requireViewById<EditText>(R.id.search_input).isFocusable)
    }

    @Test
    fun noMatchOffersTheTypedTextAndAFailedLoadShowsTheError() {
        val activity = open("colleges", 423, "")
        type(activity, "Pune")
        val empty = activity.requireViewById<View>(R.id.empty_state)
        awaitMain { empty.visibility == View.VISIBLE }
        assertEquals("Add \"Pune\"", activity.requireViewById<TextView>(R.id.empty_state_text).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.error_state).visibility)
        activity.requireViewById<View>(R.id.empty_state_text).performClick()
        assertTrue(closed(activity))
        assertEquals("Pune", shadowOf(activity).resultIntent.getStringExtra("selection_text"))
        assertNull(shadowOf(activity).resultIntent.getStringExtra("selected_id"))

        backendRule.backend.shutdown()
        val offline = open("colleges", 423, "")
        type(offline, "Pune")
        val error = offline.requireViewById<View>(R.id.error_state)
        awaitMain { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, offline.requireViewById<View>(R.id.empty_state).visibility)
        assertEquals("Couldn't load the list. Please try again", offline.requireViewById<TextView>(R.id.error_state_text).text.toString())
    }
}
