package app.carousel.state

import com.zalvara.android.model.relationship.RelationshipStatus

/** A premium member has not contacted the profile yet. */
data class ConnectViewState(
    override val viewModel: ObviTroViewModel,
    val isIgnored: Boolean,
    val isVIPProfile: Boolean,
    override val profileId: String,
    val isFiltered: Boolean
) : CtaViewState() {
    fun connect() = viewModel.connect()
    /** A filtered-out profile gets the gendered card. */
    fun isMaleLayout() = isFiltered
    fun isStatusLayout() = isIgnored
    val isSecondary get() = isIgnored
    val isPaid get() = viewModel.isCurrentUserPremium()
    /** A VIP profile gets the tip on connecting. */
    val showTip get() = isVIPProfile
    /** The member's connect waits in the queue. */
    val isConnectSent get() = viewModel.isContactConnectRequested()
    val isConnectAccepted get() = viewModel.getRelationshipStatus() == RelationshipStatus.PROFILE_ACCEPTED
}
