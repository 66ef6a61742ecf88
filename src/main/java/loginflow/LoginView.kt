/*
 * Lists the callbacks a login screen implements for its login form and its OTP scene. They cover
 * setup and navigation, the results and errors of a login, the hand-offs to registration,
 * forgot-password and the rog pages, and the OTP scene's inputs and resend timer.
 */
package loginflow

import android.content.Intent
import com.zalvara.android.data.network.models.ROGOverviewModel

/** What the login screen does for its two scenes: login form and OTP entry. */
interface LoginView {
    fun loadAbcToken()
    fun handleIntentData(intent: Intent?)
    fun handleDeepLink(intent: Intent?)
    fun navigateBack()
    fun refreshViewModel()

    fun showLoginScene()
    fun setUsernameText(email: String?)
    /**
     * isLoginWithOtpFlow defaults to false, so a caller on the password form may leave it out.
     */
    fun showLoading(isLoginWithPassword: Boolean, isLoginWithOtpFlow: Boolean = false)
    fun onError(error: String?)
    fun onLoginError(hasError: Boolean)
    fun onLoginSuccess()
    fun onEmailNotRegistered(error: String?)
    fun onMobileNotRegistered(error: String?)
    fun onPasswordError(error: String?)
    fun onMobileNotVerified(error: String?)
    fun onMobileMultipleProfiles(error: String?)
    fun onDeactivatedProfile(title: String?, message: String?)
    fun showErrorDialog(title: String?, message: String?)
    fun showUnsupportedVersion(error: Boolean)
    fun showErrorMessage(error: String?)
    fun showReactivateDialog()

    fun openForgotPassword(intentWantResult: Boolean)
    fun openRegistration(redirectUrl: String)
    /**
     * rogUrl and accessToken are what LoginApi.getRogOverview takes as its URL and its
     * X-Access-Token header.
     */
    fun openRog(rogUrl: String, accessToken: String)
    /**
     * Both values may be null, since the login data they come from may lack them.
     */
    fun openRogScreening(statusHeader: String?, statusMessage: String?)
    fun openRogStopPage(rogOverviewModel: ROGOverviewModel)
    fun showRogError(error: String?)

    fun showOtpScene()
    fun setupToolbar()
    fun onOtpSent(message: String?)
    fun validateOtp(otp: String)
    fun clearOtpInputs()
    fun updateOtpIcons()
    fun hideOtpErrors()
    fun notifyInvalidOtp(otpInfo: String?)
    fun showOtpSendLimitError(message: String?)
    fun showOtpVerifyLimitError(message: String?)
    fun showAutoReadProgress()
    fun startResendTimer()
    /**
     * Called as the resend countdown ticks; startResendTimer, setResendVisible and setupResendText
     * make up the rest of the resend flow.
     */
    fun updateResendTimer(millisUntilFinished: Long)
    fun setResendVisible(visible: Boolean)
    fun setupResendText()
    fun setupOtpLoginButton()
    fun resendOtp()
}
