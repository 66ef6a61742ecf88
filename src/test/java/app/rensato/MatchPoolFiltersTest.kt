/*
 * Tests IncomeFilterMapper and the match-pool row delegates, using DAO objects written in the test
 * instead of a database. The lookup object serves fixed income ladders, two currencies filtered by
 * country name, states only under "India", and fixed language and data-list rows. The screens
 * object reads saved preferences from a map that the tests change between assertions. The first
 * two tests check how the mapper keeps an income minimum and maximum in step, and how it builds
 * plain, grouped or radio option lists. The last test renders delegates in a RecyclerView and
 * reads back their texts, padding and clicks.
 */
package app.rensato

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.rensato.delegate.RensaToDelegates
import app.rensato.income.IncomeFilterMapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.patelshaadi.android.R
import com.zalvara.android.awaitMain
import com.zalvara.android.ui.advanced_search.dataLayer.entities.preference_load.QueryResponseModel
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.MatchPoolPreference
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.SelectedValue
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToIncome
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionFlags
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import dao.IncomeLookupDao
import dao.MatchPoolScreensDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MatchPoolFiltersTest {

    /**
     * Keys each row by its index as a string, so the first text gets "0", the next "1" and so on.
     */
    private fun rows(vararg texts: String) = texts.mapIndexed { i, t -> QueryResponseModel("$i", t) }

    /**
     * Both ladders have five steps and share four texts. Each shared text sits at one index lower
     * in the to list than in the from list: "Rs 10 Lakh" is from index 4 and to index 3.
     */
    private val from = rows("Rs 0", "Rs 1 Lakh", "Rs 2 Lakh", "Rs 5 Lakh", "Rs 10 Lakh")
    private val to = rows("Rs 1 Lakh", "Rs 2 Lakh", "Rs 5 Lakh", "Rs 10 Lakh", "Rs 20 Lakh")
    /**
     * Read through getRensaToOption. Tests put a "country" entry here to change which currencies
     * and states the mapper returns, and a missing key reads as null.
     */
    private val saved = mutableMapOf<String, MatchPoolPreference>()

    private val lookups = object : IncomeLookupDao {
        override fun getFromIncome(currency: String?) = from
        override fun getToIncome(currency: String?) = to
        override fun getOccupation(parent: String?) = emptyList<QueryResponseModel>()
        override fun getState(parent: String?) =
            if (parent == "India") rows("Goa", "Kerala") else emptyList()
        override fun getCity(parent: String?) = emptyList<QueryResponseModel>()
        override fun getCaste(parent: String?) = emptyList<QueryResponseModel>()
        override fun getLookupData(key: String) = rows("Hindi", "Tamil")
        override fun getDataFromDataListTable(key: String) = rows("Never married")
        // Keeps a currency only when its country is among the values, checking "India" for INR and
        // "UAE" for every other code.
        override fun getCurrencies(values: List<String>) =
            listOf(QueryResponseModel("INR", "Indian Rupee", "₹"), QueryResponseModel("AED", "UAE Dirham", "د.إ")).filter { values.contains(if (it.value == "INR") "India" else "UAE") }
        // The full three-currency table, in the order the no-filter case expects.
        override fun getDataFromCurrencyTable() =
            listOf(QueryResponseModel("INR", "Indian Rupee", "₹"), QueryResponseModel("AED", "UAE Dirham", "د.إ"), QueryResponseModel("USD", "US Dollar", "$"))
    }
    private val mapper = IncomeFilterMapper(lookups, object : MatchPoolScreensDao {
        override fun getRensaToOption(key: String) = saved[key]
    })

    /**
     * Builds an income_range option from a minimum, a maximum and a currency, with the fourth
     * field always INR.
     */
    private fun income(min: String?, max: String?, currency: String? = null) =
        RensaToOptionUI("income_range", income = RensaToIncome(min, max, currency, "INR"))

    @Test
    fun incomeMinAndMaxAreKeptInStep() {
        val raised = income("Rs 5 Lakh", "Rs 2 Lakh")
        // "Rs 5 Lakh" is from index 3 and the maximum "Rs 2 Lakh" is to index 1, which is below
        // it. The maximum therefore moves to to index 3, "Rs 10 Lakh".
        mapper.adjustIncomeMax(raised)
        assertEquals("Rs 10 Lakh", raised.income!!.incomeMax)
        // The to options start at the minimum's position, index 3, which leaves two entries. Only
        // the one equal to the maximum is selected.
        val toOptions = mapper.buildToIncomeOptions(raised)
        assertEquals(listOf("Rs 10 Lakh", "Rs 20 Lakh"), toOptions.map { it.value })
        assertEquals(listOf(true, false), toOptions.map { it.isSelected })
        // The from list marks exactly one entry, the current minimum.
        assertEquals("Rs 5 Lakh", mapper.buildFromIncomeOptions(raised).single { it.isSelected }.value)

        // "Rs 1 Lakh" is the first to-option but the second from-option: a maximum below the
        // minimum's position resets the minimum.
        val lowered = income("Rs 1 Lakh", "Rs 1 Lakh")
        // The maximum is at to index 0 and the minimum at from index 1, so the minimum drops to
        // from index 0, "Rs 0".
        mapper.adjustIncomeMin(lowered)
        assertEquals("Rs 0", lowered.income!!.incomeMin)

        val inRange = income("Rs 1 Lakh", "Rs 10 Lakh")
        mapper.adjustIncomeMin(inRange)
        mapper.adjustIncomeMax(inRange)
        // Here the minimum sits at from index 1 and the maximum at to index 3, so neither call
        // changes anything.
        assertEquals(RensaToIncome("Rs 1 Lakh", "Rs 10 Lakh", null, "INR"), inRange.income)
        // A minimum at from index 0 leaves all five to options.
        assertEquals(5, mapper.buildToIncomeOptions(income("Rs 0", null)).size)
    }

    @Test
    fun optionListsArePlainGroupedOrCurrencyRadios() {
        // No "country" is saved yet, so the lookup gets nothing to match and no currency row is
        // built.
        assertEquals(emptyList<ContactFilterSubValueModel>(), mapper.buildFilterValues(income(null, null, "UAE Dirham")))
        saved["country"] = MatchPoolPreference(listOf(SelectedValue("UAE")))
        // With UAE saved, only AED is left, returned as one selected radio row that carries its
        // sign.
        assertEquals(
            listOf(ContactFilterSubValueModel("AED", "UAE Dirham", true, currencySign = "د.إ", uiType = "RADIOOPTION")),
            mapper.buildFilterValues(income(null, null, "UAE Dirham"))
        )
        saved["country"] = MatchPoolPreference(emptyList())
        // An empty saved country list gives the whole currency table, in table order.
        assertEquals(listOf("INR", "AED", "USD"), mapper.buildFilterValues(income(null, null)).map { it.key })

        saved["country"] = MatchPoolPreference(listOf(SelectedValue("Nepal"), SelectedValue("India")))
        // Each country with states becomes a parent row followed by its states, which point back
        // to it through parentKey. Nepal has no states in the lookup and adds no rows.
        val states = mapper.buildFilterValues(RensaToOptionUI("state", flags = RensaToOptionFlags(hasNestedValues = true)))
        assertEquals(listOf("India", "Goa", "Kerala"), states.map { it.value })
        assertEquals(listOf("PARENTOPTION", "", ""), states.map { it.uiType })
        assertEquals(listOf(null, "India", "India"), states.map { it.parentKey })

        val tongue = RensaToOptionUI("mother_tongue")
        assertEquals(listOf("Hindi", "Tamil"), mapper.buildFilterValues(tongue).map { it.value })
        // useDataListTable switches the source to the data-list lookup, and every row from it is
        // tagged as a selection option.
        assertEquals(listOf("SELECTIONOPTION"), mapper.buildFilterValues(tongue, useDataListTable = true).map { it.uiType }.distinct())
    }

    /**
     * Builds a new activity each call, shows a linear RecyclerView as its content, sets the items
     * and waits until there is one child per item. It then idles the looper so binding can finish
     * and returns the children in order. The wait only ends if every item fits on screen at once.
     */
    private fun <T> render(adapter: ListDelegationAdapter<List<T>>, items: List<T>): List<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.items = items
        adapter.notifyDataSetChanged()
        awaitMain { list.childCount == items.size }
        ShadowLooper.idleMainLooper()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun rowDelegatesShowTheirRows() {
        val clicks = mutableListOf<View>()
        // Each option's contentType picks which delegate draws it. The 12 passed to the second and
        // third delegates shows up below as that row's left padding.
        val optionRows = render(
            ListDelegationAdapter(RensaToDelegates.hintDelegate(), RensaToDelegates.hint2Delegate(12), RensaToDelegates.addMoreDelegate({ clicks += it }, 12)),
            listOf(
                RensaToOptionUI("h1", display_value = "Pick up to five", flags = RensaToOptionFlags(contentType = "SCREEN_INTENT")),
                RensaToOptionUI("religion", display_value = "Also open to", flags = RensaToOptionFlags(contentType = "SCREEN_INTENT_2")),
                RensaToOptionUI("more", flags = RensaToOptionFlags(contentType = "SHOWMORE"))
            )
        )
        assertEquals("Pick up to five", optionRows[0].findViewById<TextView>(R.id.hint_text).text.toString())
        // This row shows the display value and the key in two separate views, read here as one
        // sentence.
        assertEquals("Also open to religion", optionRows[1].run { "${findViewById<TextView>(R.id.hint_text).text} ${findViewById<TextView>(R.id.key_text).text}" })
        assertEquals(listOf(12, 0), listOf(optionRows[1].paddingLeft, optionRows[1].paddingTop))
        optionRows[2].findViewById<View>(R.id.add_more_view).performClick()
        // The same clicks list is used by both adapters, so the count goes to 1 here and to 2
        // after the footer tap.
        assertEquals(1, clicks.size)

        val valueRows = render(
            ListDelegationAdapter(RensaToDelegates.frequentCountryHeaderDelegate(), RensaToDelegates.showMoreDelegate(), RensaToDelegates.countryFooterDelegate { clicks += it }),
            listOf(
                ContactFilterSubValueModel("Frequently Selected Countries", "Frequently Selected Countries"),
                ContactFilterSubValueModel("India", "India", uiType = "PARENTOPTION"),
                ContactFilterSubValueModel("All COUNTRIES", "All COUNTRIES")
            )
        )
        assertEquals(
            listOf("Frequently Selected Countries", "India", "All COUNTRIES"),
            valueRows.map { v -> (v.findViewById<TextView>(R.id.key_value_text) ?: v.findViewById(R.id.footer_view)).text.toString() }
        )
        valueRows[2].findViewById<View>(R.id.footer_view).performClick()
        assertEquals(2, clicks.size)
    }
}
