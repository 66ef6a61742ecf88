/*
 * Declares suspend operations on a contact filter option: clearing or saving its selection and
 * loading sub-values at four levels, each returning a list of ContactFilterSubValueModel. Callers
 * must invoke them from a coroutine.
 */
package rensato

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI

interface ContactFilterActions {

    suspend fun clearSelection(option: RensaToOptionUI)

    suspend fun loadPrimarySubValues(option: RensaToOptionUI): List<ContactFilterSubValueModel>

    suspend fun saveSelection(option: RensaToOptionUI)

    suspend fun loadSecondarySubValues(option: RensaToOptionUI): List<ContactFilterSubValueModel>

    suspend fun loadTertiarySubValues(option: RensaToOptionUI): List<ContactFilterSubValueModel>

    suspend fun loadQuaternarySubValues(option: RensaToOptionUI): List<ContactFilterSubValueModel>

}
