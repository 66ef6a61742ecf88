/*
 * Routes each CTA state change to a finder built for that state's type and hands both to go from
 * RelationshipSceneBase. A new finder is created on every change, with isMale() evaluated at that
 * moment. focUsecase is kept only to pass to the finder for ConnectSendConfirmState.
 */
package relationship.scene

import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import android.content.Context
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import foc.FocUseCase

/**
 * Routes each relationship CTA view state to the scene finder that renders it.
 */
class RelationshipStateDispatcher(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    private val focUsecase: FocUseCase,
    parentActionListener: ActionStateListener<ProfileEffect>,
) : RelationshipSceneBase(context, relationshipViewModel, currentUserGender, parentActionListener) {

    override fun onStateChanged(viewState: CtaViewState?) {
        // The when has no else, so a null state or any other CtaViewState type is ignored. The
        // first matching is-check wins.
        when (viewState) {
            is AccessViewState -> go(viewState, ProfileCardBindingFinder(isMale()))
            is ConnectViewState -> go(viewState, CtaSceneFinder())
            is ConnectSendConfirmState -> go(viewState, FilteredOutCommunicationBinder(isMale(),false,focUsecase))
            is MembershipViewState -> go(viewState, MembershipViewFactory(isMale(),false))
        }
    }
}
