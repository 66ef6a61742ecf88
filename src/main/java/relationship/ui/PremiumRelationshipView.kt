/*
 * Keeps every scene and event rule of RelationshipView except accept states, which always get the
 * pending-request scene whether or not they carry a celebration.
 */
package relationship.ui

import android.content.Context
import app.carousel.state.AcceptViewState
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.ui.profile.detail.data.GenderEnum

class PremiumRelationshipView(context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    actionStateListener: ActionStateListener<ProfileEffect>
): RelationshipView(context, relationshipViewModel, currentUserGender, actionStateListener) {

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        // Because this check runs before the parent's mapping, the parent's celebration branch is
        // never reached from here, so PendingViewStateViewFactory is not used by this view.
        if (ctaViewState is AcceptViewState) {
            go(ctaViewState, PendingRequestViewFactory())
        } else {
            // Every other state, including null, is handed to the parent's mapping unchanged.
            super.onStateChanged(ctaViewState)
        }
    }
}
