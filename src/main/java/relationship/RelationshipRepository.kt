/*
 * Declares a contract for relationship state with other members. It covers per-member data
 * observed as LiveData, suspending fetches, status saves and changes, queries about the current
 * member, and actions whose outcome arrives through an optional Resource callback.
 */
package relationship

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.DELETED_BY
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipData
import com.zalvara.android.model.relationship.RelationshipStatus

interface RelationshipRepository {

    fun saveStatus(memberId: String, status: RelationshipStatus)

    fun getData(memberId: String): LiveData<RelationshipData>

    suspend fun fetchRelationships(memberIds: List<String>): List<RelationshipData>

    /**
     * The nullable return lets the call report that no status was found without a sentinel value.
     */
    suspend fun fetchStatus(memberId: String): RelationshipStatus?

    fun changeStatus(
        memberId: String,
        oldStatus: RelationshipStatus,
        newStatus: RelationshipStatus
    )

    fun getCurrentMemberId(): String

    fun isCurrentMemberPremium(): Boolean

    fun isCurrentMemberFemale(): Boolean

    /**
     * Only actions, memberId and metaKey are required. Callers may omit the callback, which means
     * they do not observe the result.
     */
    fun performAction(
        actions: ACTIONS,
        memberId: String,
        metaKey: MetaKey,
        callback: ((Resource<ActionResponse>) -> Unit)? = null,
        message: Message = Message(),
        deletedBy: DELETED_BY? = null
    )

    /**
     * draftLayer is nullable, so leaving it unset stays distinct from false.
     */
    data class Message(
        val content: String = "",
        val default: Boolean = false,
        val draftLayer: Boolean? = null
    )
}
