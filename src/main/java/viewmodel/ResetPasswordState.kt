/*
 * Lists the reset-password screen's states: Loading carries whether a request is in flight, Error
 * a possibly null message, and Success the server's response.
 */
package viewmodel

import com.zalvara.android.data.network.forget_password.ResetPasswordResponse

/** What the reset-password screen shows. */
sealed class ResetPasswordState {
    data class Loading(val value: Boolean) : ResetPasswordState()
    data class Error(val value: String?) : ResetPasswordState()
    data class Success(val value: ResetPasswordResponse) : ResetPasswordState()
}
