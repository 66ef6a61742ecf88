package app.carousel.state

import com.zalvara.android.ui.relationship.AccessType

/** The profile accepted the member's invitation. */
data class ProfileAcceptedViewState(
    override val viewModel: ObviTroViewModel,
    val accessType: AccessType = AccessType.DEFAULT,
    val isVIPProfile: Boolean = false,
    override val profileId: String
) : CtaViewState(), MembershipAwareState, ContactAwareState, ImageAwareState {
    override fun viewContact() = viewModel.viewContact()
    fun isStatusLayout() = isVIPProfile
}
