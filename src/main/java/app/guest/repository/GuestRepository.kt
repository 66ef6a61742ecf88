/*
 * Fetches a guest token through the forgot-password API on the IO dispatcher, and keeps one
 * generated client id in preferences.
 */
package app.guest.repository

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.kmm.guest.data.guest.repository.network.model.GuestToken
import forgotpassword.ForgotPasswordApi
import gateway.ApiErrorMessage
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

/** Guest tokens and the client id of a visitor who is not a member yet. */
class GuestRepository(private val api: ForgotPasswordApi, private val preferenceUtil: PreferenceUtil) {

    /**
     * Runs the blocking execute() call on Dispatchers.IO, and any exception becomes an ApiFailure
     * instead of propagating to the caller.
     */
    suspend fun getGuestToken(): ApiResult<GenericData<GuestToken>> = withContext(Dispatchers.IO) {
        try {
            val response = api.getGuestToken().execute()
            val token = response.body()?.token
            // A null body or a blank token counts as failure even on a successful response, and
            // the failure carries that response's HTTP code and message.
            if (token.isNullOrBlank()) ApiFailure(httpCode = response.code(), errorMessage = response.message())
            else ApiSuccess(GenericData(GuestToken(token)))
        } catch (e: Exception) {
            ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
        }
    }

    /** Keeps one client id per installation, made on the first visit. */
    fun generateClientId() {
        // A blank stored value is replaced too, so afterwards the stored id is never blank.
        if (preferenceUtil.getPreference(CLIENT_ID).isNullOrBlank()) {
            preferenceUtil.setPreference(CLIENT_ID, UUID.randomUUID().toString())
        }
    }

    private companion object {
        const val CLIENT_ID = "client_id"
    }
}
