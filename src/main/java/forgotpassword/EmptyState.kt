/*
 * View states of the forgot-password request: Loading brackets each request, the outcome follows
 * as Success, Error or ErrorWithCode, and the two validations answer input checks.
 */
package forgotpassword

import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData

/** What the forgot-password request screen shows. */
sealed class EmptyState {
    data class Loading(val isLoading: Boolean) : EmptyState()
    data class Error(val error: String?) : EmptyState()
    data class ErrorWithCode(val error: String?, val errorShortCode: String?) : EmptyState()
    data class Success(val sendOtpResponseWithData: SendOtpResponseWithData) : EmptyState()
    data class MobileValidation(val isValid: Boolean) : EmptyState()
    data class EmailValidation(val isValid: Boolean) : EmptyState()
}
