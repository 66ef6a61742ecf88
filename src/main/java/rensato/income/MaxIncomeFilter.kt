/*
 * Maximum-income step: loads primary sub-values and, on apply, writes the selected value to
 * incomeMax and saves the whole ui through the selections repository.
 */
package rensato.income

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import rensato.ContactFilterActions

class MaxIncomeFilter(private val rensaToSelectionsRepo: ContactFilterActions) : IncomeFilter {

    override suspend fun applySelectedOption(ui: RensaToOptionUI, list: List<ContactFilterSubValueModel>) {
        // Throws NoSuchElementException when nothing has isSelected; with a null income the write
        // is skipped but saveSelection still runs.
        ui.income?.incomeMax = list.first { it.isSelected }.value
        rensaToSelectionsRepo.saveSelection(ui)
    }

    override suspend fun loadOptions(ui: RensaToOptionUI): List<ContactFilterSubValueModel> {
        return rensaToSelectionsRepo.loadPrimarySubValues(ui)
    }
}
