package caldevel

import com.zalvara.android.model.relationship.RelationshipStatus

/** A connection, accepted by either side, lets the member write to the profile directly. */
class ContactDirectlyUiCase {
    fun execute(status: RelationshipStatus) =
        status == RelationshipStatus.MEMBER_ACCEPTED || status == RelationshipStatus.PROFILE_ACCEPTED
}
