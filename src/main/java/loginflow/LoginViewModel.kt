/*
 * Drives the login screen: field checks, the login and send-OTP calls, and turning their answers
 * into LoginState values posted on one LiveData. Each answer passes through publish, which first
 * posts an end to loading. loginResult or errorResult then map the status and code strings to a
 * state. A successful login stores the session token and member login in preferences, and abcToken
 * reads the token back from there. initialize must run before the first resetState, or no
 * remembered mobile number is offered.
 */
package loginflow

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.tracking.LOGIN_SCREEN_EVENTS
import com.zalvara.android.utils.tracking.FirebaseTracking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel(
    private val loginApi: LoginApi,
    private val preferenceUtil: PreferenceUtil
) : ViewModel(), ILoginViewModel {

    /**
     * Every result is posted here with setValue, which needs the main thread; Retrofit's enqueue
     * callbacks run on the main thread on Android.
     */
    private val state = MutableLiveData<LoginState>()
    /**
     * Filled only by a rog-review answer and read back through getRogParams; it stays empty until
     * then.
     */
    private var rogParams: Map<String, String> = emptyMap()
    private var rememberedMobile: String? = null

    /**
     * Read from preferences on each access, so it reflects a token that loginResult has just
     * stored.
     */
    override val abcToken: String?
        get() = preferenceUtil.getPreference(KEY_SESSION_TOKEN)

    override fun initialize() {
        // Read once here; resetState hands it out and then clears it.
        rememberedMobile = preferenceUtil.getPreference(KEY_LOGIN_MOBILE)
    }

    override fun getState(): LiveData<LoginState>? = state

    /** The first reset offers the mobile number of the last phone login; later ones clear the state. */
    override fun resetState() {
        val mobile = rememberedMobile
        rememberedMobile = null
        state.value = if (mobile.isNullOrBlank()) LoginState.Idle else LoginState.Username(mobile)
    }

    /** Anything with an "@" or a letter is taken for an email ID, the rest for a mobile number. */
    override fun isEmailId(username: String): Boolean =
        username.contains("@") || username.any { it.isLetter() }

    override fun checkEmailId(email: String) {
        state.value = LoginState.EmailValidation(Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches())
    }

    /** Digits with an optional leading "+" and spaces or dashes between them, 10 to 15 digits. */
    override fun checkMobileNo(mobile: String) {
        val trimmed = mobile.trim()
        // Only one leading "+" is dropped. For example, "+91 98765-43210" becomes "919876543210",
        // which is 12 digits and valid, while "91+98765432" keeps its "+" and fails the digit
        // check.
        val digits = trimmed.removePrefix("+").filter { it != ' ' && it != '-' }
        state.value = LoginState.MobileValidation(
            digits.length in 10..15 && digits.all { it.isDigit() }
        )
    }

    override fun validatePassword(password: String) {
        state.value = LoginState.PasswordValidation(password.length >= MIN_PASSWORD_LENGTH)
    }

    override fun login(params: Map<String, String>) {
        // Pulls the reactivation token out of the form fields so it travels as a header. For
        // example, {username, password, x-reactivate-user=t} sends the username and password as
        // fields and t as the header.
        val fields = params.filterKeys { it != KEY_REACTIVATE_HEADER }
        val reactivateToken = params[KEY_REACTIVATE_HEADER]
        state.value = LoginState.Loading(true, reactivateToken != null)
        loginApi.login(fields, reactivateToken).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val body = response.body()
                // Retrofit gives no parsed body for an unsuccessful HTTP answer, so an error
                // status is reported the same way as a network failure.
                publish(if (body == null) LoginState.RequestFailed(true) else loginResult(body))
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                publish(LoginState.RequestFailed(true))
            }
        })
    }

    override fun sendOtp(username: String) {
        state.value = LoginState.Loading(true, false)
        loginApi.sendOtp(username.trim()).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val body = response.body()
                publish(when {
                    // A missing body here surfaces the HTTP status message, unlike login, which
                    // reports a bare request failure.
                    body == null -> LoginState.Error(response.message())
                    // A success status is checked first and wins over any code.
                    body.status == STATUS_SUCCESS -> LoginState.OtpSent(body.message)
                    body.code == CODE_OTP_SEND_LIMIT -> LoginState.OtpSendLimitExceeded(body.message)
                    else -> errorResult(body)
                })
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                publish(LoginState.Error(t.message))
            }
        })
    }

    /** Every answer first ends the loading state, since not every result hides the loader itself. */
    private fun publish(result: LoginState) {
        // LiveData delivers both values to active observers in turn, so the loader is hidden
        // before the result is handled.
        state.value = LoginState.Loading(false, false)
        state.value = result
    }

    private fun loginResult(body: LoginResponse): LoginState {
        val data = body.data
        if (body.status == STATUS_SUCCESS) {
            // A success without a token becomes an error carrying the server's message; the
            // isNullOrBlank contract lets data.accessToken be used as non-null below.
            if (data?.accessToken.isNullOrBlank()) return LoginState.ErrorMessage(body.message)
            preferenceUtil.setPreference(KEY_SESSION_TOKEN, data.accessToken)
            preferenceUtil.setPreference(KEY_MEMBER_LOGIN, data.memberLogin)
            return LoginState.LoginSuccess
        }
        // An info status with an empty message falls through to the code checks below.
        if (body.status == STATUS_INFO && !body.message.isNullOrEmpty()) {
            return LoginState.Message(body.message)
        }
        return when (body.code) {
            CODE_ROG_REVIEW -> {
                // Kept so that the next getRogOverview request can send these parameters with the
                // rogUrl.
                rogParams = data?.rogParams.orEmpty()
                LoginState.RogRedirect(data?.rogUrl.orEmpty(), data?.accessToken.orEmpty())
            }
            CODE_REGISTRATION_INCOMPLETE -> LoginState.Registration(data?.redirectUrl.orEmpty())
            CODE_ROG_SCREENING -> LoginState.RogScreening(data?.statusHeader, data?.statusMessage)
            CODE_DEACTIVATED -> LoginState.Deactivated(body.title, body.message)
            CODE_REACTIVATION_REQUIRED -> LoginState.ReactivationRequired(data?.reactivateToken)
            CODE_INVALID_PASSWORD -> LoginState.PasswordError(body.message)
            CODE_INVALID_OTP -> LoginState.InvalidOtp(body.message)
            CODE_OTP_VERIFY_LIMIT -> LoginState.OtpVerifyLimitExceeded(body.message)
            else -> errorResult(body)
        }
    }

    /** Outcomes that a login and a send-OTP call can both have. */
    private fun errorResult(body: LoginResponse): LoginState = when (body.code) {
        // Any code not listed here, including a null code, shows the server's message as a generic
        // error.
        CODE_EMAIL_NOT_REGISTERED -> LoginState.EmailNotRegistered(body.message)
        CODE_MOBILE_NOT_REGISTERED -> LoginState.MobileNotRegistered(body.message)
        CODE_MOBILE_NOT_VERIFIED -> LoginState.MobileNotVerified(body.message)
        CODE_MOBILE_MULTIPLE_PROFILES -> LoginState.MobileMultipleProfiles(body.message)
        CODE_UNSUPPORTED_VERSION -> LoginState.UnsupportedVersion(true)
        else -> LoginState.ErrorMessage(body.message)
    }

    override fun setLoginUserMobileNo(mobile: String) {
        preferenceUtil.setPreference(KEY_LOGIN_MOBILE, mobile)
    }

    /** The parameters the last login response asked to send with the review overview request. */
    override fun getRogParams(): Map<String, String> = rogParams

    override fun getEventReferrer(url: String): String? = queryParameter(url, "evt_ref")

    override fun extractToken(url: String): String? = queryParameter(url, "token")

    private fun queryParameter(url: String, name: String): String? =
        try {
            // getQueryParameter throws for a non-hierarchical URI such as "mailto:x", and that
            // case gives null; a missing parameter also gives null.
            Uri.parse(url).getQueryParameter(name)
        } catch (e: UnsupportedOperationException) {
            null
        }

    override fun logEvent(event: LOGIN_SCREEN_EVENTS) {
        val bundle = Bundle()
        // The enum constant's name is logged under event_type in a "login" event.
        bundle.putString("event_type", event.name)
        FirebaseTracking.trackEvent("login", bundle)
    }

    private companion object {
        const val KEY_SESSION_TOKEN = "abc"
        const val KEY_MEMBER_LOGIN = "memberlogin"
        const val KEY_LOGIN_MOBILE = "login_user_mobile"
        /**
         * Must equal the header name in LoginApi.login, since login moves this entry out of the
         * fields and into that header.
         */
        const val KEY_REACTIVATE_HEADER = "x-reactivate-user"
        /**
         * Length is counted in characters with no trimming, so "abcde" fails and "abcdef" passes.
         */
        const val MIN_PASSWORD_LENGTH = 6

        const val STATUS_SUCCESS = "success"
        const val STATUS_INFO = "info"
        const val CODE_ROG_REVIEW = "rog_review"
        const val CODE_REGISTRATION_INCOMPLETE = "registration_incomplete"
        const val CODE_ROG_SCREENING = "rog_screening"
        const val CODE_DEACTIVATED = "deactivated"
        const val CODE_REACTIVATION_REQUIRED = "reactivation_required"
        const val CODE_INVALID_PASSWORD = "invalid_password"
        const val CODE_INVALID_OTP = "invalid_otp"
        const val CODE_OTP_VERIFY_LIMIT = "otp_verify_limit"
        const val CODE_OTP_SEND_LIMIT = "otp_send_limit"
        const val CODE_EMAIL_NOT_REGISTERED = "email_not_registered"
        const val CODE_MOBILE_NOT_REGISTERED = "mobile_not_registered"
        const val CODE_MOBILE_NOT_VERIFIED = "mobile_not_verified"
        const val CODE_MOBILE_MULTIPLE_PROFILES = "mobile_multiple_profiles"
        const val CODE_UNSUPPORTED_VERSION = "unsupported_version"
    }
}
