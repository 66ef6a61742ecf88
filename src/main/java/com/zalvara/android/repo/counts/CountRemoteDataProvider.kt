/*
 * Fetches profile counts from the server in one batched request and passes the result to the tab
 * count collector. In sync, buildBatch asks ProfileTypeChecker which count groups the list touches
 * and fills only the matching CountBatch slots. callAPI then sends the batch on the injected
 * dispatcher, and a successful response goes to TabCountCollector marked as not cached. Every
 * sub-request URL is built from the member login, which is read once from preferences.
 */
package com.zalvara.android.repo.counts

import auth.CountBatchApi
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.request.batch.BatchItem
import com.zalvara.android.data.network.models.request.batch.CountBatch
import com.zalvara.android.data.network.models.request.batch.CountQueryModel
import com.zalvara.android.data.network.models.response.count.CountResponseModel
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CountRemoteDataProvider(
    val batchApi: CountBatchApi,
    val appPreferenceHelper: IPreferenceHelper,
    localCountDataProvider: LocalCountDataProvider,
    private val tabCountCollector: TabCountCollector,
    private val countItemIdentifier: ProfileTypeChecker,
    val coroutineDispatcher: CoroutineDispatcher,
    val expiringInterestCase: ExpiringInterestCase
) {
    /**
     * Lazy, so the preference is read on first use and that value is kept for this instance's
     * lifetime, even if the stored login later changes.
     */
    val memberLogin: String by lazy {
        appPreferenceHelper.memberLogin
    }

    /**
     * Any non-SUCCESS status or null data is ignored and the method simply returns; only a SUCCESS
     * that carries data reaches the collector.
     */
    suspend fun sync(list: List<ProfileTypeConstants>) {
        val resp = callAPI(list)
        if (resp.status == Status.SUCCESS) resp.data?.let {
            applyCountResponse(it, false)
        }
    }

    private suspend fun callAPI(list: List<ProfileTypeConstants>): Resource<CountResponseModel> {
        // Runs the request on the injected dispatcher instead of the caller's context; the batch
        // is also built inside this block.
        return withContext(coroutineDispatcher) {
            batchApi.fetchCount(
                memberLogin = memberLogin,
                countBatch = buildBatch(list = list)
            )
        }
    }

    private fun applyCountResponse(data: CountResponseModel, isCached: Boolean) {
        tabCountCollector.collectTabCounts(data, isCached)
    }

    /**
     * The builders send the constant's name, not its value; the two spell the same for every
     * constant except recently_joined.
     */
    private enum class CountType(val value: String) {
        preferred("preferred"),
        near_me("near_me"),
        broader("broader"),
        discovery_newly_joined("discovery_newly_joined"),
        discovery_recent_visitors("discovery_recent_visitors"),
        shortlisted("shortlisted"),
        recently_joined("recently-joined"),
        daily_recommendations("daily_recommendations")
    }

    /**
     * Asks only for the count fieldset. viewed is Y or N; for example, isViewed true sets viewed
     * to Y.
     */
    private fun buildCountQuery(type: CountType, isViewed: Boolean): CountQueryModel {
        return CountQueryModel().apply {
            this.type = type.name
            result_options = "{\"fieldset\":[\"count\"]}"
            viewed = if (isViewed) "Y" else "N"
        }
    }

    private fun createBroaderItem(isViewed: Boolean): BatchItem<CountQueryModel> {
        return createSearchItem(buildCountQuery(type = CountType.broader, isViewed = isViewed))
    }

    private fun createNearMeItem(): BatchItem<CountQueryModel> {
        return createSearchItem(buildCountQuery(type = CountType.near_me, isViewed = false))
    }

    private fun createNewlyJoinedItem(isViewed: Boolean = false): BatchItem<CountQueryModel> {
        return createSearchItem(
            buildCountQuery(
                type = CountType.discovery_newly_joined,
                isViewed = isViewed
            )
        )
    }

    private fun createRecentVisitorsItem(isViewed: Boolean = false): BatchItem<CountQueryModel> {
        return createSearchItem(
            buildCountQuery(
                type = CountType.discovery_recent_visitors,
                isViewed = isViewed
            )
        )
    }

    /**
     * Unlike the search items, this query sets mode to count instead of result_options and leaves
     * viewed unset, though it still goes to the searches URL.
     */
    private fun createShortlistedItem(): BatchItem<CountQueryModel> {
        val countQueryModel = CountQueryModel().apply {
            type = CountType.shortlisted.name
            mode = "count"
        }
        return BatchItem<CountQueryModel>().apply {
            method = "get"
            relativeUrl = searchesUrl(memberLogin)
            query = countQueryModel
        }
    }

    /**
     * Asks for the mini_profile fieldset rather than count, and goes to the recommendations URL.
     */
    private fun createDailyRecommendationsItem(): BatchItem<CountQueryModel> {
        val countQueryModel = CountQueryModel().apply {
            type = CountType.daily_recommendations.name
            result_options = "{\"fieldset\":[\"mini_profile\"]}"
        }
        return BatchItem<CountQueryModel>().apply {
            method = "get"
            relativeUrl = recommendationsUrl(memberLogin)
            query = countQueryModel
        }
    }

    /**
     * The default argument is evaluated on each call, so the expired-tab check in
     * createRequestsCountQuery runs again every time.
     */
    private fun createInvitationsItem(
        inboxCountHelper: CountQueryModel = createRequestsCountQuery()
    ): BatchItem<CountQueryModel> {
        return BatchItem<CountQueryModel>().apply {
            method = "get"
            relativeUrl = profileRequestsUrl(memberLogin)
            query = inboxCountHelper
        }
    }

    /**
     * Lists 17 fieldsets: new and total for pending and accepted requests of each kind, plus
     * connect_filtered_total. connect_pending_expired is added as an 18th only when
     * expiringInterestCase allows it at build time.
     */
    fun createRequestsCountQuery(): CountQueryModel {
        return CountQueryModel().apply {
            addFieldSet("connect_pending_new")
            addFieldSet("connect_pending_total")
            addFieldSet("photo_pending_new")
            addFieldSet("photo_pending_total")
            addFieldSet("contact_pending_new")
            addFieldSet("contact_pending_total")
            addFieldSet("photoaccess_pending_new")
            addFieldSet("photoaccess_pending_total")
            addFieldSet("connect_accepted_new")
            addFieldSet("connect_accepted_total")
            addFieldSet("connect_filtered_total")
            addFieldSet("photo_accepted_new")
            addFieldSet("photo_accepted_total")
            addFieldSet("photoaccess_accepted_new")
            addFieldSet("photoaccess_accepted_total")
            addFieldSet("contact_accepted_new")
            addFieldSet("contact_accepted_total")
            if (expiringInterestCase.canLoadExpiredTabCount()) {
                addFieldSet("connect_pending_expired")
            }
        }
    }

    /**
     * Shared by the broader, near me, newly joined and recent visitor items, which all send a GET
     * to the searches URL.
     */
    private fun createSearchItem(requestHelper: CountQueryModel): BatchItem<CountQueryModel> {
        return BatchItem<CountQueryModel>().apply {
            method = "get"
            relativeUrl = searchesUrl(memberLogin)
            query = requestHelper
        }
    }

    /**
     * The login is inserted as given, with no encoding; for example, login ABC gives
     * /recommendations/ABC.
     */
    fun recommendationsUrl(memberLoginId: String) = "/recommendations/$memberLoginId"
    fun profileRequestsUrl(memberLoginId: String) = "/profiles/$memberLoginId/requests/count"

    fun searchesUrl(memberLoginId: String) = "/searches/$memberLoginId"

    /**
     * Fills only the slots whose group appears in the list and leaves the rest at CountBatch
     * defaults, so an empty list gives an empty batch. Repeated types add nothing extra, because
     * each check uses any. For example, [near_me, shortlisted] sets only near_me and shortlist.
     */
    private fun buildBatch(list: List<ProfileTypeConstants>): CountBatch {
        val countBatch = CountBatch()
        // Broader is requested only with viewed Y, and near me only with viewed N.
        if (countItemIdentifier.hasBroaderTypes(list)) {
            countBatch.broader = createBroaderItem(isViewed = true)
        }
        if (countItemIdentifier.hasNearMeType(list)) {
            countBatch.near_me = createNearMeItem()
        }
        // Newly joined and recent visitors each get two items, one viewed and one unviewed, so
        // both counts arrive in the same call.
        if (countItemIdentifier.hasDiscoveryNewlyJoinedTypes(list)) {
            countBatch.discovery_newly_joined_viewed = createNewlyJoinedItem(
                isViewed = true
            )
            countBatch.discovery_newly_joined_unviewed = createNewlyJoinedItem()
        }
        if (countItemIdentifier.hasRecentVisitorTypes(list)) {
            countBatch.discovery_recent_visitors_unviewed = createRecentVisitorsItem()
            countBatch.discovery_recent_visitors_viewed = createRecentVisitorsItem(
                isViewed = true
            )
        }
        if (countItemIdentifier.hasDailyRecommendationTypes(list)) {
            countBatch.recommendation = createDailyRecommendationsItem()
        }
        if (countItemIdentifier.hasInboxTypes(list)) {
            countBatch.invitations = createInvitationsItem()
        }

        if (countItemIdentifier.hasShortlistedType(list)) {
            countBatch.shortlist = createShortlistedItem()
        }
        return countBatch
    }
}
