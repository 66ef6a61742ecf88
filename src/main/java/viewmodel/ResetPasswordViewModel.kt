/*
 * Validates a new password locally, then submits it together with the OTP and the stored guest
 * token. Each submit publishes Loading(true), then Loading(false), then Success or Error on data.
 * The result arrives through Retrofit's enqueue, whose callbacks on Android run on the main
 * thread, which setting LiveData.value requires.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.network.forget_password.ResetPasswordResponse
import com.zalvara.android.data.preference.PreferenceUtil
import forgotpassword.ForgotPasswordApi
import forgotpassword.ForgotPasswordMessages
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPasswordViewModel(
    private val api: ForgotPasswordApi,
    private val preferenceUtil: PreferenceUtil
) : ViewModel() {

    private val state = MutableLiveData<ResetPasswordState>()

    val data: LiveData<ResetPasswordState>?
        get() = state

    /** 6 to 20 characters with at least one letter and one digit. */
    fun isValidPassword(password: String): Boolean =
        password.length in 6..20 && password.any { it.isLetter() } && password.any { it.isDigit() }

    /**
     * Exact, case-sensitive comparison.
     */
    fun passwordsMatch(password: String, confirmPassword: String): Boolean = password == confirmPassword

    fun submit(otp: String, password: String) {
        state.value = ResetPasswordState.Loading(true)
        // A missing guest token is sent as an empty string instead of stopping the request.
        val guestToken = preferenceUtil.getPreference(KEY_GUEST_TOKEN).orEmpty()
        api.resetPassword(guestToken, otp, password).enqueue(object : Callback<ResetPasswordResponse> {
            override fun onResponse(call: Call<ResetPasswordResponse>, response: Response<ResetPasswordResponse>) {
                val body = response.body()
                // Loading(false) is set before the result so observers clear the in-flight state
                // first. Both values reach observers because value is set synchronously.
                state.value = ResetPasswordState.Loading(false)
                // Only a body whose status is exactly "success" counts. A non-2xx reply has a null
                // body in Retrofit and so becomes Error.
                state.value = if (body?.status == STATUS_SUCCESS) {
                    ResetPasswordState.Success(body)
                } else {
                    // Falls back to the shared request-failed text when the body or its message is
                    // null.
                    ResetPasswordState.Error(body?.message ?: ForgotPasswordMessages.getRequestFailedError())
                }
            }

            // Network or processing failures land here, all with the same generic message.
            override fun onFailure(call: Call<ResetPasswordResponse>, t: Throwable) {
                state.value = ResetPasswordState.Loading(false)
                state.value = ResetPasswordState.Error(ForgotPasswordMessages.getRequestFailedError())
            }
        })
    }

    private companion object {
        const val KEY_GUEST_TOKEN = "guest_token"
        const val STATUS_SUCCESS = "success"
    }
}
