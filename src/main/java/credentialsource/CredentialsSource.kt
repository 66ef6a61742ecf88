package credentialsource

import com.zalvara.android.data.network.models.AuthCredentials

/** Where the stored session is kept. */
interface CredentialsSource {
    fun setAuthCredentials(response: AuthCredentials)
}
