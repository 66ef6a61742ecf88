/*
 * Single suspend lookup returning the contact filter sub-values for one option.
 */
package rensato

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI

interface ContactSubValueSource {

    suspend fun fetchContactSubValues(option: RensaToOptionUI): List<ContactFilterSubValueModel>

}
