package auth

import com.zalvara.android.data.retrofitwrapper.Resource

/** The result of this process's login, once one succeeded. */
class AuthDataHolder {
    @Volatile
    private var authData: Resource<Void?>? = null

    fun get(): Resource<Void?>? = authData

    fun set(authData: Resource<Void?>?) {
        this.authData = authData
    }
}
