/*
 * Pairs the relationship action that was answered with the profile it acted on.
 */
package com.zalvara.android.model.relationship

data class ActionResponse(val actions: ACTIONS, val profileId: String)
