package footer

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse

/** The list's footer: after the member connects with a match, it suggests the next ones. */
interface FooterViewModel {
    fun getState(): LiveData<FooterState?>
    fun onActionResult(resource: Resource<ActionResponse>)
    fun onFooterDataConsumed()
}
