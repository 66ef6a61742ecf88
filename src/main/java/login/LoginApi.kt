/*
 * Sends the silent re-login through NetworkHandler with the headers the provider gives at call
 * time, then unwraps the GenericData envelope so callers get the AuthData or null.
 */
package login

import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import javax.inject.Provider

/** The login calls a stored session makes, answered on the calling thread. */
class LoginApi(private val api: loginflow.LoginApi, private val soaHeaderBundle: Provider<Map<String, String>>) {

    /**
     * The provider is read on every call, so each request carries the headers of the session at
     * that moment.
     */
    fun updateLogin(memberlogin: String, autologinToken: String, isFromReg: Boolean): Resource<AuthData?> =
        NetworkHandler(api.updateLogin(memberlogin, autologinToken, isFromReg, soaHeaderBundle.get())).handle()
            .let { it.modifyData(it.data?.data) }
}
