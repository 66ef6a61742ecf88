/*
 * Sends a "photo_request" relationship action for the logged-in member and returns the handled
 * Resource. An unsuccessful result gets its message parsed into an error model.
 */
package app.photo.request

import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.soa_api.request.RequestAPI
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import javax.inject.Provider
import journey.EventJourney
import photorequest.PhotoRequestRepo

/** Sends photo requests through the backend's relationship actions; a refusal carries the backend's error. */
class PhotoRequestRepoImpl(
    private val api: RequestAPI,
    private val headers: Provider<Map<String, String>>,
    private val prefs: IPreferenceHelper
) : PhotoRequestRepo {
    override fun sendPhotoRequest(profileId: String, eventJourney: EventJourney): Resource<*> {
        val result = NetworkHandler(api.performAction(headers.get(), prefs.memberLogin, profileId, "photo_request", eventJourney.asMap())).handle()
        // Successful and other non-failure results are returned as they are.
        if (result.status != Status.UNSUCCESSFUL) return result
        // The message is read as JSON; if parsing throws, runCatching leaves errorModel null
        // instead of failing the call.
        return result.copy(errorModel = runCatching { Gson().fromJson(result.message, Resource.Error::class.java) }.getOrNull())
    }
}
