/*
 * Implements the profile repository over one Retrofit service. Every call fetches the current
 * header map from soaBundleProvider and runs the Retrofit call through NetworkHandler.handle() to
 * get a Resource. Where the response comes in a GenericData envelope, the envelope's inner data is
 * handed to modifyData. List pages go through the private page helper with a PageRequest body.
 * Single or several profiles go through profiles, which asks for them by a comma-joined id list.
 */
package profile.repository

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.network.soa_api.matches.NudgeDismissedResponse
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.ui.matches.revamp.data.nearme.LocationNearMeData
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.MultiProfileListPage
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The profile lists and profiles, from the backend's profile endpoints, [PAGE_SIZE] profiles a page. */
class ProfileApi(
    retrofit: Retrofit,
    private val soaBundleProvider: Provider<Map<String, String>>
) : ProfileRepository {

    /**
     * Built once per instance; Retrofit generates the HTTP calls from the Service annotations.
     */
    private val service = retrofit.create(Service::class.java)

    /** What a list page request asks for; null fields are left out. */
    class PageRequest(
        val page: Int,
        val key: String? = null,
        val search: AdvanceSearch? = null,
        val filters: Map<String, Any?>? = null,
        val location: LocationNearMeData? = null,
        val useCache: Boolean? = null,
        val completeProfile: Boolean? = null,
        val limit_per_page: Int = PAGE_SIZE
    )

    /**
     * All single-list requests share this POST; the list is named in the path by the enum's name.
     */
    private fun page(userId: String, type: ProfileTypeConstants, request: PageRequest): Resource<ProfileListPage> {
        // The provider is read on each call, so each request carries the header values current at
        // that moment.
        val answer = NetworkHandler(service.page(soaBundleProvider.get(), userId, type.name, GenericData(request))).handle()
        // answer.data is the GenericData envelope; its inner page, or null when there is none,
        // becomes the Resource's data.
        return answer.modifyData(answer.data?.data)
    }

    /**
     * Always asks for page 1, with no page key.
     */
    override fun getProfileListPage(userId: String, useCache: Boolean, type: ProfileTypeConstants, fetchCompleteProfile: Boolean) =
        page(userId, type, PageRequest(1, useCache = useCache, completeProfile = fetchCompleteProfile))

    /**
     * Without paging data it asks for page 1 with no key; with key k and page 3 it asks for page 3
     * under k. requestMap is sent as the filters.
     */
    override fun getSearchProfiles(
        userId: String,
        type: ProfileTypeConstants,
        pagingData: PagingData?,
        advanceSearchEntity: AdvanceSearch?,
        requestMap: Map<String, Any?>,
    ) = page(userId, type, PageRequest(pagingData?.pageToLoad ?: 1, pagingData?.pageKey, advanceSearchEntity, requestMap))

    /**
     * Sends the same page request, fixed to the near_me list and carrying the location instead of
     * filters.
     */
    override fun getNearMeProfiles(userId: String, pagingData: PagingData?, locationNearMeData: LocationNearMeData?) =
        page(userId, ProfileTypeConstants.near_me, PageRequest(pagingData?.pageToLoad ?: 1, pagingData?.pageKey, location = locationNearMeData))

    override fun getMultiProfiles(userId: String, types: List<ProfileTypeConstants>): Resource<MultiProfileListPage> {
        // Asks for several lists in one GET: [a, b] becomes types=a,b.
        val answer = NetworkHandler(service.lists(soaBundleProvider.get(), userId, types.joinToString(",") { it.name })).handle()
        return answer.modifyData(answer.data?.data)
    }

    /**
     * Uses the profile page decorator.
     */
    override fun getCompleteProfile(userId: String, pid: String, msgId: String, subject: String) =
        getCompleteProfile(userId, pid, DECORATOR.PROFILE_PAGE, msgId, subject)

    override fun getCompleteProfile(userId: String, pid: String, decorator: DECORATOR, msgId: String, subject: String): Resource<Profile?> {
        val answer = profiles(userId, listOf(pid), decorator, msgId, subject)
        // The response maps each requested id to a profile; this takes pid's entry, which is null
        // when the map or the entry is missing.
        return answer.modifyData(answer.data?.data?.get(pid))
    }

    override fun getCompleteProfiles(userId: String, pidList: List<String>, msgId: String, subject: String) =
        profiles(userId, pidList, DECORATOR.PROFILE_PAGE, msgId, subject)

    /**
     * Ids are joined with commas, so [x, y] is sent as ids=x,y; the decorator is sent by its
     * serverName.
     */
    private fun profiles(userId: String, ids: List<String>, decorator: DECORATOR, msgId: String, subject: String) =
        NetworkHandler(service.profiles(soaBundleProvider.get(), userId, ids.joinToString(","), decorator.serverName, msgId, subject)).handle()

    override fun updateNudgeFlag(pid: String, flag: Boolean) {
        // The handled result is not returned; this method gives its caller nothing back.
        NetworkHandler(service.setNudge(soaBundleProvider.get(), pid, GenericData(NudgeDismissedResponse(flag)))).handle()
    }

    override fun getNudgeDismissed(memberId: String): Resource<NudgeDismissedResponse> {
        val answer = NetworkHandler(service.nudge(soaBundleProvider.get(), memberId)).handle()
        return answer.modifyData(answer.data?.data)
    }

    /**
     * Sends {"enabled": true} or false inside the envelope and returns the Resource untouched.
     */
    override fun setMostPreferred(memberId: String, enabled: Boolean): Resource<*> =
        NetworkHandler(service.setMostPreferred(soaBundleProvider.get(), memberId, GenericData(mapOf("enabled" to enabled)))).handle()

    override fun getContactDetails(userId: String, pid: String): Resource<ContactDetails> {
        val answer = NetworkHandler(service.contact(soaBundleProvider.get(), userId, pid)).handle()
        return answer.modifyData(answer.data?.data).also {
            // On an UNSUCCESSFUL status the message is read as a JSON error; if it does not parse,
            // or parses with no message, errorModel becomes null.
            if (it.status == Status.UNSUCCESSFUL) it.errorModel = runCatching { Gson().fromJson(it.message, Resource.Error::class.java) }.getOrNull()?.takeIf { e -> e.message != null }
        }
    }

    /**
     * Both contact requests share one POST; the last path segment picks the request, which here
     * has an empty body.
     */
    override fun requestContactVerification(userId: String, pid: String): Resource<*> =
        NetworkHandler(service.contactRequest(soaBundleProvider.get(), userId, pid, "verification", emptyMap())).handle()

    /**
     * Uses the same POST with the sms segment; the body is {"text": text}.
     */
    override fun sendContactText(userId: String, pid: String, text: String): Resource<*> =
        NetworkHandler(service.contactRequest(soaBundleProvider.get(), userId, pid, "sms", mapOf("text" to text))).handle()

    /**
     * memberlogin is placed in each path with encoded = true, so Retrofit inserts it without
     * URL-encoding.
     */
    interface Service {
        @GET("/api/profiles/{memberlogin}/contact/{pid}")
        fun contact(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Path("pid") pid: String
        ): Call<GenericData<ContactDetails>>

        @POST("/api/profiles/{memberlogin}/contact/{pid}/{item}")
        fun contactRequest(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Path("pid") pid: String,
            @Path("item") item: String,
            @Body body: Map<String, String>
        ): Call<Map<String, String>>

        @POST("/api/profiles/{memberlogin}/list/{type}")
        fun page(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Path("type") type: String,
            @Body body: GenericData<PageRequest>
        ): Call<GenericData<ProfileListPage>>

        @GET("/api/profiles/{memberlogin}/lists")
        fun lists(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Query("types") types: String
        ): Call<GenericData<MultiProfileListPage>>

        // Returns a map keyed by profile id, in which each profile may be null.
        @GET("/api/profiles/{memberlogin}/profiles")
        fun profiles(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Query("ids") ids: String,
            @Query("decorator") decorator: String,
            @Query("msgid") msgId: String,
            @Query("subject") subject: String
        ): Call<GenericData<Map<String, Profile?>>>

        @GET("/api/profiles/{memberlogin}/nudge")
        fun nudge(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String
        ): Call<GenericData<NudgeDismissedResponse>>

        // Uses the same path as nudge: PUT sends the new flag and GET reads it back.
        @PUT("/api/profiles/{memberlogin}/nudge")
        fun setNudge(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body body: GenericData<NudgeDismissedResponse>
        ): Call<GenericData<NudgeDismissedResponse>>

        @PUT("/api/profiles/{memberlogin}/most-preferred")
        fun setMostPreferred(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body body: GenericData<Map<String, Boolean>>
        ): Call<GenericData<Map<String, Boolean>>>
    }

    private companion object {
        /**
         * This is the default limit_per_page for every PageRequest, so each list page asks for 10
         * profiles unless a caller sets another limit.
         */
        const val PAGE_SIZE = 10
    }
}
