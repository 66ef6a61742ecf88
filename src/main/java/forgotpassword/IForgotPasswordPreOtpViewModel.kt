/*
 * The pre-OTP screen's view-model contract; results arrive through getViewState.
 */
package forgotpassword

import androidx.lifecycle.LiveData

interface IForgotPasswordPreOtpViewModel {
    fun getViewState(): LiveData<EmptyState>?
    fun getGuestToken()
    fun isMobileNumber(input: String): Boolean
    fun validateMobileNumber(mobile: String)
    fun validateEmail(email: String)
    fun sendOtp(username: String)
}
