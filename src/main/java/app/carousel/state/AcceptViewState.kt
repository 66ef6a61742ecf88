package app.carousel.state

import com.zalvara.android.ui.relationship.AccessType

/** The profile's invitation waits for the member's answer. */
data class AcceptViewState(
    override val viewModel: ObviTroViewModel,
    val accessType: AccessType = AccessType.DEFAULT,
    val isVIPProfile: Boolean = false,
    override val profileId: String,
    val isExpired: Boolean = false,
    val isWithCelebration: Boolean = false
) : CtaViewState() {
    fun accept() = viewModel.accept()
    fun decline() = viewModel.declineInvite()
    /** An expired invitation is only accepted, not declined. */
    fun isPrimary() = isExpired
    /** Without the celebration the invitation gets the plain card. */
    fun isSimple() = !isWithCelebration
    val isCompact get() = isPrimary()
}
