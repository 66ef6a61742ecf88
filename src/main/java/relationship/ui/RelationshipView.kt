/*
 * Hosts the relationship scenes without dependency injection and maps each call-to-action state to
 * the alternate set of scene factories. Both premium accept events are confirmed at once through
 * their callbacks, and all other events are left to the base class. onStateChanged creates a new
 * factory for every state change and passes it to go; the accepted-chat branch reads
 * lastViewState, and the declined branch passes the viewer's gender along.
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
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.model.relationship.PremiumAccept
import com.zalvara.android.model.relationship.PrimiumAcceptWithCelebration
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import relationship.RelationshipRepository

open class RelationshipView(context: Context,
      relationshipViewModel: ObviTroViewModel,
      currentUserGender: GenderEnum,
      actionStateListener: ActionStateListener<ProfileEffect>
  ): RelationshipSceneBase(context, relationshipViewModel, currentUserGender, actionStateListener) {

    /**
     * PremiumAccept and PrimiumAcceptWithCelebration never reach super.onEvent; each is confirmed
     * through its own callback.
     */
    override fun onEvent(relationshipEvent: RelationshipEvents) {
        when (relationshipEvent) {
            is PremiumAccept -> {
                // Replies with an empty message and a false flag, the same as the celebration case
                // below.
                relationshipEvent.callback.acceptConfirmed(RelationshipRepository.Message("", false))
            }
            is PrimiumAcceptWithCelebration -> {
                relationshipEvent.callback.acceptConfirmed(RelationshipRepository.Message("", false))
            }
            else -> {
                // Every other event keeps the base-class behaviour.
                super.onEvent(relationshipEvent)
            }
        }
    }


    /**
     * Exactly one branch runs for a listed state; a null or unlisted state triggers no go call.
     */
    override fun onStateChanged(ctaViewState: CtaViewState?) {
        when {
            ctaViewState is AccessViewState -> go(ctaViewState, AccessTypeStateSceneFactory())
            ctaViewState is ConnectViewState -> go(ctaViewState, ConnectInvitationAltSceneFactory())
            ctaViewState is ConnectSendConfirmState -> go(ctaViewState, RequestSentAltSceneFactory())
            ctaViewState is MembershipViewState -> go(ctaViewState, RequestSentSceneFactory())
            ctaViewState is InvitationSentState -> go(ctaViewState, RequestSentForFemaleSceneFactory())
            // The argument is true only when the previous state was an AcceptViewState.
            ctaViewState is AcceptedChatViewState -> go(ctaViewState, AcceptedConversationViewFactory(lastViewState is AcceptViewState))
            ctaViewState is AcceptedConversationViewState -> go(ctaViewState, AcceptedConversationPlainViewFactory())
            ctaViewState is ProfileAcceptedViewState -> go(ctaViewState, AcceptedConversationBindingFactory())
            // Celebration accepts show the pending-request layout; the rest show the accepted-chat
            // layout with the state bound.
            ctaViewState is AcceptViewState -> {
                if (ctaViewState.isWithCelebration)
                    go(ctaViewState, PendingRequestViewFactory())
                else
                    go(ctaViewState, PendingViewStateViewFactory())
            }
            // BasicViewState is tested after AcceptViewState here, the opposite order from
            // InjectedRelationshipView.
            ctaViewState is BasicViewState -> go(ctaViewState, CancelledInvitationStateSceneFactory())
            ctaViewState is DeclinedMemberViewState -> go(ctaViewState, DeclinedInvitationStateSceneFactory())
            // The viewer's gender decides the pronoun, so a FEMALE viewer sees "He Declined your
            // Invitation" and any other gender sees "She".
            ctaViewState is DeclinedState -> go(ctaViewState, DeclinedByGenderViewFactory(currentUserGender))
            // Uses the cancelled message without a trailing period, unlike the dotted variant
            // chosen by InjectedRelationshipView.
            ctaViewState is CancelledViewState -> go(ctaViewState, CancelledInvitationViewFactory())
            ctaViewState is SameGenderViewState -> go(ctaViewState, SameGenderChatAltSceneFactory())
            ctaViewState is BasicViewState2 -> go(ctaViewState, HiddenProfileAltSceneFactory())
            ctaViewState is BlockedMemberState -> go(ctaViewState, BlockedMemberAltSceneFactory())
        }
    }
}
