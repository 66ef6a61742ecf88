/*
 * Lists the two blocked relationship statuses and maps a contact status string, uppercased, onto
 * RelationshipStatus through valueOf, which throws on an unmatched name.
 */
package app.chat.toolbar

import com.zalvara.android.model.relationship.RelationshipStatus

val blockedStatuses =
    listOf(
        RelationshipStatus.MEMBER_BLOCKED,
        RelationshipStatus.PROFILE_BLOCKED
    )

fun com.zalvara.android.ui.profile.detail.data.RelationshipActions.contactStatusEnum() = RelationshipStatus.valueOf(contactStatus.uppercase())
