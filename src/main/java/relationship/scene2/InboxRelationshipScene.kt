/*
 * Turns each relationship state into a scene for an inbox row. onStateChanged matches the state by
 * type, pairs it with a new factory that inflates the right layout, and hands both to the base
 * class's go. A DeclinedMemberViewState or AcceptedChatViewState that continues the previous
 * state's key can also be reported to the inbox parent listener. For a default-access accepted
 * chat, that report replaces the scene swap.
 */
package relationship.scene2

import android.content.Context
import androidx.transition.Fade
import androidx.transition.TransitionSet
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.AcceptedConversationViewState
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import app.carousel.state.BasicViewState
import app.carousel.state.BasicViewState2
import app.carousel.state.BlockedMemberState
import app.carousel.state.BlockedState
import app.carousel.state.CancelledViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.DeclinedState
import app.carousel.state.InvitationSentState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.relationship.scene2.HiddenProfileSceneBinder
import foc.FocUseCase

open class InboxRelationshipScene constructor(
    context: Context, relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val inboxParentActionListener: ActionStateListener<CtaViewState>,
    profileActionListener: ActionStateListener<ProfileEffect>?,
    private val focUsecase : FocUseCase
) : RelationshipSceneBase(context, relationshipViewModel, currentUserGender, profileActionListener) {

    /**
     * This is read on every state change, so setting it only affects later states. While it is
     * null the contact is not hidden.
     */
    var inboxScreen : INBOX_SCREEN? = null

    /**
     * Fades scenes in but leaves view_background out of the fade. addTransition returns the same
     * set, so the result is a TransitionSet holding that single fade.
     */
    override fun getTransitionForScene(): TransitionSet {
        val transitionSet = TransitionSet()
        return Fade(Fade.IN).apply {
            excludeTarget(R.id.view_background, true)
        }.let {
            transitionSet.addTransition(it)
        }
    }

    /**
     * A null last state compares a missing key against the new key, so it matches only when that
     * key is also null.
     */
    protected fun isSameSceneKey(lastViewState : CtaViewState?, newViewState: CtaViewState) =
        newViewState.key() == lastViewState?.key()

    /**
     * In this form the two states must differ, and the new one must be an AcceptedChatViewState
     * that follows an AcceptViewState or a DeclinedMemberViewState. Subclasses may override the
     * rule.
     */
    protected open fun isNewConnectionState(lastViewState: CtaViewState,
                                     newViewState: CtaViewState) =
        lastViewState != newViewState && ((lastViewState is AcceptViewState && newViewState is AcceptedChatViewState)

                || (lastViewState is DeclinedMemberViewState && newViewState is AcceptedChatViewState))

    override fun onStateChanged(viewState: CtaViewState?) {
        val hideContact = (inboxScreen == INBOX_SCREEN.RECEIVED || inboxScreen == INBOX_SCREEN.ACCEPTED)
        // Branches are tested top to bottom and the first matching type wins, so order matters if
        // one state type extends another. A null state matches nothing and leaves the scene
        // unchanged.
        when(viewState) {
            is ConnectSendConfirmState -> {
                go(viewState, SentInvitationSceneFactory(isMale(), focUsecase))
            }
            is MembershipViewState -> {
                go(viewState, ExperimentSceneFactory(whatsappCtaExperiment, isMale(),focUsecase))
            }
            is AcceptViewState -> {
                go(viewState, NoActionSceneFactory())
            }
            is DeclinedState -> {
                go(viewState, DeclinedInvitationSceneFactory(isMale(), hideContact))
            }
            is BasicViewState -> {
                go(viewState, PlainSceneFactory())
            }
            is DeclinedMemberViewState -> {
                // The checks short-circuit left to right, so the !! is reached only after
                // isLastStateInitialized and the key match pass. The scene is swapped whether or
                // not the parent is notified.
                if (isLastStateInitialized() && isSameSceneKey(lastViewState, viewState)
                    && isNewConnectionState(lastViewState!!, viewState)) {
                    inboxParentActionListener.onActionStateReceived(viewState)
                }
                go(viewState, ReceivedInvitationSceneFactory(isMale()))
            }
            is BasicViewState2 -> {
                go(viewState, EmptyStateSceneFactory())
            }
            is CancelledViewState -> {
                go(viewState, CancelledInvitationSceneFactory(isMale(), hideContact))
            }
            is AcceptedChatViewState -> {
                // Example: a previous AcceptViewState followed by an AcceptedChatViewState with
                // the same key and DEFAULT access notifies the parent and keeps the current scene.
                // With FREE_ACCESS or a different key, the access-type scene is shown instead.
                if (isLastStateInitialized() && isSameSceneKey(lastViewState, viewState)
                    && isNewConnectionState(lastViewState!!, viewState) &&
                    viewState.accessType == AccessType.DEFAULT) {
                    inboxParentActionListener.onActionStateReceived(viewState)
                } else {
                    go(viewState, AccessTypeSceneFactory(whatsappCtaExperiment))
                }
            }
            is AcceptedViewState -> {
                go(viewState, ExperimentAccessSceneFactory(whatsappCtaExperiment))
            }
            is InvitationSentState -> {
                go(viewState, ProposalSceneFactory(isMale(),focUsecase))
            }
            is AcceptedConversationViewState -> {
                go(viewState, ProfileAccessSceneFactory(isMale()))
            }
            is BlockedMemberState -> {
                go(viewState, BlockedMemberSceneFactory(isMale()))
            }
            is BlockedState ->{
                go(viewState, HiddenProfileSceneBinder(isMale(), viewState.hiddenReason, hideContact))
            }
        }
    }
}
