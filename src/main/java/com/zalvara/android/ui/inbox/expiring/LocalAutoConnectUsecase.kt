/*
 * Applies auto-connect transitions locally for all profiles of one type. It fetches the profiles
 * for the type, loads their stored relationships, and for each status the auto-connect machine
 * accepts, asks the state machine for the status that results from that machine's action. The new
 * status is then saved under the member id.
 */
package com.zalvara.android.ui.inbox.expiring

import app.profile.detail.ProfileDetailViewModelApi
import com.zalvara.android.model.relationship.RelationshipAutoConnectMachine
import com.zalvara.android.model.relationship.RelationshipStateMachine
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import relationship.RelationshipRepository

class LocalAutoConnectUsecase(
    private val autoConnectMachine: RelationshipAutoConnectMachine,
    private val relationshipStateMachine: RelationshipStateMachine,
    private val profileRepo: ProfileDetailViewModelApi,
    private val relationshipRepo: RelationshipRepository,
    val coroutineDispatcher: CoroutineDispatcher
) {

    suspend fun applyConnects(type: ProfileTypeConstants) {
        // All repository and machine work runs on the injected dispatcher. The caller resumes only
        // after every save has finished.
        withContext(coroutineDispatcher) {
            val connections = profileRepo.getProfileTypes(type)

            val cachedStates = relationshipRepo.fetchRelationships(connections)


            // Statuses that canConnect rejects are skipped and keep their stored value.
            cachedStates.forEach {
                if (autoConnectMachine.canConnect(it.status)) {
                    val action = autoConnectMachine.getAction(it.status)
                    relationshipStateMachine.queryForAction(action, it.status)
                        .let { newStatus ->
                            relationshipRepo.saveStatus(
                                it.memberId,
                                newStatus
                            )
                        }
                }
            }
        }
    }
}
