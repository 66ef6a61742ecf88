/*
 * Base contract for option repositories: two LiveData streams expose the current option lists,
 * while suspend fetch calls return them wrapped in Resource. getContactFilterValues and
 * applyOption act on a single option, and clear is a non-suspending reset. ContactFilterRepository
 * and SuggestionRepository both extend it.
 */
package rensato

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToRedesignOptionsUIData

interface RensaToRepository {

    // LiveData holding the lists of UI models

    fun getRedesignOptionsLiveData() : LiveData<List<RensaToRedesignOptionsUIData>>

    fun getOptionsLiveData() : LiveData<List<RensaToOptionUI>>

    suspend fun fetchOptions(): Resource<List<RensaToOptionUI>>

    suspend fun fetchRedesignOptions(): Resource<List<RensaToRedesignOptionsUIData>>

    suspend fun getContactFilterValues(options: RensaToOptionUI): List<ContactFilterSubValueModel>

    suspend fun applyOption(options: RensaToOptionUI)

    fun clear()

}
