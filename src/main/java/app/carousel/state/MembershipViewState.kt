package app.carousel.state

import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType

/** A premium member's invitation is sent. */
data class MembershipViewState(
    override val viewModel: ObviTroViewModel,
    val canRemind: Boolean,
    val isReminded: Boolean,
    val membership: GlobalMembership,
    override val profileId: String
) : CtaViewState(), MembershipAwareState, ImageAwareState, TipState, BasicTipState {
    /** The reminder is used up: only the invitation is left to show. */
    val isRestricted get() = isReminded
    /** A premium member reaches the profiles it contacted for free. */
    val accessType get() = AccessType.FREE_ACCESS
    val hasReminderButton get() = canRemind && !isReminded
    val isSecondary get() = isReminded
    val isReminder get() = isReminded
    /** The reminder tip sits on top while a reminder may be sent. */
    val isTopPosition get() = canRemind
    fun remind() = viewModel.remind()
    fun viewContact() = viewModel.viewContact()
    fun openChat() = viewModel.writeMessage()
}
