package profile.repository

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.network.soa_api.matches.NudgeDismissedResponse
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.matches.revamp.data.nearme.LocationNearMeData
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.MultiProfileListPage
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/**
 * Every result comes wrapped in a Resource, so callers check its state before reading data.
 */
interface ProfileRepository {

    /**
     * useCache and fetchCompleteProfile are independent flags passed with each page request.
     */
    fun getProfileListPage(
        userId: String,
        useCache: Boolean,
        type: ProfileTypeConstants,
        fetchCompleteProfile: Boolean
    ): Resource<ProfileListPage>
    fun getSearchProfiles(
        userId: String,
        type: ProfileTypeConstants,
        pagingData: PagingData?,
        advanceSearchEntity: AdvanceSearch?,
        requestMap: Map<String, Any?>,
    ): Resource<ProfileListPage>

    fun getNearMeProfiles(
        userId: String,
        pagingData: PagingData?,
        locationNearMeData: LocationNearMeData?
    ): Resource<ProfileListPage>

    fun getMultiProfiles(userId:String, types: List<ProfileTypeConstants>): Resource<MultiProfileListPage>
    /**
     * The Profile inside the Resource may be null even when the call returns.
     */
    fun getCompleteProfile(userId: String, pid: String, msgId: String = "", subject: String = ""): Resource<Profile?>
    /**
     * Same lookup, but the caller picks the DECORATOR; msgId and subject remain optional.
     */
    fun getCompleteProfile(userId: String, pid: String, decorator: DECORATOR, msgId: String = "", subject: String = ""): Resource<Profile?>

    /**
     * Batch form of getCompleteProfile; any Profile value in the returned map may be null.
     */
    fun getCompleteProfiles(
        userId: String,
        pidList: List<String>,
        msgId: String = "",
        subject: String = "",
    ): Resource<GenericData<Map<String, Profile?>>>

    /**
     * Returns nothing, so callers get no confirmation that the flag was stored.
     */
    fun updateNudgeFlag(pid: String, flag: Boolean)
    fun getNudgeDismissed(memberId: String): Resource<NudgeDismissedResponse>
    /** Saves whether the matches list shows only the member's most preferred matches. */
    fun setMostPreferred(memberId: String, enabled: Boolean): Resource<*>

    /** [pid]'s contact as the backend lets [userId] see it; a refusal carries its error shortcode. */
    fun getContactDetails(userId: String, pid: String): Resource<ContactDetails>
    /** Asks [pid] to verify the number [userId] wants to see. */
    fun requestContactVerification(userId: String, pid: String): Resource<*>
    /** Sends [text] to [pid]'s mobile as a text message from [userId]. */
    fun sendContactText(userId: String, pid: String, text: String): Resource<*>

    /** Loads the member's own profile again. */
    fun syncMember(memberId: String) = getCompleteProfile(memberId, memberId)


}
