package app.profile.block

import com.zalvara.android.data.network.soa_api.request.RequestAPI
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.RelationshipData
import javax.inject.Provider
import journey.EventJourney

/** Blocks profile [id] for the member, from the screen [origin] names. */
data class BlockProfileRequest(val id: String, val origin: String, val eventJourney: EventJourney)

/** Blocks a profile through the backend's relationship block action; answers the relationship as it is then. */
class BlockProfileUseCase(
    private val api: RequestAPI,
    private val headers: Provider<Map<String, String>>,
    private val prefs: IPreferenceHelper
) {
    fun execute(request: BlockProfileRequest): Resource<RelationshipData> = NetworkHandler(
        api.performAction(headers.get(), prefs.memberLogin, request.id, "block", request.eventJourney.asMap() + ("origin" to request.origin))
    ).handle()
}
