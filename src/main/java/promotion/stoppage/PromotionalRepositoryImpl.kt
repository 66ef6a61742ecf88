package promotion.stoppage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.network.models.BannerData
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.auth.batch.BannerDataHolder

/** The promotional layer of the session: the upgrade banner the launch data carried. */
class PromotionalRepositoryImpl(private val preferenceUtil: PreferenceUtil) : PromotionalRepository {

    override val promotionalData: PromotionalData
        get() = PromotionalData(null, preferenceUtil.getPreference("upgrade_premium")?.let(::BannerData), null, null)

    override val responseStream = MutableLiveData<Resource<PromotionalData>>()

    @Suppress("UNCHECKED_CAST")
    override fun loadPromotionalLayer(): LiveData<Resource<PromotionalData>?> =
        responseStream.apply { postValue(Resource.success(promotionalData)) } as LiveData<Resource<PromotionalData>?>

    override fun save(banner: BannerDataHolder) {
        preferenceUtil.setPreference("upgrade_premium", banner.upgradePremium)
    }
}
