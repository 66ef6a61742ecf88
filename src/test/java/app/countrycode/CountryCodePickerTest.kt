/*
 * Tests the country code list. An AsyncListDifferDelegationAdapter, built from the list differ and
 * the option delegate, sits in a RecyclerView inside a real activity. It shows each Selection as
 * its name followed by its code in brackets, and passes the tapped row's Selection to the
 * delegate's callback.
 */
package app.countrycode

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.patelshaadi.android.R
import com.zalvara.android.awaitMain
import countryselection.Selection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountryCodePickerTest {

    @Test
    fun rowsShowTheCountriesAndATapPicksOne() {
        val picked = mutableListOf<Selection>()
        val adapter = AsyncListDifferDelegationAdapter(CountryCodeListDifferFactory.createListDiffer(), countryCodeOptionDelegate { picked.add(it) })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.items = listOf(Selection("India", "+91"), Selection("United Arab Emirates", "+971"))
        // The async differ applies the items later, so the test polls until both rows are laid out
        // before reading them.
        awaitMain { list.childCount == 2 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("India (+91)", "United Arab Emirates (+971)"), rows.map { it.findViewById<TextView>(R.id.tv_country_code).text.toString() })
        // Tapping the second row must add only that row's Selection to the callback's list.
        rows[1].performClick()
        assertEquals(listOf(Selection("United Arab Emirates", "+971")), picked)
    }
}
