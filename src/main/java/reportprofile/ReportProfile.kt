/*
 * Sends a misuse report as a POST. The invoke operator takes the member login from preferences and
 * the reported profile's id for the path. It sends category, message and profile type as the body
 * map and passes the call to NetworkHandler. Headers are read from the provider on every call, so
 * each report carries the headers current at that moment.
 */
package reportprofile

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import javax.inject.Provider
import reportmisuse.ReportMisuseData
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

data class ReportProfileData(val profileId: String, val category: String, val message: String, val profileType: String,
    val source: ReportMisuseData)

/** Sends the member's misuse report about a profile to the backend. */
class ReportProfile(retrofit: Retrofit, private val headers: Provider<Map<String, String>>, private val prefs: IPreferenceHelper) {
    private val service = retrofit.create(Service::class.java)

    /**
     * The body has exactly three keys: category, message and profileType. The profile id goes in
     * the path instead.
     */
    operator fun invoke(data: ReportProfileData) = NetworkHandler(service.report(headers.get(), prefs.memberLogin, data.profileId,
        mapOf("category" to data.category, "message" to data.message, "profileType" to data.profileType))).handle()

    interface Service {
        @POST("/api/report/{memberlogin}/{profileId}")
        fun report(@HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String,
            @Path("profileId") profileId: String, @Body body: Map<String, String>): Call<Map<String, Any>>
    }
}
