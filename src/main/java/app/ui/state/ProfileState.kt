/*
 * Sealed set of profile screen states: idle, refreshing, loading, a loaded page with paging info,
 * empty, dismissed, and two premium prompts that each carry an AvatarSet.
 */
package app.ui.state

import avatar.AvatarSet

sealed class ProfileState {

    object Idle : ProfileState()
    object Refreshing : ProfileState()
    object Loading : ProfileState()
    data class PageLoadedState(val profiles: List<String>, val hasNextPage: Boolean, val totalCount: Int) : ProfileState()
    object Empty : ProfileState()
    object Dismissed : ProfileState()
    data class PremiumPitch(val avatars : AvatarSet, val paymentReferral : String): ProfileState()
    data class ConnectAllConfirmationPremium(val avatars : AvatarSet, val message : String) : ProfileState()
}
