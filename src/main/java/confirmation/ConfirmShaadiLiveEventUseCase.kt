/*
 * Opts the member into a live event with one POST and turns the outcome into a ConfirmEventResult.
 * HTTP 409 and 410 get their own error types, a socket timeout gets Timeout, and any other failed
 * status or I/O error becomes Unknown. Exceptions that are not IOExceptions are not caught.
 */
package confirmation

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.utils.AppCoroutineDispatchers
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Provider
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** Counts the member in for a live event (opt-in). */
class ConfirmShaadiLiveEventUseCase(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val prefs: IPreferenceHelper,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) {
    /**
     * Built once per instance; each optIn call returns a fresh Call.
     */
    private val service = retrofit.create(Service::class.java)

    suspend operator fun invoke(input: ConfirmEventInput): ConfirmEventResult = withContext(appCoroutineDispatchers.networkIO) {
        try {
            // Headers are read from the provider on every call, and execute() blocks, which is why
            // it runs inside withContext on networkIO.
            val response = service.optIn(soaHeaderBundle.get(), prefs.memberLogin, input.eventId).execute()
            when {
                response.isSuccessful -> ConfirmEventResult(true)
                response.code() == 409 -> ConfirmEventResult(false, ErrorType.Conflict)
                response.code() == 410 -> ConfirmEventResult(false, ErrorType.Expired)
                else -> ConfirmEventResult(false, ErrorType.Unknown)
            }
        } catch (e: SocketTimeoutException) {
            // Must stay above the IOException catch: SocketTimeoutException is an IOException, so
            // swapping them would report timeouts as Unknown.
            ConfirmEventResult(false, ErrorType.Timeout)
        } catch (e: IOException) {
            ConfirmEventResult(false, ErrorType.Unknown)
        }
    }

    interface Service {
        /**
         * encoded = true puts the login into the path as given, without percent-encoding it.
         */
        @POST("/api/live/{memberlogin}/events/{eventId}/optin")
        fun optIn(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Path("eventId") eventId: Int
        ): Call<ResponseBody>
    }
}
