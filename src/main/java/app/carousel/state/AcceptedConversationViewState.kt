/*
 * Has the same two forwarding actions as the accepted-chat state, plus a premium flag. Its marker
 * interfaces add hidden-contact handling and leave out both tip markers.
 */
package app.carousel.state

import com.zalvara.android.ui.relationship.AccessType

/** The member accepted a VIP profile's invitation. */
data class AcceptedConversationViewState(
    override val viewModel: ObviTroViewModel,
    val accessType: AccessType,
    override val profileId: String,
    val isPremium: Boolean
) : CtaViewState(), MembershipAwareState, ImageAwareState, ContactAwareState, HiddenAwareState {
    override fun viewContact() = viewModel.viewContact()
    fun writeMessage() = viewModel.writeMessage()
}
