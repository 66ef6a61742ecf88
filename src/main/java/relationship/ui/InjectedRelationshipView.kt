/*
 * Hosts the relationship scenes, injecting its dependencies when it is created. Both premium
 * accept events are confirmed on the spot, and every other event goes to the base class. Each
 * incoming call-to-action state is passed to go together with a newly created scene factory. Two
 * of those factories also take lastViewState from the base class, so which scene appears can
 * depend on the state that was shown before.
 */
package relationship.ui

import android.content.Context
import app.carousel.state.AccessViewState
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.AcceptedConversationViewState
import app.carousel.state.ProfileAcceptedViewState
import app.carousel.state.BasicViewState
import app.carousel.state.BasicViewState2
import app.carousel.state.BlockedMemberState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.CancelledViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.DeclinedState
import app.carousel.state.InvitationSentState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.carousel.state.SameGenderViewState
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.di3.InjectorHolder
import com.zalvara.android.model.relationship.PremiumAccept
import com.zalvara.android.model.relationship.PrimiumAcceptWithCelebration
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import relationship.RelationshipRepository

open class InjectedRelationshipView(
        context: Context,
        relationshipViewModel: ObviTroViewModel,
        currentUserGender: GenderEnum,
        actionStateListener: ActionStateListener<ProfileEffect>
): RelationshipSceneBase(context, relationshipViewModel, currentUserGender, actionStateListener) {

    /**
     * Runs after the RelationshipSceneBase constructor has finished, so anything injected here is
     * not yet set while the base class is being constructed.
     */
    init {
        InjectorHolder.injector.inject(this)
    }

    /**
     * Premium accept events never reach super.onEvent; they are answered directly through their
     * own callbacks.
     */
    override fun onEvent(relationshipEvent: RelationshipEvents) {
        when (relationshipEvent) {
            is PremiumAccept -> {
                // Confirms with an empty message and false flag; the same reply is given for the
                // celebration variant below.
                relationshipEvent.callback.acceptConfirmed(RelationshipRepository.Message("", false))
            }
            is PrimiumAcceptWithCelebration -> {
                relationshipEvent.callback.acceptConfirmed(RelationshipRepository.Message("", false))
            }
            else -> {
                // Every event that is not a premium accept keeps the base-class handling.
                super.onEvent(relationshipEvent)
            }
        }
    }


    /**
     * Branches are tested from top to bottom and at most one go call is made; a null or unlisted
     * state matches nothing and no scene is requested.
     */
    override fun onStateChanged(ctaViewState: CtaViewState?) {
        when {
            ctaViewState is AccessViewState -> go(ctaViewState, AccessTypeSceneFactory())
            ctaViewState is ConnectViewState -> go(ctaViewState, ConnectInvitationSceneFactory())
            // The factory gets the viewer's gender plus true when the previous state was an
            // AccessViewState, e.g. moving from access to send-confirm passes true.
            ctaViewState is ConnectSendConfirmState -> go(ctaViewState, InvitationSentByViewerSceneFactory(currentUserGender, lastViewState is AccessViewState))
            ctaViewState is MembershipViewState -> go(ctaViewState, InvitationSentSceneFactory())
            ctaViewState is InvitationSentState -> go(ctaViewState, InvitationSentForFemaleSceneFactory())
            // chatEnabled is true when the previous state was an AcceptViewState, which makes the
            // factory show the exclamation message regardless of access type.
            ctaViewState is AcceptedChatViewState -> go(ctaViewState, AcceptedChatAccessViewFactory(lastViewState is AcceptViewState))
            ctaViewState is AcceptedConversationViewState -> go(ctaViewState, AcceptedChattingViewFactory())
            ctaViewState is ProfileAcceptedViewState -> go(ctaViewState, AcceptedMemberViewFactory())
            // BasicViewState is checked before AcceptViewState, so if a state were both, the
            // cancelled-invitation scene would win.
            ctaViewState is BasicViewState -> go(ctaViewState, CancelledInvitationSceneFactory())
            ctaViewState is AcceptViewState -> {
                // Celebration accepts get the pending-request layout; all other accepts get the
                // accepted-chat layout with the state bound.
                if (ctaViewState.isWithCelebration)
                    go(ctaViewState, PendingRequestViewFactory())
                else
                    go(ctaViewState, AcceptedViewStateViewFactory())
            }
            // DeclinedMemberViewState and DeclinedState go to different factories; the second uses
            // the fixed declined message.
            ctaViewState is DeclinedMemberViewState -> go(ctaViewState, DeclinedInvitationSceneFactory())
            ctaViewState is DeclinedState -> go(ctaViewState, DeclinedInvitationViewFactory())
            ctaViewState is CancelledViewState -> go(ctaViewState, CancelledInvitationDotViewFactory())
            ctaViewState is SameGenderViewState -> go(ctaViewState, SameGenderChatSceneFactory())
            // BasicViewState2 is listed separately from BasicViewState and gets the hidden-profile
            // scene.
            ctaViewState is BasicViewState2 -> go(ctaViewState, HiddenProfileSceneFactory())
            ctaViewState is BlockedMemberState -> go(ctaViewState, BlockedMemberSceneFactory())
        }
    }
}
