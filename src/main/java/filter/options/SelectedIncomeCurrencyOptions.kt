/*
 * Produces the currency radio options for an income filter, marking a row selected when it matches
 * the currency already set on the option. When income values have been saved for this key, only
 * the currencies returned for those values are offered; otherwise every row of the currency table
 * is used. With no saved preference at all, the list stays empty.
 */
package filter.options

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import dao.IncomeLookupDao
import dao.MatchPoolScreensDao
import rensato.RensaToKeys

class SelectedIncomeCurrencyOptions(
    private val option: RensaToOptionUI,
    private val lookupDao: IncomeLookupDao,
    private val rensaToScreensDao: MatchPoolScreensDao
) : FilterOptionSource {

    override fun getOptions(): List<ContactFilterSubValueModel> {
        return buildList {
            val myPref =
                rensaToScreensDao.getRensaToOption(RensaToKeys.toPreferenceKey(option.dbKey))
            // Compared with each row's display text, not its key, to decide which radio starts
            // selected.
            val currency = option.income?.currency

            if (myPref != null) {
                val selectedValues = myPref.selectedValues
                if (!selectedValues.isNullOrEmpty()) {
                    // The saved entries' names are passed to the currency query as the income
                    // identifiers. A null result from either query adds nothing to the list.
                    val income = selectedValues.map { it.name }
                    lookupDao.getCurrencies(income)?.map { lookup ->
                        ContactFilterSubValueModel(
                            key = lookup.value.toString(),
                            value = lookup.display_value ?: "",
                            isSelected = lookup.display_value == currency,
                            currencySign = lookup.currency,
                            uiType = "RADIOOPTION"
                        )
                    }?.let {
                        addAll(it)
                    }
                } else {
                    lookupDao.getDataFromCurrencyTable()?.map { lookup ->
                        ContactFilterSubValueModel(
                            key = lookup.value.toString(),
                            value = lookup.display_value ?: "",
                            isSelected = lookup.display_value == currency,
                            currencySign = lookup.currency,
                            uiType = "RADIOOPTION"
                        )
                    }?.let {
                        addAll(it)
                    }
                }
            }
        }
    }
}
