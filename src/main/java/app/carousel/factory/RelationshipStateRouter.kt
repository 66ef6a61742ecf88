/*
 * Chooses and renders a scene for each CtaViewState the carousel receives. onStateChanged tests
 * the state's runtime type against a fixed list. It passes the state, together with a freshly
 * built factory, to go from RelationshipSceneBase. The context, view model, gender and listener go
 * straight to the base class. Only the two experiment buckets are kept, because the
 * experiment-aware factories need them on every state change.
 */
package app.carousel.factory

import android.content.Context
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.AcceptedConversationViewState
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import app.carousel.state.AccessViewState
import app.carousel.state.BasicViewState
import app.carousel.state.BasicViewState2
import app.carousel.state.BlockedMemberState
import app.carousel.state.BlockedState
import app.carousel.state.CancelledViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.DeclinedState
import app.carousel.state.InvitationSentState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.carousel.state.SameGenderViewState
import app.carousel.state.ViewStateCarouselState
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class RelationshipStateRouter(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    private val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket,
    actionStateListener: ActionStateListener<ProfileEffect>?
) : RelationshipSceneBase(
    context,
    relationshipViewModel,
    currentUserGender,
    actionStateListener
) {

    /**
     * Renders the scene that matches the received [CtaViewState].
     */
    override fun onStateChanged(state: CtaViewState?) {
        // The first matching branch wins, so if one listed type extends another, the earlier check
        // decides the factory. Reordering the chain can change which scene appears. A null state
        // or an unlisted type matches nothing, and go is not called.
        if (state is AccessViewState) {
            go(state, RecentlyJoinedViewFactory())
        } else if (state is ConnectViewState) {
            go(state, ConnectViewFactory())
        } else if (state is ConnectSendConfirmState) {
            // Both experiment buckets go to this factory, which receives no gender flag.
            go(
                state,
                SecondaryExperimentCtaFactory(whatsappExperiment, viewContactOnCarouselExperiment)
            )
        } else if (state is MembershipViewState) {
            // This factory also gets isMale() from the base class, evaluated at the moment the
            // state arrives.
            go(
                state,
                PrimaryExperimentCtaFactory(isMale(), whatsappExperiment, viewContactOnCarouselExperiment)
            )
        } else if (state is InvitationSentState) {
            go(state, InvitationSentFactory())
        } else if (state is BasicViewState) {
            go(state, MemberCanceledFactory())
        } else if (state is AcceptViewState) {
            // An AcceptViewState picks its factory by isExpired: true routes to
            // ExpiredEventConnectFactory, false to EventAcceptViewFactory.
            if (state.isExpired)
                go(state, ExpiredEventConnectFactory())
            else
                go(state, EventAcceptViewFactory())
        } else if (state is DeclinedMemberViewState) {
            go(state, MemberDeclinedFactory(isMale()))
        } else if (state is AcceptedChatViewState) {
            go(state, EventAcceptedFactory())
        } else if (state is AcceptedViewState) {
            // AcceptedChatViewState is tested before ProfileAcceptedViewState (imported as
            // AcceptedViewState), so a state that is both goes to EventAcceptedFactory.
            go(state, EventAcceptedViewFactory())
        } else if (state is DeclinedState) {
            go(state, EventDeclinedViewFactory(isMale()))
        } else if (state is BlockedMemberState) {
            go(state, MemberBlockedFactory(isMale()))
        } else if (state is BasicViewState2) {
            go(state, MemberHiddenFactory())
        } else if (state is CancelledViewState) {
            go(state, EventCancelledViewFactory(isMale()))
        } else if (state is SameGenderViewState) {
            go(state, EventSameGenderViewFactory())
        } else if (state is AcceptedConversationViewState) {
            go(state, EventAcceptedCardFactory())
        } else if (state is BlockedState) {
            go(state, EventHiddenViewFactory(isMale()))
        } else if (state is ViewStateCarouselState) {
            go(state, ViewStateFactory())
        }
    }
}
