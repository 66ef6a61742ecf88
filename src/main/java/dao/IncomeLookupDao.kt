/*
 * Reads lookup rows as QueryResponseModel lists, keyed by currency, by parent or by key.
 */
package dao

import com.zalvara.android.ui.advanced_search.dataLayer.entities.preference_load.QueryResponseModel

/** Reads the lookup lists the match-pool filters offer. */
interface IncomeLookupDao {
    /**
     * Both income bounds depend on the currency; these two and both currency reads may return
     * null, the rest may not.
     */
    fun getFromIncome(currency: String?): List<QueryResponseModel>?
    fun getToIncome(currency: String?): List<QueryResponseModel>?
    fun getOccupation(parent: String?): List<QueryResponseModel>
    /**
     * State, city and caste lists are narrowed by a parent value.
     */
    fun getState(parent: String?): List<QueryResponseModel>
    fun getCity(parent: String?): List<QueryResponseModel>
    fun getCaste(parent: String?): List<QueryResponseModel>
    fun getLookupData(key: String): List<QueryResponseModel>
    fun getDataFromDataListTable(key: String): List<QueryResponseModel>
    fun getCurrencies(values: List<String>): List<QueryResponseModel>?
    fun getDataFromCurrencyTable(): List<QueryResponseModel>?
}
