/*
 * Sends a photo request for a profile and returns the outcome as an untyped Resource.
 */
package photorequest

import com.zalvara.android.data.retrofitwrapper.Resource
import journey.EventJourney

interface PhotoRequestRepo {
    fun sendPhotoRequest(profileId: String, eventJourney: EventJourney): Resource<*>
}
