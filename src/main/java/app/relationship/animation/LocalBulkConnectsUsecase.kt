/*
 * Moves forward the relationship status of each bulk_interest profile whose status the
 * auto-connect machine accepts. applyConnects loads those profiles and fetches their
 * relationships. For each eligible one, it asks the auto-connect machine for an action and the
 * state machine for the resulting status, then saves that status under the member id.
 */
package app.relationship.animation

import com.zalvara.android.model.relationship.RelationshipAutoConnectMachine
import com.zalvara.android.model.relationship.RelationshipStateMachine
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import app.profile.detail.ProfileDetailViewModelApi
import relationship.RelationshipRepository

class LocalBulkConnectsUsecase(
    private val autoConnectMachine: RelationshipAutoConnectMachine,
    private val relationshipStateMachine: RelationshipStateMachine,
    private val profileRepo: ProfileDetailViewModelApi,
    private val relationshipRepo: RelationshipRepository
) {

    suspend fun applyConnects() {
        val profiles = profileRepo.getProfileTypes(ProfileTypeConstants.bulk_interest)
        val relationships = relationshipRepo.fetchRelationships(profiles)
        // Entries are handled one after another. An exception from any call ends the loop, and
        // statuses already saved are not undone here.
        relationships.forEach {
            if (autoConnectMachine.canConnect(it.status)) {
                val action = autoConnectMachine.getAction(it.status)
                val futureRelationShipStatus =
                    relationshipStateMachine.queryForAction(action, it.status)
                relationshipRepo.saveStatus(it.memberId, futureRelationShipStatus)
            }
        }
    }
}
