package photorequest

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import journey.EventJourney

/** Asks a profile to add a photo. */
interface PhotoRequestUseCase2 {
    fun sendPhotoRequest(profileId: String, eventJourney: EventJourney): LiveData<Resource<*>>

    companion object {
        /** The backend's refusal when the member must add a photo before sending more requests. */
        const val limitReachedShortcode = "photo_request_limit_reached"
    }
}
