package com.zalvara.android.model.relationship

/** The status a relationship takes after the member's action on it; other actions leave it as it is. */
class RelationshipStateMachine {
    fun queryForAction(action: ACTIONS, status: RelationshipStatus): RelationshipStatus = when (action) {
        ACTIONS.CONNECT -> RelationshipStatus.MEMBER_CONTACTED
        ACTIONS.ACCEPT -> RelationshipStatus.MEMBER_ACCEPTED
        else -> status
    }
}
