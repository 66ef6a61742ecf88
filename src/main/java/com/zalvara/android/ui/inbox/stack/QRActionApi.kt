/*
 * Turns one stack answer into a relationship action and writes the outcome into the caller's
 * LiveData. Nothing is returned; the result arrives only through the repository's callback.
 */
package com.zalvara.android.ui.inbox.stack

import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import relationship.RelationshipRepository

/** The stack inbox's quick response: accepts or declines a received interest with its message. */
class QRActionApi(private val relationshipRepository: RelationshipRepository) {

    fun updateRequest(
        input: IStackInbox.InputsForProfileActionV2, status: String, membership: IStackInbox.ProfileMembershipType,
        result: MutableLiveData<Resource<IStackInbox.ProfileActionEntity>>
    ) {
        // Only the exact string "accepted" accepts; every other status declines.
        val action = if (status == "accepted") ACTIONS.ACCEPT else ACTIONS.DECLINE
        // The repository's answer is mapped with modifyData to a ProfileActionEntity of the
        // profile id and the given status. The message's flag is true only for free members.
        relationshipRepository.performAction(action, input.profileId, MetaKey(input.eventJourney, input.profileId), { answer ->
            result.value = answer.modifyData(IStackInbox.ProfileActionEntity(input.profileId, status))
        }, RelationshipRepository.Message(input.payload, membership == IStackInbox.ProfileMembershipType.FREE_USER))
    }
}
