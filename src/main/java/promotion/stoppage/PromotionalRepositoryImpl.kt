package promotion.stoppage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.network.models.BannerData
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.auth.batch.BannerDataHolder

/**
 * The promotional layer of the session: what the server's stop-page fetch last gave for the member, else the upgrade
 * banner the launch data carried.
 */
class PromotionalRepositoryImpl internal constructor(
    private val preferenceUtil: PreferenceUtil,
    private val fetcher: StoppageFetcher
) : PromotionalRepository {
    private var fetched: PromotionalData? = null

    override val promotionalData: PromotionalData
        get() {
            val banner = preferenceUtil.getPreference("upgrade_premium")?.let(::BannerData)
            return fetched?.run { copy(layerBanner = layerBanner ?: banner) } ?: PromotionalData(null, banner, null, null)
        }

    override val responseStream = MutableLiveData<Resource<PromotionalData>>()

    /** Fetches on the calling thread; a failed fetch keeps what was there and passes its status on. */
    @Suppress("UNCHECKED_CAST")
    override fun loadPromotionalLayer(): LiveData<Resource<PromotionalData>?> {
        val result = fetcher.fetch(preferenceUtil.getMemberLogin().orEmpty())
        result?.data?.let { fetched = it }
        responseStream.postValue(result?.modifyData(promotionalData) ?: Resource.success(promotionalData))
        return responseStream as LiveData<Resource<PromotionalData>?>
    }

    override fun save(banner: BannerDataHolder) {
        preferenceUtil.setPreference("upgrade_premium", banner.upgradePremium)
    }
}
