/*
 * Builds a grouped option list for a hierarchical filter. It reads the values already saved under
 * this option's key, then, for each saved parent value, looks up that parent's child entries in
 * the lookup store. Each parent adds a header row followed by its children, and parents that have
 * no children are left out entirely.
 */
package filter.options

import com.zalvara.android.ui.advanced_search.dataLayer.entities.preference_load.QueryResponseModel
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import dao.IncomeLookupDao
import dao.MatchPoolScreensDao
import rensato.RensaToKeys

class HierarchicalFilterOptions(
    private val option: RensaToOptionUI,
    private val lookupDao: IncomeLookupDao,
    private val rensaToScreensDao: MatchPoolScreensDao
) : FilterOptionSource {

    /**
     * Picks the lookup query from the option's key. Any key other than the four listed yields an
     * empty list, so getOptions then produces nothing for that option.
     */
    private fun lookupByCategory(key: String, parent: String?): List<QueryResponseModel> {
        return when (key) {
            "occupation" -> lookupDao.getOccupation(parent)
            "state" -> lookupDao.getState(parent)
            "district" -> lookupDao.getCity(parent)
            "caste" -> lookupDao.getCaste(parent)
            else -> emptyList()
        }
    }

    override fun getOptions(): List<ContactFilterSubValueModel> {
        return buildList {
            val myPref =
                rensaToScreensDao.getRensaToOption(RensaToKeys.toPreferenceKey(option.dbKey))
            // A missing preference or null selectedValues leaves the result empty. For saved
            // parents A and B where only A has children a1 and a2, the result is the PARENTOPTION
            // row A, then a1, then a2; B adds nothing.
            myPref?.selectedValues?.forEach { parentValue ->
                lookupByCategory(option.dbKey, parentValue.name)
                    .map { lookup ->
                        ContactFilterSubValueModel(
                            key = lookup.value.toString(),
                            value = lookup.display_value ?: "",
                            isSelected = false,
                            parentKey = parentValue.name
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                    ?.let { items ->
                        add(
                            ContactFilterSubValueModel(
                                parentValue.name,
                                parentValue.name,
                                false,
                                uiType = "PARENTOPTION",
                            )
                        )
                        addAll(items)
                    }
            }
        }
    }
}
