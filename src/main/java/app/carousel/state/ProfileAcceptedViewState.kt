package app.carousel.state

import com.zalvara.android.ui.relationship.AccessType

/** The profile accepted the member's invitation. */
data class ProfileAcceptedViewState(
    override val viewModel: ObviTroViewModel,
    val accessType: AccessType = AccessType.DEFAULT,
    val isVIPProfile: Boolean = false,
    override val profileId: String
) : CtaViewState(), MembershipAwareState, ContactAwareState, ImageAwareState, TipState, BasicTipState {
    /** An accepted invitation leaves nothing to remind of. */
    fun isReminderShown() = false
    override fun viewContact() = viewModel.viewContact()
    fun isStatusLayout() = isVIPProfile
}
