/*
 * Extends RensaToRepository with suggestion operations: sending option lists as an update,
 * applying one or many options, looking up an option by id, which may return null, and setting
 * selected values on a parent option. Both suggestion builders return DataSuggestions and take an
 * optional partner preference Resource defaulting to null.
 */
package rensato

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.PPAUpdateResponseUpdateResponse
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.DataSuggestions
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.Partner
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI

interface SuggestionRepository : RensaToRepository {

    suspend fun updatePpaSuggestions(options: List<RensaToOptionUI>): Resource<PPAUpdateResponseUpdateResponse>

    override suspend fun applyOption(option: RensaToOptionUI)

    suspend fun applyOptions(options: List<RensaToOptionUI>)

    suspend fun findOptionById(id: String): RensaToOptionUI?

    fun setSelectedValues(parentOption: RensaToOptionUI, values: List<String>)

    /**
     * Unlike getSuggestionsForRedesign this is not suspend, so callers may invoke it outside a
     * coroutine.
     */
    fun getSuggestions(
        forComparison: Boolean,
        partner_ppa_preferences: Resource<Partner>? = null
    ): DataSuggestions

    suspend fun getSuggestionsForRedesign(
        forDiff: Boolean,
        partner_ppa_preferences: Resource<Partner>? = null
    ): DataSuggestions


}
