/*
 * Carries an accepted-chat card's profile id and access type, and passes its view-contact and
 * write-message taps unchanged to viewModel.
 */
package app.carousel.state

import com.zalvara.android.ui.relationship.AccessType

/** The member accepted the profile's invitation: they may chat. */
data class AcceptedChatViewState(
    override val viewModel: ObviTroViewModel,
    val accessType: AccessType,
    override val profileId: String
) : CtaViewState(), MembershipAwareState, ContactAwareState, ImageAwareState, TipState, BasicTipState {
    override fun viewContact() = viewModel.viewContact()
    fun writeMessage() = viewModel.writeMessage()
}
