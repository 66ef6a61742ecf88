/*
 * Contract for an income step: loadOptions fetches the step's choices, and applySelectedOption
 * stores the one marked selected.
 */
package rensato.income

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI

interface IncomeFilter {
    suspend fun applySelectedOption(ui: RensaToOptionUI, list: List<ContactFilterSubValueModel>)
    suspend fun loadOptions(ui: RensaToOptionUI): List<ContactFilterSubValueModel>
}
