/*
 * Routes inbox call-to-action view states to scene finders, choosing each finder by the state's
 * concrete type and passing it gender, experiment and screen flags. onStateChanged filters
 * incoming states. A state that continues the same scene with a new connection step first fires
 * the previous finder's trigger if it is an AnimationTrigger, then is shown through setState. Any
 * other non-null state releases the animation lock instead. The lock is shared with the
 * remind-button finders; while it is held, setState drops every state, and releasing it calls
 * replay.
 */
package app.relationship.scene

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
import app.inbox.cta.AccessTypeCardFinder
import app.inbox.cta.AccessTypeViewFinder
import app.inbox.cta.BlockedMemberViewFinder
import app.inbox.cta.CancelledRequestFinder
import app.inbox.cta.ContactTipFinder
import com.zalvara.android.ui.relationship.views.DeclinedStateFinder
import app.inbox.cta.ProfileHiddenScene
import relationship.scene2.NoActionSceneFactory
import app.inbox.cta.RemindButtonFinder
import app.inbox.cta.WhatsappCtaViewFinder
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.relationship.cta.AnimationTrigger
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import relationship.scene.AnimationLock
import relationship.scene2.InboxRelationshipScene
import app.inbox.cta.RemindButtonViewFinder
import foc.FocUseCase

class InboxCtaPresenter(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    private val whatsappCtaExperiment2: ExperimentBucket,
    private val inboxParentActionListener2: ActionStateListener<CtaViewState>,
    profileEffectListener: ActionStateListener<ProfileEffect>?,
    private val focUsecase2: FocUseCase,
): InboxRelationshipScene(
    context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment2,
    inboxParentActionListener2,
    profileEffectListener,
    focUsecase2
) {

    /**
     * locked starts false, so states pass freely until a finder holding this guard calls lock.
     */
    private val lockGuard = object: AnimationLock {
        private var locked = false
        override fun isLocked() = locked
        override fun lock() { locked = true }

        override fun release() {
            // The flag is cleared before replay, so any setState reached from replay is not
            // rejected by the lock check.
            locked = false
            replay()
        }
    }

    /**
     * Only a last finder that implements AnimationTrigger reacts; for any other finder this does
     * nothing.
     */
    private fun dismissLastScene() {
        val scene = lastSceneFinder
        if (scene is AnimationTrigger) {
            scene.trigger()
        }
    }

    /**
     * This is the same three-part test as onStateChanged's second branch. setState reuses it to
     * give finders a flag saying whether this state continues the last one with a new connection
     * step.
     */
    private fun isTransitionAllowed(ctaViewState: CtaViewState): Boolean {
        return isLastStateInitialized() &&
            isSameSceneKey(lastViewState, ctaViewState) &&
            isNewConnectionState(lastViewState!!, ctaViewState)
    }

    // An unchanged state is never new; a basic state moving to a connect-sent or membership state always is.
    override fun isNewConnectionState(
        lastViewState: CtaViewState,
        newViewState: CtaViewState
    ): Boolean {
        // The inequality test comes first, so even a pair the parent would accept is rejected when
        // the two states are equal. Unequal pairs outside the two basic-state cases are decided by
        // the parent.
        return lastViewState != newViewState
        && ((lastViewState is BasicViewState
            && newViewState is ConnectSendConfirmState)
        || (lastViewState is BasicViewState
            && newViewState is MembershipViewState)
        || super.isNewConnectionState(lastViewState, newViewState))
    }

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        when {
            // Null states are ignored and leave the lock unchanged.
            ctaViewState == null -> {}
            isLastStateInitialized() && isSameSceneKey(lastViewState, ctaViewState) && isNewConnectionState(lastViewState!!, ctaViewState) ->{
                // Dismissal runs before setState, so the trigger reaches the finder that was
                // showing before this state.
                lastViewState?.let { dismissLastScene() }
                setState(ctaViewState)
            }
            else -> lockGuard.release()
        }
    }

    override fun setState(ctaViewState: CtaViewState) {
        // While locked, each incoming state is dropped here rather than queued.
        if (lockGuard.isLocked())
            return

        // True only on the RECEIVED and ACCEPTED inbox screens; only the cancelled, blocked and
        // blocked-member finders receive it.
        val isReceiedOrAcceptedScreen = inboxScreen == INBOX_SCREEN.RECEIVED || inboxScreen == INBOX_SCREEN.ACCEPTED
        // Branches are tested top to bottom, so if state types share a supertype the first
        // matching branch wins; unmatched types go to the parent's onStateChanged.
        when(ctaViewState) {
            is AcceptViewState -> {
                this.go(ctaViewState, NoActionSceneFactory())
            }
            is DeclinedMemberViewState -> {
                // The parent listener is told about a declined member only on an allowed
                // transition, but the remind button is shown in either case.
                if (isTransitionAllowed(ctaViewState)) {
                    inboxParentActionListener2.onActionStateReceived(ctaViewState)
                }
                go(ctaViewState, RemindButtonFinder(isMale(), lockGuard))
            }

            is AcceptedChatViewState ->
                go(ctaViewState, AccessTypeViewFinder(isTransitionAllowed(ctaViewState), isMale()))

            is AcceptedViewState ->
                go(ctaViewState, AccessTypeCardFinder(isTransitionAllowed(ctaViewState), isMale()))

            // Repeated connect-sent or membership states keep the current scene instead of reloading it.
            is ConnectSendConfirmState -> {
                if (lastViewState is ConnectSendConfirmState) {
                    return
                }
                // For example, a BasicViewState followed by a ConnectSendConfirmState with the
                // same scene key passes isTransitionAllowed, so ContactTipFinder receives true.
                go(ctaViewState, ContactTipFinder(isMale(), focUsecase2, isTransitionAllowed(ctaViewState)))
            }
            is MembershipViewState -> {
                if (lastViewState is MembershipViewState)
                    return
                go(ctaViewState, WhatsappCtaViewFinder(whatsappCtaExperiment2, isMale(), focUsecase2, isTransitionAllowed(ctaViewState)))
            }
            is DeclinedState ->
                go(ctaViewState, DeclinedStateFinder(isMale()))
            is BasicViewState ->
                go(ctaViewState, RemindButtonViewFinder(lockGuard))

            is CancelledViewState -> go(ctaViewState, CancelledRequestFinder(isMale(), isReceiedOrAcceptedScreen))

            is BlockedState -> go(ctaViewState, ProfileHiddenScene(isMale(), ctaViewState.hiddenReason, isReceiedOrAcceptedScreen))

            is BlockedMemberState -> go(ctaViewState, BlockedMemberViewFinder(isMale(), isReceiedOrAcceptedScreen))

            else -> super.onStateChanged(ctaViewState)
        }
    }
}
