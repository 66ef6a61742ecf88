package otp

import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData
import com.zalvara.android.data.network.forget_password.VerifyOtpResponse

/** What the forgot-password OTP screen shows. */
sealed class OtpViewState {
    data class Loading(val value: Boolean) : OtpViewState()
    data class Sending(val value: Boolean) : OtpViewState()
    data class OtpSent(val value: SendOtpResponseWithData) : OtpViewState()
    data class OtpVerified(val value: VerifyOtpResponse) : OtpViewState()
    data class Error(val value: String?) : OtpViewState()

    /** A resend that failed; shown after a short "Sending OTP..." pause. */
    data class DelayedError(val value: String?) : OtpViewState()
}
