/*
 * Drives the forgot-password request screen: it checks the typed mobile number or email and asks
 * the server to send an OTP. Every result goes out through one LiveData of EmptyState. sendOtp
 * needs a guest token from preferences; when none is stored, it fetches one first and then calls
 * itself again. All updates use setValue, so calls must come from the main thread, where
 * Retrofit's enqueue callbacks also run on Android.
 */
package forgotpassword

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData
import com.zalvara.android.data.preference.PreferenceUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordPreOtpViewModel(
    private val api: ForgotPasswordApi,
    private val preferenceUtil: PreferenceUtil
) : ViewModel(), IForgotPasswordPreOtpViewModel {

    private val viewState = MutableLiveData<EmptyState>()

    override fun getViewState(): LiveData<EmptyState>? = viewState

    /** Fetches a guest token unless one is stored already; sendOtp needs it. */
    override fun getGuestToken() = getGuestToken {}

    /** [then] runs once a token is stored. */
    private fun getGuestToken(then: () -> Unit) {
        // A stored token skips the fetch, and [then] does not run in that case.
        if (!preferenceUtil.getPreference(KEY_GUEST_TOKEN).isNullOrBlank()) return
        api.getGuestToken().enqueue(object : Callback<GuestTokenResponse> {
            override fun onResponse(call: Call<GuestTokenResponse>, response: Response<GuestTokenResponse>) {
                // A missing or blank token is handled like a network failure, so the screen gets
                // the same error.
                val token = response.body()?.token?.takeIf { it.isNotBlank() } ?: return onFailure(call, IllegalStateException("No guest token"))
                preferenceUtil.setPreference(KEY_GUEST_TOKEN, token)
                then()
            }

            override fun onFailure(call: Call<GuestTokenResponse>, t: Throwable) {
                viewState.value = EmptyState.Loading(false)
                // Both values are dispatched in turn: the observer first hides loading, then shows
                // the error.
                viewState.value = EmptyState.Error(ForgotPasswordMessages.getRequestFailedError())
            }
        })
    }

    /** Digits with an optional leading "+" and spaces or dashes between them. */
    override fun isMobileNumber(input: String): Boolean {
        // For example, " +91 98765-43210 " becomes "919876543210" and counts as a mobile number;
        // only one leading plus is removed.
        val digits = input.trim().removePrefix("+").filter { it != ' ' && it != '-' }
        return digits.isNotEmpty() && digits.all { it.isDigit() }
    }

    override fun validateMobileNumber(mobile: String) {
        val digits = mobile.trim().removePrefix("+").filter { it != ' ' && it != '-' }
        // Same clean-up as isMobileNumber, then length alone decides: "919876543210" has 12
        // characters, within 10 to 15, so it is valid.
        viewState.value = EmptyState.MobileValidation(digits.length in 10..15)
    }

    override fun validateEmail(email: String) {
        viewState.value = EmptyState.EmailValidation(Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches())
    }

    override fun sendOtp(username: String) {
        viewState.value = EmptyState.Loading(true)
        val guestToken = preferenceUtil.getPreference(KEY_GUEST_TOKEN).orEmpty()
        // Without a token, fetch one and run sendOtp again; the retry sets Loading(true) once
        // more.
        if (guestToken.isBlank()) return getGuestToken { sendOtp(username) }
        api.sendOtp(guestToken, username.trim()).enqueue(object : Callback<SendOtpResponseWithData> {
            override fun onResponse(call: Call<SendOtpResponseWithData>, response: Response<SendOtpResponseWithData>) {
                val body = response.body()
                viewState.value = EmptyState.Loading(false)
                // A null body, as Retrofit gives for a non-2xx reply, is a generic error. Any
                // status other than success becomes ErrorWithCode when the body has a code, else
                // Error.
                viewState.value = when {
                    body == null -> EmptyState.Error(ForgotPasswordMessages.getRequestFailedError())
                    body.status == STATUS_SUCCESS -> EmptyState.Success(body)
                    body.code.isNullOrEmpty() -> EmptyState.Error(body.message ?: ForgotPasswordMessages.getRequestFailedError())
                    else -> EmptyState.ErrorWithCode(body.message ?: ForgotPasswordMessages.getRequestFailedError(), body.code)
                }
            }

            override fun onFailure(call: Call<SendOtpResponseWithData>, t: Throwable) {
                viewState.value = EmptyState.Loading(false)
                viewState.value = EmptyState.Error(ForgotPasswordMessages.getRequestFailedError())
            }
        })
    }

    private companion object {
        const val KEY_GUEST_TOKEN = "guest_token"
        const val STATUS_SUCCESS = "success"
    }
}
