package com.zalvara.android.model.relationship

import com.zalvara.android.model.relationship.RelationshipStatus.*

/**
 * Which relationships a connect made on the member's behalf may act on, and how: a profile the member may still
 * contact is connected with, a profile whose interest is waiting is accepted.
 */
class RelationshipAutoConnectMachine {

    private val actions = mapOf(
        NOT_CONTACTED to ACTIONS.CONNECT, MEMBER_CANCELLED to ACTIONS.CONNECT,
        PROFILE_CONTACTED to ACTIONS.ACCEPT, PROFILE_FILTERED_CONTACTED to ACTIONS.ACCEPT
    )

    fun canConnect(status: RelationshipStatus) = status in actions

    fun getAction(status: RelationshipStatus): ACTIONS = actions.getValue(status)
}
