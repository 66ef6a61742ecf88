/*
 * Drives bindSelections under Robolectric on a real TextInputLayout wrapping an
 * AutoCompleteTextView. It checks that choices are grouped into captioned sections by their third
 * field and that filtering narrows or rejects the list. It also checks that a pick or a loss of
 * focus reports a Selection through the callback. The adapter's filter publishes results
 * asynchronously, so each filter call is followed by awaitMain polling for the new count or error
 * before rows are read.
 */
package app.selection

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.patelshaadi.android.R
import com.zalvara.android.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import selection.SectionedAdapter
import y70.Selection

@RunWith(RobolectricTestRunner::class)
class SectionedDropdownTest {

    /**
     * The third argument picks the section: "top" entries are listed under the frequently-used
     * caption and "all" entries under the all-cities caption.
     */
    private val mumbai = Selection("MUM", "Mumbai", "top")
    private val pune = Selection("PUN", "Pune", "top")
    private val delhi = Selection("DEL", "Delhi", "all")
    private val panaji = Selection("PNJ", "Panaji", "all")

    @Test
    fun groupedChoicesFilterAndPickOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val container = TextInputLayout(activity)
        val widget = AutoCompleteTextView(activity)
        container.addView(widget)
        activity.setContentView(container)
        val picked = mutableListOf<Selection?>()
        // The preselected code DEL puts Delhi's label into the field when binding.
        bindSelections(container, widget, listOf(mumbai, pune, delhi, panaji), "cities", "Pick a city", "DEL") { picked += it }

        assertEquals("Delhi", widget.text.toString())
        val adapter = widget.adapter as SectionedAdapter
        // Inflates every position through the adapter and reads its text, so header rows are
        // included.
        fun rows() = (0 until adapter.count).map { (adapter.getView(it, null, container) as View).findViewById<TextView>(R.id.text).text.toString() }
        assertEquals(listOf("Frequently used cities", "Mumbai", "Pune", "All cities", "Delhi", "Panaji"), rows())
        // Header rows cannot be picked; item rows can.
        assertEquals(listOf(false, true), listOf(adapter.isEnabled(0), adapter.isEnabled(1)))

        // A query that matches nothing sets the error message and leaves all six rows, headers
        // included, in place.
        adapter.filter.filter("zzz")
        awaitMain { container.error != null }
        assertEquals("Pick a city", container.error.toString())
        assertEquals(6, adapter.count)

        // Once a query matches, headers are dropped. "a" keeps Mumbai and Panaji, while Delhi and
        // Pune lack the letter.
        adapter.filter.filter("a")
        awaitMain { adapter.count == 2 }
        assertEquals(listOf("Mumbai", "Panaji"), rows())

        adapter.filter.filter("pun")
        awaitMain { adapter.count == 1 }
        assertEquals(listOf("Pune"), rows())
        // Position 0 refers to the filtered list, so the pick is Pune.
        widget.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals(listOf<Selection?>(pune), picked)
        assertEquals("Pune", widget.text.toString())

        // An empty query brings back the full sectioned list of six rows.
        adapter.filter.filter("")
        awaitMain { adapter.count == 6 }
    }

    @Test
    fun typedTextIsCheckedWhenTheFieldLosesFocus() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val container = TextInputLayout(activity)
        val widget = AutoCompleteTextView(activity)
        container.addView(widget)
        val picked = mutableListOf<Selection?>()
        bindSelections(container, widget, listOf(mumbai, delhi), "cities", "Pick a city", null) { picked += it }
        assertEquals("", widget.text.toString())

        // Focus loss matches typed text to a label regardless of case, so "mumbai" reports the
        // Mumbai selection. Text matching no label reports null, empties the field and shows the
        // error.
        widget.setText("mumbai", false)
        widget.onFocusChangeListener.onFocusChange(widget, false)
        widget.setText("Atlantis", false)
        widget.onFocusChangeListener.onFocusChange(widget, false)
        assertEquals(listOf(mumbai, null), picked)
        assertEquals("", widget.text.toString())
        assertEquals("Pick a city", container.error.toString())
    }
}
