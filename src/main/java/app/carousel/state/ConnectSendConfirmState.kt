package app.carousel.state

import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.model.relationship.GlobalMembership

/** The member's invitation is sent; a member who is not premium reaches the profile by the access it has. */
data class ConnectSendConfirmState(
    override val viewModel: ObviTroViewModel,
    val canRemind: Boolean,
    val isReminded: Boolean,
    val isFiltered: Boolean,
    val accessType: AccessType,
    val membership: GlobalMembership,
    override val profileId: String
) : CtaViewState(), MembershipAwareState, ContactAwareState, ImageAwareState, TipState, BasicTipState {
    /** The reminder button shows while a reminder may be sent. */
    fun isReminderShown() = canRemind && !isReminded
    /** The profile's filters leave the member out: the card shows the filtered-out flag. */
    fun hasAccessFlag() = isFiltered
    val isPendingConfirm get() = isFiltered
    val isSecondary get() = isReminded
    val isReminderSet get() = isReminded
    val isPaid get() = viewModel.isCurrentUserPremium()
    fun remind() = viewModel.remind()
    override fun viewContact() = viewModel.viewContact()
    fun openChat() = viewModel.writeMessage()
    /** The member asked to connect with the profile; the connect waits in the queue. */
    val isConnected get() = viewModel.isContactConnectRequested()
}
