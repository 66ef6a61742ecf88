/*
 * Declares saving and clearing AuthData, logout, and member fetches that report a Resource through
 * LiveData or, for the batch, as a return value.
 */
package auth

import androidx.lifecycle.LiveData
import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.data.retrofitwrapper.Resource

interface IAuthRepo {
    fun saveAuthData(response: AuthData)
    fun clearAuthData()
    fun ensureAuthLive(): LiveData<Resource<Void?>>
    fun fetchMemberBatch(memberlogin: String): Resource<Void?>
    fun fetchMemberLive(): LiveData<Resource<Void?>>
    fun logout()
}
