package com.zalvara.android.model.relationship

import com.zalvara.android.model.relationship.RelationshipStatus.*

/** The status the member's action leads to, as the backend changes it; an action the status does not allow changes nothing. */
class RelationshipStateMachine {

    fun queryForAction(action: ACTIONS, status: RelationshipStatus): RelationshipStatus = when {
        action == ACTIONS.CONNECT && status in setOf(NOT_CONTACTED, MEMBER_CANCELLED) -> MEMBER_CONTACTED_TODAY
        action == ACTIONS.ACCEPT && status in setOf(PROFILE_CONTACTED, PROFILE_FILTERED_CONTACTED, MEMBER_DECLINED) -> MEMBER_ACCEPTED
        action == ACTIONS.DECLINE && status in setOf(PROFILE_CONTACTED, PROFILE_FILTERED_CONTACTED) -> MEMBER_DECLINED
        action == ACTIONS.CANCEL && status in setOf(MEMBER_CONTACTED_TODAY, MEMBER_CONTACTED, MEMBER_REMINDER_SENT, MEMBER_FILTERED_CONTACTED) -> MEMBER_CANCELLED
        action == ACTIONS.REMIND && status == MEMBER_CONTACTED -> MEMBER_REMINDER_SENT
        else -> status
    }
}
