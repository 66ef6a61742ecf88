/*
 * Runs the forgot-password one-time-code requests over Retrofit. verifyOtp and resendOtp each send
 * the guest token from preferences and report through one LiveData. Each first sets a loading or
 * sending flag to true, then sets the same flag to false, then sets the result or an error
 * message. verifyOtp remembers the code in flight and ignores a repeat of that code until its
 * answer arrives; resendOtp has no such guard. A failed resend is reported as DelayedError, while
 * a failed verify is reported as Error.
 */
package otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData
import com.zalvara.android.data.network.forget_password.VerifyOtpResponse
import com.zalvara.android.data.preference.PreferenceUtil
import forgotpassword.ForgotPasswordApi
import forgotpassword.ForgotPasswordMessages
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpViewModel(
    private val api: ForgotPasswordApi,
    private val preferenceUtil: PreferenceUtil
) : ViewModel(), OtpViewModelBase {

    private val viewState = MutableLiveData<OtpViewState>()
    /**
     * The code whose check is outstanding, or null when there is none. It is cleared on both
     * response and failure so the same code can be tried again.
     */
    private var submittingOtp: String? = null

    override fun getViewState(): LiveData<OtpViewState>? = viewState

    override fun isSubmitting(otp: String): Boolean = otp == submittingOtp

    override fun verifyOtp(otp: String) {
        // Submitting 123456 twice before the answer returns does nothing the second time. A
        // different code, such as 654321, is still sent and replaces the remembered one.
        if (isSubmitting(otp)) return
        submittingOtp = otp
        viewState.value = OtpViewState.Loading(true)
        // On Android, Retrofit runs these callbacks on the main thread, which is why
        // viewState.value can be assigned directly.
        api.verifyOtp(guestToken(), otp).enqueue(object : Callback<VerifyOtpResponse> {
            override fun onResponse(call: Call<VerifyOtpResponse>, response: Response<VerifyOtpResponse>) {
                submittingOtp = null
                val body = response.body()
                // The flag is cleared before the result is set so the spinner turns off whichever
                // branch follows. An observer that is inactive at that moment later receives only
                // the last value.
                viewState.value = OtpViewState.Loading(false)
                // Counts as success only when a body exists and its status equals "success"
                // exactly. A null body, as with an HTTP error, falls to the error branch and uses
                // the generic message.
                viewState.value = if (body?.status == STATUS_SUCCESS) {
                    OtpViewState.OtpVerified(body)
                } else {
                    OtpViewState.Error(body?.message ?: ForgotPasswordMessages.getRequestFailedError())
                }
            }

            override fun onFailure(call: Call<VerifyOtpResponse>, t: Throwable) {
                submittingOtp = null
                viewState.value = OtpViewState.Loading(false)
                viewState.value = OtpViewState.Error(ForgotPasswordMessages.getRequestFailedError())
            }
        })
    }

    override fun resendOtp(username: String) {
        viewState.value = OtpViewState.Sending(true)
        // The username is trimmed, so " member1 " is sent as "member1".
        api.sendOtp(guestToken(), username.trim()).enqueue(object : Callback<SendOtpResponseWithData> {
            override fun onResponse(call: Call<SendOtpResponseWithData>, response: Response<SendOtpResponseWithData>) {
                val body = response.body()
                viewState.value = OtpViewState.Sending(false)
                viewState.value = if (body?.status == STATUS_SUCCESS) {
                    OtpViewState.OtpSent(body)
                } else {
                    OtpViewState.DelayedError(body?.message ?: ForgotPasswordMessages.getRequestFailedError())
                }
            }

            override fun onFailure(call: Call<SendOtpResponseWithData>, t: Throwable) {
                viewState.value = OtpViewState.Sending(false)
                viewState.value = OtpViewState.DelayedError(ForgotPasswordMessages.getRequestFailedError())
            }
        })
    }

    /**
     * A missing guest token becomes an empty string rather than null.
     */
    private fun guestToken(): String = preferenceUtil.getPreference(KEY_GUEST_TOKEN).orEmpty()

    private companion object {
        const val KEY_GUEST_TOKEN = "guest_token"
        const val STATUS_SUCCESS = "success"
    }
}
