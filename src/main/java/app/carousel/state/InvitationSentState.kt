package app.carousel.state

import com.zalvara.android.model.relationship.RelationshipStatus

/** The member's invitation to a VIP profile is sent. */
data class InvitationSentState(
    override val viewModel: ObviTroViewModel,
    override val profileId: String,
    val isPaid: Boolean
) : CtaViewState(), MembershipAwareState, ImageAwareState, ContactAwareState, HiddenAwareState {
    /** A paying member reaches the VIP profile for free. */
    val isFreeAccess get() = isPaid
    override fun viewContact() = viewModel.viewContact()
    fun isAccepted() = viewModel.getRelationshipStatus() == RelationshipStatus.PROFILE_ACCEPTED
}
