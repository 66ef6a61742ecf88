/*
 * Defines a source of promotional data: the current value, a mutable stream of wrapped responses,
 * a loading call and a way to save banner data.
 */
package promotion.stoppage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.auth.batch.BannerDataHolder

interface PromotionalRepository {
    val promotionalData: PromotionalData
    val responseStream: MutableLiveData<Resource<PromotionalData>>

    /**
     * Both the LiveData and its Resource may be null, so callers must handle each.
     */
    fun loadPromotionalLayer(): LiveData<Resource<PromotionalData>?>?

    fun save(banner: BannerDataHolder)
}
