package app.carousel.state

import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.relationship.AccessType

/** The profile is not contacted; a member who is not premium connects by the access it has. */
data class AccessViewState(
    override val viewModel: ObviTroViewModel,
    val isIgnored: Boolean = false,
    val accessType: AccessType = AccessType.DEFAULT,
    val isVIPProfile: Boolean = false,
    override val profileId: String,
    val isFiltered: Boolean = false
) : CtaViewState() {
    fun connect() = viewModel.connect()
    fun isExclusive() = isVIPProfile
    /** The member asked to connect with the profile; the connect waits in the queue. */
    val isConnected get() = viewModel.isContactConnectRequested()
    /** The queued connect reached the profile. */
    fun isContacted() = viewModel.getRelationshipStatus() == RelationshipStatus.MEMBER_CONTACTED
    /** Reaching the profile needs premium. */
    val isRestricted get() = accessType == AccessType.DEFAULT
    /** A filtered-out profile gets the short card. */
    fun useCompactLayout() = isFiltered
    fun isPremium() = viewModel.isCurrentUserPremium()
    val isFemale get() = viewModel.isCurrentUserFemale()
}
