/*
 * Sets out what the login screen asks of its view model: setup and reset, field checks, the login
 * and OTP requests, and URL and tracking helpers.
 */
package loginflow

import androidx.lifecycle.LiveData
import com.zalvara.android.tracking.LOGIN_SCREEN_EVENTS

interface ILoginViewModel {
    /** The stored session token; blank when no member is logged in. */
    val abcToken: String?

    fun initialize()
    fun getState(): LiveData<LoginState>?
    fun resetState()

    fun isEmailId(username: String): Boolean
    /**
     * The check methods return nothing; their outcome arrives as a state on the LiveData from
     * getState.
     */
    fun checkEmailId(email: String)
    fun checkMobileNo(mobile: String)
    fun validatePassword(password: String)

    fun login(params: Map<String, String>)
    fun sendOtp(username: String)
    fun setLoginUserMobileNo(mobile: String)

    fun getRogParams(): Map<String, String>
    fun getEventReferrer(url: String): String?
    fun extractToken(url: String): String?
    fun logEvent(event: LOGIN_SCREEN_EVENTS)
}
