package com.zalvara.android.model.relationship

import com.google.gson.annotations.SerializedName

/** One profile's relationship with the logged-in member, as the backend sends it. */
data class RelationshipData(
    @SerializedName("memberlogin") val memberId: String,
    val status: RelationshipStatus,
    val membership: GlobalMembership?,
    @SerializedName("can_communicate") val canCommunicate: Boolean,
    @SerializedName("can_remind") val canRemind: Boolean,
    @SerializedName("connect_blocked") val connectBlocked: Boolean,
    val expired: Boolean,
    val ignored: Boolean,
    @SerializedName("hidden_reason") val hiddenReason: String?
)
