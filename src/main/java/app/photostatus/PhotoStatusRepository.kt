/*
 * Reads the member's photograph status from the preference helper and returns it as the result of
 * every request. Only a refresh request also posts the value to the LiveData stream; any other
 * request just returns it. Observers therefore see nothing until the first refresh arrives.
 */
package app.photostatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zalvara.android.data.preference.IPreferenceHelper
import livedata.map

class PhotoStatusRepository(private val prefs: IPreferenceHelper) : PhotoStatusSource {

    private val photoStatusLiveData = MutableLiveData<String>()

    override fun observePhotoStatus(): LiveData<PhotoStatus> =
        photoStatusLiveData.map { PhotoStatus(it) }.map()

    override fun handleRequest(requestDTO: PhotoStatusRequest): PhotoStatusResult {
        return when (requestDTO) {
            is PhotoStatusRefreshRequest -> {
                val photoGraphStatus = prefs.memberInfo.photoGraphStatus
                // postValue delivers on the main thread later, so this may run on any thread, but
                // observers can see the value after this method returns.
                photoStatusLiveData.postValue(photoGraphStatus)
                PhotoStatus(photoGraphStatus)
            }
            else -> {
                val photoGraphStatus = prefs.memberInfo.photoGraphStatus
                PhotoStatus(photoGraphStatus)
            }

        }
    }
}
