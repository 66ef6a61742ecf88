/*
 * The row code picks where the options come from: religions expanded into communities, a currency
 * list passed in, income steps filtered by currency, or a plain lookup.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui.SecondScreen

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.ui.advanced_search.dataLayer.database.LookupDbHandler
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.Caste_
import java.io.Serializable

/**
 * The search form's picker: the values of the row whose code came as "optionClicked" (within the "parentList"
 * values for a dependent row, the "selected_currency" for an income bound), those of "selectedList" ticked. Done
 * returns the ticked ones as "checklist" with the code.
 */
class PPMultiselectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pp_multiselect)
        // A missing code reads as 0 and falls through to a plain lookup.
        val code = intent.getIntExtra("optionClicked", 0)
        val parents = intent.getStringArrayListExtra("parentList")
        val lookups = LookupDbHandler.getDB(this)
        val options: List<Any> = when (code) {
            // Each religion in parents is queried separately, and each community is wrapped with
            // its religion. The same community under two religions therefore stays two options.
            CASTE -> parents.orEmpty().flatMap { religion -> lookups.options(CASTE, listOf(religion)).map { Caste_(religion, it) } }
            // Currencies come straight from parents, with no database lookup.
            CURRENCY -> parents.orEmpty()
            // Income bounds are filtered by the selected currency alone.
            INCOME_TO, INCOME_FROM -> lookups.options(code, listOfNotNull(intent.getStringExtra("selected_currency")))
            else -> lookups.options(code, parents)
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val selected = intent.getSerializableExtra("selectedList") as? List<Any> ?: emptyList()
        val list = findViewById<ListView>(R.id.lvOptions)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
            options.map { if (it is Caste_) it.caste else it.toString() })
        // Ticks options by equality. Caste_ is a data class, so religion and community must both
        // match.
        options.forEachIndexed { index, option -> list.setItemChecked(index, option in selected) }
        findViewById<Button>(R.id.btDone).setOnClickListener {
            // Returns the option objects themselves, so caste results come back as Caste_.
            val checked = ArrayList(options.filterIndexed { index, _ -> list.isItemChecked(index) })
            // ArrayList is Serializable, which lets the whole list travel as one extra.
            setResult(RESULT_OK, Intent().putExtra("optionClicked", code).putExtra("checklist", checked as Serializable))
            finish()
        }
    }

    /**
     * Row codes that need their own option source; every other code uses a plain lookup.
     */
    private companion object {
        const val CASTE = 3
        const val INCOME_TO = 21
        const val INCOME_FROM = 22
        const val CURRENCY = 23
    }
}
