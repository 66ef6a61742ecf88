package com.zalvara.android.model.relationship

/** Which stored statuses an automatic connect moves on, and the action it takes on each. */
class RelationshipAutoConnectMachine {
    private val actions = mapOf(
        RelationshipStatus.NOT_CONTACTED to ACTIONS.CONNECT,
        RelationshipStatus.PROFILE_CONTACTED to ACTIONS.ACCEPT,
        RelationshipStatus.PROFILE_FILTERED_CONTACTED to ACTIONS.ACCEPT
    )

    fun canConnect(status: RelationshipStatus): Boolean = status in actions

    fun getAction(status: RelationshipStatus): ACTIONS = actions.getValue(status)
}
