/*
 * Keeps relationship records for other members in a local DAO and refreshes them from the backend
 * on the relationshipIO executor. Reads return the DAO's LiveData at once while a fetch upserts
 * fresh rows behind it. Actions report loading synchronously, run on that executor, store any
 * returned record and post the final result to the main thread.
 */
package relationship

import androidx.lifecycle.LiveData
import app.tracking.AnalyticsTracker
import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.dao.ProfileDao
import com.zalvara.android.data.dao.RelationshipDao
import com.zalvara.android.data.network.soa_api.request.RequestAPI
import com.zalvara.android.data.network.soa_api.request.RequestBodyPreparer
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.DELETED_BY
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipData
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.repo.ErrorLabelRepo
import com.zalvara.android.utils.chat.SendChatCodePacket
import executors.AppExecutors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import profile.detail.PageRepository

/**
 * The member's relationships from the backend, kept in [dao]; actions go to the backend and its answer is kept.
 * Requests run one at a time, in order, so an earlier answer never overwrites a later one.
 */
class RelationshipRepositoryImpl(
    private val api: RequestAPI,
    private val dao: RelationshipDao,
    private val appExecutors: AppExecutors,
    private val preferenceHelper: AppPreferenceHelper,
    private val preparer: RequestBodyPreparer,
    messageWriter: PremiumMessagePreferenceWriter,
    sendChatCodePacket: SendChatCodePacket,
    errorLabelRepo: ErrorLabelRepo,
    pageRepo: PageRepository,
    profileDao: ProfileDao,
    private val tracker: AnalyticsTracker
) : RelationshipRepository {

    /**
     * Does nothing when no row is stored for memberId; only an existing record gets the new
     * status.
     */
    override fun saveStatus(memberId: String, status: RelationshipStatus) {
        dao.get(memberId)?.let { dao.upsert(it.copy(status = status)) }
    }

    /** Answers what is kept at once and asks the backend again. */
    override fun getData(memberId: String): LiveData<RelationshipData> {
        // The fetch runs on relationshipIO and upserts its rows, so the LiveData returned below
        // emits again once the backend answers.
        appExecutors.relationshipIO.execute { fetch(listOf(memberId)) }
        return dao.observe(memberId)
    }

    /**
     * Wraps the executor as a coroutine dispatcher so the blocking network request and the upserts
     * run off the caller's thread.
     */
    override suspend fun fetchRelationships(memberIds: List<String>): List<RelationshipData> =
        withContext(appExecutors.relationshipIO.asCoroutineDispatcher()) { fetch(memberIds) }

    /**
     * Null when the backend returned no record for this member.
     */
    override suspend fun fetchStatus(memberId: String): RelationshipStatus? =
        fetchRelationships(listOf(memberId)).firstOrNull()?.status

    /**
     * A compare-and-set: the new status is written only if the stored status still equals
     * oldStatus, so a stale change is dropped. A missing row also leaves everything unchanged.
     */
    override fun changeStatus(memberId: String, oldStatus: RelationshipStatus, newStatus: RelationshipStatus) {
        if (dao.get(memberId)?.status == oldStatus) saveStatus(memberId, newStatus)
    }

    override fun getCurrentMemberId(): String = preferenceHelper.getMemberId()

    override fun isCurrentMemberPremium(): Boolean = preferenceHelper.isMemberPremium()

    override fun isCurrentMemberFemale() = preferenceHelper.gender == GenderEnum.FEMALE

    /** [callback] hears LOADING at once, then the backend's answer on the main thread. */
    override fun performAction(
        actions: ACTIONS,
        memberId: String,
        metaKey: MetaKey,
        callback: ((Resource<ActionResponse>) -> Unit)?,
        message: RelationshipRepository.Message,
        deletedBy: DELETED_BY?
    ) {
        // Carries only the action and member id; both the loading and the final Resource hold this
        // object, not the backend's data.
        val response = ActionResponse(actions, memberId)
        callback?.invoke(Resource.loading(response))
        appExecutors.relationshipIO.execute {
            val answer = NetworkHandler(api.performAction(preparer.headers(), getCurrentMemberId(), memberId,
                actions.name.lowercase(), preparer.body(metaKey, message, deletedBy))).handle()
            // A returned record is stored whatever the status of the call.
            answer.data?.let(dao::upsert)
            if (answer.status == Status.SUCCESS) {
                tracker.track(mapOf("event_type" to actions.name.lowercase(), "profile_id" to memberId) + metaKey.eventJourney.asMap())
            }
            // For an UNSUCCESSFUL answer the message body is parsed as an error object; other
            // statuses carry none.
            val result = Resource(answer.status, response, answer.message, answer.code,
                if (answer.status == Status.UNSUCCESSFUL) errorOf(answer.message) else null)
            appExecutors.mainThread().execute { callback?.invoke(result) }
        }
    }

    /**
     * Returns null instead of throwing when the body is null or is not valid JSON for
     * Resource.Error.
     */
    private fun errorOf(body: String?): Resource.Error? =
        runCatching { Gson().fromJson(body, Resource.Error::class.java) }.getOrNull()

    /**
     * Ids go out as one comma-joined string, so listOf("a", "b") is sent as "a,b". Null data
     * yields an empty list and nothing is stored.
     */
    private fun fetch(memberIds: List<String>): List<RelationshipData> =
        NetworkHandler(api.relationships(preparer.headers(), getCurrentMemberId(), memberIds.joinToString(","))).handle()
            .data.orEmpty().onEach(dao::upsert)
}
