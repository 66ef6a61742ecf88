package contact

import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.model.relationship.MembershipTagEnumFinder
import com.zalvara.android.model.relationship.RelationshipStatus

/** The viewer's [status] with a profile and the profile's [membershipTag]. */
data class CanViewContactRequest(val status: RelationshipStatus, val membershipTag: String)

class ViewContactAccess(private val enabled: Boolean) {
    fun isEnabled() = enabled
}

/** A contact is offered once the two are connected, or when the profile is a paying member. */
class CanViewContact {
    fun execute(request: CanViewContactRequest) = ViewContactAccess(
        request.status == RelationshipStatus.MEMBER_ACCEPTED || request.status == RelationshipStatus.PROFILE_ACCEPTED ||
            MembershipTagEnumFinder(request.membershipTag) != MembershipTagEnum.FREE
    )
}
