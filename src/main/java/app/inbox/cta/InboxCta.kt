/*
 * Maps each inbox call-to-action state to a scene finder and shows it through the inherited go(),
 * while an animation lock holds off new states during the remind animation. onStateChanged is the
 * entry point. When the incoming state shares the last state's scene key and counts as a new
 * connection state, it first triggers the last scene's animation if that scene implements
 * AnimationTrigger, then calls setState; otherwise it releases the lock. Releasing the lock calls
 * the inherited replay(). setState picks the finder by the state's concrete type and does nothing
 * while the lock is held, so a running lock must be released before any further state is drawn.
 */
package app.inbox.cta

import android.content.Context
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import app.carousel.state.BasicViewState
import app.carousel.state.BlockedMemberState
import app.carousel.state.BlockedState
import app.carousel.state.CancelledViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.DeclinedState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.relationship.cta.AnimationTrigger
import com.zalvara.android.ui.relationship.views.DeclinedStateFinder
import foc.FocUseCase
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import relationship.scene.AnimationLock
import relationship.scene2.InboxRelationshipScene
import relationship.scene2.NoActionSceneFactory

open class InboxCta(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val inboxParentActionListener: ActionStateListener<CtaViewState>,
    profileEffectListener: ActionStateListener<ProfileEffect>?,
    private val focUsecase: FocUseCase
) : InboxRelationshipScene(
    context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment,
    inboxParentActionListener,
    profileEffectListener,
    focUsecase
) {

    /**
     * The lock is shared with every RemindCtaScene created here and in subclasses. lock() sets the
     * flag. release() clears it and then calls replay() on this InboxCta, so every release ends in
     * a replay, including the one in onStateChanged's else branch.
     */
    protected val animationLock = object : AnimationLock {

        private var locked = false
        override fun isLocked(): Boolean {
            return locked
        }

        override fun lock() {
            locked = true
        }

        override fun release() {
            locked = false
            // The call is qualified with this@InboxCta because the anonymous object has no replay
            // of its own. It runs after the flag is cleared, so the lock already reads as released
            // during the replay.
            this@InboxCta.replay()
        }
    }

    /**
     * Only a last scene finder that implements AnimationTrigger, such as RemindCtaScene, reacts.
     * Any other finder, or a null one, is skipped by the safe cast.
     */
    private fun releaseLastScene() {
        (lastSceneFinder as? AnimationTrigger)?.trigger()
    }

    /**
     * True when a last state exists, it has the same scene key as the new state, and the pair
     * counts as a new connection state. The !! is reached only after the first two checks pass,
     * because && short-circuits.
     */
    private fun isStateTransitionPending(newViewState: CtaViewState) =
        isLastStateInitialized() && isSameSceneKey(
            lastViewState,
            newViewState
        ) && isNewConnectionState(lastViewState!!, newViewState)


    /**
     * Equal states never count. From BasicViewState, a move to ConnectSendConfirmState or
     * MembershipViewState counts: for example, a last Basic state and a new Membership state give
     * true. Every other pair is left to the base scene's rule.
     */
    override fun isNewConnectionState(lastViewState: CtaViewState, newViewState: CtaViewState) =
        when {
            lastViewState == newViewState -> false
            lastViewState is BasicViewState && newViewState is ConnectSendConfirmState ||
                    lastViewState is BasicViewState && newViewState is MembershipViewState -> true
            else -> super.isNewConnectionState(lastViewState, newViewState)
        }


    /**
     * A null state is ignored. The condition below is the same test as isStateTransitionPending,
     * written inline.
     */
    override fun onStateChanged(ctaViewState: CtaViewState?) {
        ctaViewState?.let {
            if (isLastStateInitialized() && (isSameSceneKey(lastViewState, it)) && isNewConnectionState(
                    lastViewState!!,
                    it
                )
            ) {
                // The outgoing scene is triggered before setState. If it is a clicked
                // RemindCtaScene, it locks at once, so the setState call below returns without
                // drawing and the new state waits for the lock's release.
                if (lastViewState != null)
                    releaseLastScene()
                setState(it)
            } else {
                // Any state that is not a pending transition releases the lock, including the
                // first state seen, and the release also calls replay().
                animationLock.release()
            }
        }

    }

    /**
     * Returns without drawing while the lock is held; the state is not queued here.
     */
    open override fun setState(ctaViewState: CtaViewState) {
        if (!animationLock.isLocked()) {
            // True on the RECEIVED and ACCEPTED inbox tabs. It is passed to the cancelled, hidden
            // and blocked finders.
            val isReceivedScreen =
                (inboxScreen == INBOX_SCREEN.RECEIVED || inboxScreen == INBOX_SCREEN.ACCEPTED)
            when (ctaViewState) {

                is AcceptViewState -> {
                    // Only expired accept states get the animated remind scene, which shares the
                    // lock. Other accept states get a scene from NoActionSceneFactory.
                    if (ctaViewState.isExpired)
                        go(
                            ctaViewState, RemindCtaScene(animationLock)
                        )
                    else
                        go(
                            ctaViewState,
                            NoActionSceneFactory()
                        )
                }

                is DeclinedMemberViewState -> {
                    // The parent listener hears about a declined member only on a pending
                    // transition, but the remind button scene is shown either way.
                    if (isStateTransitionPending(ctaViewState)) {
                        inboxParentActionListener.onActionStateReceived(ctaViewState)
                    }
                    go(
                        ctaViewState,
                        RemindButtonFinder(
                            isMale(),
                            animationLock
                        )
                    )
                }
                is AcceptedChatViewState -> {
                        // The pending flag is evaluated as an argument before go() runs, so it
                        // compares against the lastViewState held before this call.
                        go(
                            ctaViewState,
                            AccessTypeViewFinder(isStateTransitionPending(ctaViewState), isMale())
                        )
                }

                is AcceptedViewState -> {

                    go(
                        ctaViewState,
                        AccessTypeCardFinder(isStateTransitionPending(ctaViewState), isMale()))

                }

                is ConnectSendConfirmState -> {
                    // A repeated ConnectSendConfirmState returns without calling go(), so the
                    // contact tip scene is not rebuilt.
                    if (lastViewState is ConnectSendConfirmState) return
                    go(
                        ctaViewState, ContactTipFinder(
                            isMale(),
                            focUsecase,
                            isStateTransitionPending(ctaViewState)
                        )
                    )
                }

                is MembershipViewState -> {
                    // Same guard as above, for membership states. The WhatsApp finder also
                    // receives the experiment bucket passed to the constructor.
                    if (lastViewState is MembershipViewState) return
                    go(
                        ctaViewState, WhatsappCtaViewFinder(
                            whatsappCtaExperiment,
                            isMale(),
                            focUsecase,
                            isStateTransitionPending(ctaViewState)
                        )
                    )
                }
                is DeclinedState -> {
                    go(
                        ctaViewState,
                        DeclinedStateFinder(isMale())
                    )
                }

                is BasicViewState -> {
                    go(
                        ctaViewState,
                        RemindButtonViewFinder(
                            animationLock
                        )
                    )
                }

                is CancelledViewState -> {
                    go(
                        ctaViewState,
                        CancelledRequestFinder(isMale(), isReceivedScreen)
                    )
                }

                is BlockedState ->
                    go(
                        ctaViewState,
                        ProfileHiddenScene(
                            isMale(),
                            ctaViewState.hiddenReason,
                            isReceivedScreen
                        )
                    )
                is BlockedMemberState ->
                    go(
                        ctaViewState,
                        BlockedMemberViewFinder(isMale(), isReceivedScreen)
                    )

                else -> {
                    // States with no branch here are passed to the base scene's onStateChanged,
                    // not to its setState.
                    super.onStateChanged(ctaViewState)
                }
            }

        }


    }


}
