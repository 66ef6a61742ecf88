/*
 * Shows the call-to-action for one relationship card and animates the switch between its states.
 * onStateChanged goes on only when the new state has the same key() as the last one and the pair
 * is one of three allowed moves. In every other case it releases the shared lock. setState picks a
 * scene finder by state type and hands it to go(). The access and connect finders get
 * animationLock, lock it while they animate, and setState ignores states while it is held.
 */
package app.relationship.animation

import android.content.Context
import androidx.transition.Fade
import androidx.transition.TransitionSet
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.relationship.cta.AnimationTrigger
import app.relationship.cta.ConnectNowSecondaryViewFactory as AccessSceneFactory
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import relationship.scene.AnimationLock

class AnimatedCtaScene(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    actionStateListener: ActionStateListener<ProfileEffect>?,
        private val animationControllerRealtime: AnimationControllerRealtime,
) : RelationshipSceneBase(
    context, relationshipViewModel, currentUserGender, actionStateListener
) {


    /**
     * Queried by ConnectedCtaAnimator both when triggered and again after its progress step, to
     * choose between the full and the short animation.
     */
    interface AnimationControllerRealtime {
        fun isAnimationEnabled(): Boolean
    }

    // Blocks new states while an animation runs; releasing replays the current state.
    private val animationLock = object : AnimationLock {
        private var locked = false
        override fun isLocked(): Boolean {
            return locked
        }

        override fun lock() {
            locked = true
        }

        // The flag is cleared before replay() so that, if replay reaches setState, setState does
        // not return at once on its own lock check.
        override fun release() {
            locked = false
            replay()
        }
    }


    private fun isSameViewState(
        previous: CtaViewState?,
        current: CtaViewState
    ): Boolean {
        // With a null previous, previous?.key() is null, so the result is true only if
        // current.key() is also null.
        return current.key() == previous?.key()
    }

    /**
     * Only a finder that is also an AnimationTrigger is asked to animate out; for
     * ConnectedCtaAnimator this locks animationLock.
     */
    private fun dismissLastScene() {
        lastSceneFinder?.takeIf {
            it is AnimationTrigger
        }?.let {
            (it as AnimationTrigger).trigger()
        }
    }


    /**
     * Allows three moves: Access to ConnectSendConfirm, Connect to Membership, and Connect to
     * ConnectSendConfirm. An equal pair or any other pair, such as Membership back to Connect, is
     * refused.
     */
    private fun isTransitionAllowed(previous: CtaViewState, current: CtaViewState): Boolean {
        if (previous == current) {
            return false
        }
        if (previous is AccessViewState && current is ConnectSendConfirmState) {
            return true
        }
        if (previous is ConnectViewState && current is MembershipViewState) {
            return true
        }
        if (previous is ConnectViewState && current is ConnectSendConfirmState) {
            return true
        }
        return false
    }

    override fun getTransitionForScene(): TransitionSet {
        val transitionSet = TransitionSet().apply {
            addTransition(Fade())
        }
        return transitionSet
    }

    /**
     * Example: the last state is ConnectViewState and the new one is MembershipViewState with the
     * same key. The pair is allowed, so the last scene is dismissed and setState chooses
     * PendingSceneFactory.
     */
    override fun onStateChanged(ctaViewState: CtaViewState?) {
        ctaViewState ?: return
        if (isLastStateInitialized().not() || isSameViewState(lastViewState, ctaViewState).not()) {
            animationLock.release()
            return
        }
        if (isTransitionAllowed(lastViewState!!, ctaViewState)) {
            if (lastViewState != null) {
                // Runs before setState. If the dismissed finder locks the lock, setState returns
                // early, and the lock's later release() calls replay().
                dismissLastScene()
            }
            setState(ctaViewState)
        } else {
            animationLock.release()
            return
        }
    }

    override fun setState(ctaViewState: CtaViewState) {
        if (animationLock.isLocked()) {
            return
        }

        // The confirm and membership scenes get no lock, only a flag that says whether to play
        // CardAnimator.
        when (ctaViewState) {
            is AccessViewState -> {
                go(ctaViewState,
                    AccessSceneFactory(animationLock)
                )
            }

            is ConnectViewState -> {
                go(ctaViewState,
                    ConnectedCtaAnimator(
                        animationLock, animationControllerRealtime
                    )
                )
            }

            is ConnectSendConfirmState -> {
                // Repeats the checks from onStateChanged, so a state without an allowed same-key
                // predecessor is shown without the card animation.
                val shouldAnimate: Boolean =
                    isLastStateInitialized() && isSameViewState(lastViewState, ctaViewState) &&
                            isTransitionAllowed(lastViewState!!, ctaViewState)
                go(ctaViewState,
                    ConnectedSceneFactory(shouldAnimate)
                )
            }

            is MembershipViewState -> {
                val shouldAnimate = isLastStateInitialized() && isSameViewState(lastViewState, ctaViewState) &&
                        isTransitionAllowed(lastViewState!!, ctaViewState)
                go(ctaViewState, PendingSceneFactory(shouldAnimate))
            }
        }
    }


}
