package otp

import androidx.lifecycle.LiveData

interface OtpViewModelBase {
    fun getViewState(): LiveData<OtpViewState>?

    /** Whether this code is the one whose check is still waiting for an answer. */
    fun isSubmitting(otp: String): Boolean
    fun verifyOtp(otp: String)
    fun resendOtp(username: String)
}
