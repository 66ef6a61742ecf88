/*
 * Both calls use the same verification path for the stored member login: GET reads the status and
 * POST requests a confirmation mail. Both answer with an EmailStatus.
 */
package confirmemail

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Provider
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** The member's email confirmation at the backend: how it stands, and asking for a confirmation mail. */
class LayerConfirmEmailCtaActions(
    private val api: Api,
    private val preferenceUtil: PreferenceUtil,
    private val headers: Provider<Map<String, String>>
) {
    /**
     * The view model calls confirm() on ConfirmClick and status() on any other action.
     */
    sealed class Action {
        object ConfirmClick : Action()
        object Refresh : Action()
    }

    interface Api {
        @GET("api/email/{memberlogin}/verification")
        suspend fun status(@Path("memberlogin") memberlogin: String, @HeaderMap headers: Map<String, String>): EmailStatus

        @POST("api/email/{memberlogin}/verification")
        suspend fun confirm(@Path("memberlogin") memberlogin: String, @HeaderMap headers: Map<String, String>): EmailStatus
    }

    /**
     * Gson fills mail_sent into mailSent; email and error may be absent and stay null.
     */
    data class EmailStatus(val email: String?, val verified: Boolean, @SerializedName("mail_sent") val mailSent: Boolean, val error: String?)

    /**
     * The login and headers are read fresh per call, and a missing login becomes an empty string.
     */
    suspend fun status(): EmailStatus = api.status(preferenceUtil.getMemberLogin().orEmpty(), headers.get())

    suspend fun confirm(): EmailStatus = api.confirm(preferenceUtil.getMemberLogin().orEmpty(), headers.get())
}
