/*
 * Extends RensaToRepository for contact filters, adding a suspend call that sends a list of
 * options with an applied flag and returns a Resource-wrapped update response.
 */
package rensato

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilterUpdateResponse
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI

interface ContactFilterRepository : RensaToRepository {

    suspend fun updateContactFilters(
        options: List<RensaToOptionUI>,
        isApplied: Boolean
    ): Resource<ContactFilterUpdateResponse>

    override suspend fun applyOption(option: RensaToOptionUI)
}
