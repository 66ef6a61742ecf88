/*
 * Turns the flat lookup rows stored under an option's key into unselected SELECTIONOPTION rows.
 * The constructor flag decides whether they are read from the data-list table or from the general
 * lookup table.
 */
package filter.options

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import dao.IncomeLookupDao

class LookupFilterOptions(
    private val option: RensaToOptionUI,
    private val lookupDao: IncomeLookupDao,
    private val useDataListTable: Boolean
) : FilterOptionSource {

    override fun getOptions(): List<ContactFilterSubValueModel> {
        return buildList {
            val models = if (useDataListTable) {
                lookupDao.getDataFromDataListTable(option.dbKey)
            } else {
                lookupDao.getLookupData(option.dbKey)
            }
            // Rows keep the order the query returns. Each numeric value becomes the key string,
            // and a null display value becomes an empty label.
            models.forEach { model ->
                add(
                    ContactFilterSubValueModel(
                        key = model.value.toString(),
                        value = model.display_value ?: "",
                        isSelected = false,
                        uiType = "SELECTIONOPTION"
                    )
                )
            }
        }
    }
}
