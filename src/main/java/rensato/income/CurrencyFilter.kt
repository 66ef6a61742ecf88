/*
 * Currency step of the income filter: options come from the tertiary sub-values. Applying a choice
 * copies the selected entry's display value and key into the income model and saves it through
 * IncomeRepository.
 */
package rensato.income

import app.di.factories.IncomeRepository
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.IncomeData
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import rensato.ContactFilterActions

class CurrencyFilter(
    private val rensaToSelectionsRepo: ContactFilterActions,
    private val incomeRepo: IncomeRepository
) : IncomeFilter {

    override suspend fun applySelectedOption(ui: RensaToOptionUI, list: List<ContactFilterSubValueModel>) {
        // first throws NoSuchElementException when no entry is selected.
        val selected = list.first { it.selected }
        ui.income?.currency = selected.display_value
        ui.income?.baseCurrency = selected.keyValue
        // With a null income, no field is set and an empty base currency is saved.
        incomeRepo.saveIncome(IncomeData(ui, null, ui.income?.baseCurrency ?: ""))
    }

    override suspend fun loadOptions(ui: RensaToOptionUI): List<ContactFilterSubValueModel> {
        return rensaToSelectionsRepo.loadTertiarySubValues(ui)
    }
}
