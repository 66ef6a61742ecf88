package app.carousel.state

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
    fun isPremium() = viewModel.isCurrentUserPremium()
}
