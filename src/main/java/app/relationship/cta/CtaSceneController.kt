/*
 * Picks and shows the call-to-action scene for each new view state while keeping scene changes
 * clear of running animations. onStateChanged checks whether a change between two states with the
 * same key is one of the animated transitions. If so, it triggers the outgoing scene's animation
 * and then calls setState, which draws nothing while the lock is held. Releasing the wrapped lock
 * after an animation ends, in stopAnimation or on any non-animated change calls replay() on the
 * base class.
 */
package app.relationship.cta

import relationship.scene.AnimationLock
import android.content.Context
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.AcceptedConversationViewState
import app.carousel.state.ProfileAcceptedViewState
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
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

internal class CtaSceneController(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    animationLock: AnimationLock,
    private val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket,
    parentActionListener: ActionStateListener<ProfileEffect>
) : RelationshipSceneBase(
    context,
    relationshipViewModel,
    currentUserGender,
    parentActionListener
) {

    // Wraps the shared lock; releasing it replays the pending state
    private val animLock: AnimationLock = object : AnimationLock {
        // Tracks only lock and release calls made through this wrapper. isLocked answers from this
        // flag and does not query the shared lock.
        private var locked = false
        override fun isLocked() = locked
        override fun lock() {
            locked = true
            animationLock.lock()
        }

        // The flag is cleared before replay(), so a setState reached from the replay is not
        // skipped by its isLocked check.
        override fun release() {
            locked = false
            animationLock.release()
            replay()
        }
    }

    /**
     * True when both states report the same key(). A null lastState compares as a null key.
     */
    private fun isSameStateKind(lastState: CtaViewState?, newState: CtaViewState): Boolean =
        newState.key() == lastState?.key()

    /**
     * Only a last scene finder implementing AnimationTrigger, such as AcceptCtaViewFactory, is
     * told to play its animation. Any other finder is left untouched.
     */
    private fun dismissLastScene(lastState: CtaViewState, newState: CtaViewState) {
        lastSceneFinder?.let {
            if (it is AnimationTrigger) it.trigger()
        }
    }

    private fun shouldAnimateTransition(
        lastState: CtaViewState?,
        newState: CtaViewState
    ): Boolean =
        when {
            // Equal states never animate. True comes back only for the three listed pairs, for
            // example AcceptViewState to AcceptedChatViewState.
            lastState == newState -> false
            lastState is AccessViewState && newState is ConnectSendConfirmState -> true
            lastState is ConnectViewState && newState is MembershipViewState -> true
            lastState is AcceptViewState && newState is AcceptedChatViewState -> true
            else -> false
        }


    override fun onStateChanged(viewState: CtaViewState?) {
        if (viewState != null) {
            // Example: the last state is AcceptViewState after its button was clicked, and an
            // AcceptedChatViewState with the same key arrives. The accept factory locks and starts
            // its morph, and the setState call below is skipped by the lock. When the animation
            // ends, it releases the lock and calls replay().
            if (isLastStateInitialized() && isSameStateKind(lastViewState, viewState)) {
                if (shouldAnimateTransition(
                        lastViewState!!,
                        newState = viewState
                    )
                ) {
                    lastViewState?.let { dismissLastScene(it, viewState) }
                    setState(viewState)
                    return
                }
            }
            // Every non-null change that does not animate releases the lock, clearing any lock
            // left from a transition. A null state is ignored entirely.
            animLock.release()
        }
    }

    override fun setState(ctaViewState: CtaViewState) {
        // While locked, the new state is not drawn here. The branches are tested top to bottom, so
        // the first matching type picks the factory, and an unmatched type leaves the current
        // scene as it is.
        if (!animLock.isLocked()) {
            when (ctaViewState) {
                is AccessViewState -> go(
                    ctaViewState,
                    ConnectNowSecondaryViewFactory(animLock)
                )


                is ConnectViewState -> go(ctaViewState, ConnectNowViewFactory(animLock))

                is ConnectSendConfirmState -> go(
                    ctaViewState,
                    WhatsappCtaViewFactory(
                        whatsappExperiment,
                        viewContactOnCarouselExperiment
                    )
                )

                is MembershipViewState -> go(
                    ctaViewState,
                    ChatCtaViewFactory(
                        isMale(),
                        viewContactOnCarouselExperiment
                    )
                )

                is InvitationSentState -> go(ctaViewState, ProfileViewFactory())

                is BasicViewState -> go(ctaViewState, CancelledMemberViewFactory())

                is AcceptViewState -> go(ctaViewState, AcceptCtaViewFactory(animLock))

                is DeclinedMemberViewState -> {
                    go(ctaViewState, DeclinedMemberViewFactory(isMale()))
                }

                is AcceptedChatViewState -> {
                    go(ctaViewState, ActiveMemberViewFactory())
                }

                is ProfileAcceptedViewState -> {
                    go(ctaViewState, ActiveCtaViewFactory())
                }

                is DeclinedState -> {
                    go(ctaViewState, DeclinedCarouselViewFactory(isMale()))
                }

                is BlockedMemberState -> {
                    go(ctaViewState, BlockedMemberViewFactory(isMale()))
                }

                is BasicViewState2 -> {
                    go(ctaViewState, HiddenMemberViewFactory())
                }

                is CancelledViewState -> {
                    go(ctaViewState, CancelledCarouselViewFactory(isMale()))
                }

                is SameGenderViewState -> {
                    go(ctaViewState,SameGenderViewFactory())
                }

                is AcceptedConversationViewState -> {
                    go(ctaViewState, ActiveStateViewFactory())
                }

                is BlockedState -> {
                    go(ctaViewState, HiddenMemberCtaViewFactory(isMale()))
                }

                else -> {
                }
            }
        }
    }

    /**
     * Releasing here clears the local flag, releases the shared lock and calls replay(), even if
     * no animation was running.
     */
    override fun stopAnimation() {
        animLock.release()
    }
}
