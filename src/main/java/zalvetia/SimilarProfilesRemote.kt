package zalvetia

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/** The profiles similar to a profile, page by page, from the backend's similar-profiles list. */
class SimilarProfilesRemote(retrofit: Retrofit, private val headers: Provider<Map<String, String>>, private val prefs: IPreferenceHelper) :
    ZalveTiaApi {
    private val service = retrofit.create(Service::class.java)

    override fun fetchSimilarProfiles(profileId: String, pagingData: PagingData?): Resource<ProfileListPage>? {
        val answer = NetworkHandler(service.similar(headers.get(), prefs.memberLogin, profileId, pagingData?.pageToLoad ?: 1)).handle()
        return answer.modifyData(answer.data?.data)
    }

    interface Service {
        @GET("/api/profiles/{memberlogin}/similar/{profileId}")
        fun similar(@HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String,
            @Path("profileId") profileId: String, @Query("page") page: Int): Call<GenericData<ProfileListPage>>
    }
}
