package com.zalvara.android.model.relationship

/** Where a relationship stands as the logged-in member sees it: MEMBER_ states are the member's own doing, PROFILE_ states the other profile's. */
enum class RelationshipStatus {
    NOT_CONTACTED,
    MEMBER_FILTERED,
    PROFILE_FILTERED,
    PROFILE_CONTACTED,
    PROFILE_FILTERED_CONTACTED,
    MEMBER_CONTACTED_TODAY,
    MEMBER_CONTACTED,
    MEMBER_REMINDER_SENT,
    MEMBER_FILTERED_CONTACTED,
    MEMBER_ACCEPTED,
    MEMBER_DECLINED,
    MEMBER_CANCELLED,
    MEMBER_BLOCKED,
    MEMBER_HIDDEN,
    PROFILE_ACCEPTED,
    PROFILE_DECLINED,
    PROFILE_BLOCKED,
    PROFILE_HIDDEN,
    PROFILE_CANCELLED,
    SAME_GENDER
}

/** The status a profile's contact status names, e.g. "member_contacted". */
fun toRelationshipStatus(contactStatus: String) = RelationshipStatus.valueOf(contactStatus.uppercase())
