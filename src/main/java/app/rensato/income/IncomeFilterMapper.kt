package app.rensato.income

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import filter.options.FilterOptionSource
import filter.options.HierarchicalFilterOptions
import filter.options.LookupFilterOptions
import filter.options.SelectedIncomeCurrencyOptions
import dao.IncomeLookupDao
import dao.MatchPoolScreensDao

/**
 * Builds filter option values (Strategy Pattern):
 * - Lookup-based options
 * - Hierarchical options (category with sub-items)
 * - Income range (from/to options)
 */
class IncomeFilterMapper(
    private val lookupDao: IncomeLookupDao,
    private val rensaToScreensDao: MatchPoolScreensDao
) {
    private var strategy: FilterOptionSource? = null

    /**
     * Builds filter values based on option type
     */
    fun buildFilterValues(
        option: RensaToOptionUI,
        useDataListTable: Boolean = false
    ): List<ContactFilterSubValueModel> {
        // The first matching branch wins, so "income_range" always gets the currency strategy even
        // if it also has nested values. useDataListTable only reaches the lookup strategy.
        strategy = when {
            option.key == "income_range" ->
                SelectedIncomeCurrencyOptions(option, lookupDao, rensaToScreensDao)

            option.flags.hasNestedValues ->
                HierarchicalFilterOptions(option, lookupDao, rensaToScreensDao)

            else ->
                LookupFilterOptions(option, lookupDao, useDataListTable)
        }

        return strategy!!.getOptions()
    }

    /**
     * Builds from-income options for the "From" selection
     */
    fun buildFromIncomeOptions(option: RensaToOptionUI): List<ContactFilterSubValueModel> {
        val income = option.income
        val savedMin = income?.incomeMin
        val currency = income?.baseCurrency
        val incomeList = lookupDao.getFromIncome(currency)

        return incomeList?.map {
            // A null lookup list yields an empty list. Selection matches on display text, not
            // value, so the saved minimum must equal a display_value exactly.
            ContactFilterSubValueModel(
                key = it.value.toString(),
                value = it.display_value ?: "",
                isSelected = it.display_value == savedMin,
                uiType = "RADIOOPTION"
            )
        } ?: emptyList()
    }

    /**
     * Builds to-income options for the "To" selection
     */
    fun buildToIncomeOptions(option: RensaToOptionUI): List<ContactFilterSubValueModel> {
        val income = option.income
        val savedMax = income?.incomeMax
        val savedMin = income?.incomeMin
        val currency = income?.baseCurrency

        val toList = lookupDao.getToIncome(currency)

        val toModels = toList?.map {
            ContactFilterSubValueModel(
                key = it.value.toString(),
                value = it.display_value ?: "",
                isSelected = it.display_value == savedMax,
                uiType = "RADIOOPTION"
            )
        } ?: emptyList()

        // The to-list is trimmed by the minimum's position in the from-list, so both lists must be
        // in the same order and aligned by index.
        val fromList = lookupDao.getFromIncome(currency) ?: emptyList()
        val fromValues = fromList.map { it.display_value }
        val minIndex = fromValues.indexOf(savedMin)

        // Filter out options below minimum
        return if (minIndex != 0 && minIndex != -1 && minIndex < toModels.size) {
            // With the minimum at index 3 and 10 to-options, options 3 to 9 remain. Index 0, a
            // minimum not found (-1), or an index past the end returns the full list.
            toModels.subList(minIndex, toModels.size)
        } else {
            toModels
        }
    }

    /**
     * Adjusts minimum income when maximum changes.
     * Resets min to the first option if it lies above the saved max.
     */
    fun adjustIncomeMin(option: RensaToOptionUI) {
        val income = option.income
        val currency = income?.baseCurrency
        val fromList = lookupDao.getFromIncome(currency) ?: emptyList()

        // These are saved display values
        val savedMin = income?.incomeMin
        val savedMax = income?.incomeMax

        val fromValues = fromList.map { it.display_value }
        // A maximum that is not a to-option gives -1 and leaves the minimum unchanged.
        val maxIndex = lookupDao.getToIncome(currency)?.map { it.display_value }?.indexOf(savedMax) ?: -1
        val minIndex = fromValues.indexOf(savedMin)

        // Check if saved min should be reset (find by display values)
        if (maxIndex != -1 && maxIndex < minIndex) {
            if (fromList.isNotEmpty()) {
                income?.apply {
                    // A null display text is stored as an empty string.
                    incomeMin = fromList[0].display_value ?: ""
                }
            }
        }
    }

    /**
     * Adjusts maximum income when minimum changes.
     * Moves max to the to-option at the min's index if it is not above the min.
     */
    fun adjustIncomeMax(option: RensaToOptionUI) {
        val income = option.income
        val currency = income?.baseCurrency
        val toList = lookupDao.getToIncome(currency) ?: emptyList()

        // These are saved display values
        val savedMin = income?.incomeMin
        val savedMax = income?.incomeMax


        // The minimum's from-list index is used as a to-list index, so the two lists must be
        // aligned.
        val fromValues = lookupDao.getFromIncome(currency)?.map { it.display_value } ?: emptyList()
        val toValues = toList.map { it.display_value }
        val minIndex = fromValues.indexOf(savedMin)
        val maxIndex = toValues.indexOf(savedMax)

        // Check if saved max should be reset (find by display values)
        if (minIndex != -1 && minIndex >= maxIndex) {
            // A maximum not found gives -1, so any found minimum resets it. For example, with the
            // minimum at index 2 and the maximum at index 1, the maximum becomes to-option 2. An
            // index past the to-list leaves the maximum unchanged.
            if (minIndex < toList.size) {
                income?.apply {
                    incomeMax = toList[minIndex].display_value ?: ""
                }
            }
        }
    }

}
