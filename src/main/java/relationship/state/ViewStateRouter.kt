/*
 * Routes each incoming CtaViewState to the binder or factory that renders its scene, through go
 * from RelationshipSceneBase. onStateChanged re-renders only when the new state shares its key
 * with the last state but is not equal to it. In every other case it releases the animation lock
 * instead. The lock is shared with the animated binders, and setState drops any state while it is
 * held. Releasing the lock calls replay.
 */
package relationship.state

import android.content.Context
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import app.carousel.state.AccessViewState
import app.carousel.state.BasicViewState
import app.carousel.state.BasicViewState2
import app.carousel.state.BlockedMemberState
import app.carousel.state.BlockedState
import app.carousel.state.CancelledViewState
import app.carousel.state.ConnectBlockedState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.DeclinedState
import app.carousel.state.ObviTroViewModel
import app.carousel.state.SameGenderViewState
import app.carousel.state.UnavailableState
import app.onboarding.views.ConnectSendConfirmFactory
import app.onboarding.views.MatchAcceptedOnboardingFactory
import app.onboarding.views.ProfileAcceptedFactory
import app.onboarding.views.ProfileCancelledFactory
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.relationship.AnimatedActionBinder
import app.relationship.AnimatedConnectBinder
import app.relationship.AnimatedDeclineBinder
import app.relationship.BasicViewState2Binder
import app.relationship.BlockedEventBinder
import app.relationship.BlockedMemberBinder
import app.relationship.ConnectStateBinder
import app.relationship.DeclinedEventBinder
import app.relationship.DeclinedMemberBinder
import app.relationship.HiddenEventBinder
import app.relationship.SameGenderEventBinder
import app.relationship.cta.AnimationTrigger
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import relationship.scene.AnimationLock

internal class ViewStateRouter(
    context: Context,
    enabled: Boolean,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    observer: ActionStateListener<ProfileEffect>?
) :
    RelationshipSceneBase(context, relationshipViewModel, currentUserGender, observer) {

    /**
     * A single boolean flag: lock sets it, and release clears it before calling replay.
     */
    private val stateLock = object : AnimationLock {
        private var lock: Boolean = false
        override fun isLocked(): Boolean = lock
        override fun lock() {
            lock = true
        }

        override fun release() {
            lock = false
            replay()
        }
    }

    private fun isSameContent(lastViewState: CtaViewState?, newViewState: CtaViewState): Boolean {
        // With a null last state the safe call yields null, so the two match only if the new key
        // is null as well.
        return newViewState.key() == lastViewState?.key()
    }

    private fun dismissLastScene() {
        val lastScene = lastSceneFinder
        // Only a last scene that implements AnimationTrigger is notified; any other scene is left
        // alone.
        if (lastScene != null && lastScene is AnimationTrigger) {
            lastScene.trigger()
        }
    }

    /**
     * Uses equals, so two instances that compare equal count as unchanged.
     */
    fun isStateChanged(lastViewState:CtaViewState, newViewState:CtaViewState) = lastViewState != newViewState

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        if (ctaViewState == null) return
        // Example: last key "A" and new key "A" with different content dismisses the old scene and
        // calls setState; new key "B", or a state equal to the last, skips setState.
        if (isLastStateInitialized() && isSameContent(lastViewState, ctaViewState)
            && isStateChanged(lastViewState!!, ctaViewState)) {
            if (lastViewState != null) {
                // notify the previous scene before moving to the new state
                dismissLastScene()
            }
            setState(ctaViewState)
            return
        }
        // Reached when there is no last state, the key differs, or the state is unchanged; the
        // lock is cleared and nothing is rendered here.
        stateLock.release()
    }


    override fun setState(ctaViewState: CtaViewState) {
        // While the lock is held, every state is dropped, including ones forwarded from
        // onStateChanged.
        if (stateLock.isLocked()) return
        // Branches are tested top to bottom, so a state matching several types takes the first.
        // Only the BasicViewState, AccessViewState and AcceptViewState binders receive stateLock.
        when (ctaViewState) {
            is UnavailableState -> {
                go(ctaViewState, BlockedEventBinder())
            }
            is ConnectBlockedState -> {
                go(ctaViewState, ConnectStateBinder())
            }
            is AcceptedChatViewState -> {
                go(ctaViewState, MatchAcceptedOnboardingFactory())
            }
            is BlockedMemberState -> {
                go(ctaViewState, BlockedMemberBinder())
            }
            is BasicViewState -> {
                go(ctaViewState, AnimatedConnectBinder(stateLock))
            }
            is ConnectSendConfirmState -> {
                go(ctaViewState, ConnectSendConfirmFactory())
            }
            is DeclinedMemberViewState -> {
                go(ctaViewState, DeclinedMemberBinder())
            }
            is BasicViewState2 -> {
                go(ctaViewState, BasicViewState2Binder())
            }
            is AccessViewState -> {
                go(ctaViewState, AnimatedDeclineBinder(stateLock))
            }
            is AcceptedViewState -> {
                go(ctaViewState,ProfileAcceptedFactory())
            }
            is CancelledViewState -> {
                go(ctaViewState,ProfileCancelledFactory())
            }
            is AcceptViewState -> {
                go(ctaViewState, AnimatedActionBinder(stateLock))
            }
            is DeclinedState -> {
                go(ctaViewState, DeclinedEventBinder())
            }
            is BlockedState -> {
                go(ctaViewState, HiddenEventBinder())
            }
            is SameGenderViewState -> {
                go(ctaViewState, SameGenderEventBinder())
            }
            else -> {

            }
        }
    }
}
