/*
 * Extends the profile relationship view manager so that scene changes wait on an animation lock,
 * and animates the move from an access state to a connect-sent confirmation. onStateChanged either
 * triggers the last scene finder's animation and applies the state, or releases the lock. setState
 * picks a scene finder for each state type and calls go, but only while the lock is free.
 * getTransitionForScene supplies the scene transition and, except in the bucket B confirmation
 * case, posts the last received state to the animation channel.
 */
package relationship.scene

import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.relationship.cta.AnimationTrigger
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import malepa.MalePaStatusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import foc.FocUseCase

open class ProfileDetailRelationshipViewManager(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    private val whatsappCtaExperiment: ExperimentBucket,
    coroutineScope: CoroutineScope,
    animationChannel: SendChannel<CtaViewState>,
    focUsecase: FocUseCase,
    malePaStatusUsecase: MalePaStatusUseCase,
    parentActionListener: ActionStateListener<ProfileEffect>
) : ProfileRelationshipViewManager(
    context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment,
    coroutineScope,
    animationChannel,
    focUsecase,
    malePaStatusUsecase,
    parentActionListener
) {
    /**
     * This runs at the start of every onStateChanged call, even for a null state, and is never
     * cleared. It therefore runs again on each later call until it is replaced.
     */
    private var pendingCallback:(()->Unit)? = null

    // While locked, new states are not applied; releasing the lock replays.
    private val animationLock = object : AnimationLock {
        private var locked = false
        override fun isLocked(): Boolean {
            return locked
        }

        override fun lock() {
            locked = true
        }

        override fun release() {
            locked = false
            replay()
        }
    }


    /**
     * With no previous state, the new key is compared with null.
     */
    private fun sameKey(old: CtaViewState?, new: CtaViewState): Boolean {
        return new.key() == old?.key()
    }

    /**
     * Only the last scene finder matters here; if it does not implement AnimationTrigger, nothing
     * happens.
     */
    private fun triggerAnimation(old: CtaViewState, new: CtaViewState) {
        lastSceneFinder?.also { sceneFinder ->
            if (sceneFinder is AnimationTrigger) {
                sceneFinder.trigger()
            }
        }
    }

    private fun isAccessToConnectSend(old: CtaViewState, new: CtaViewState): Boolean {
        // Equal states never count as this transition, even when their types would match.
        if (old == new) return false

        return old is AccessViewState && new is ConnectSendConfirmState
    }

    /**
     * Fades in the bottom CTA container and its message, WhatsApp and contact views together over
     * 300 ms at a linear pace. The set repeats the child's duration and interpolator.
     */
    private fun buildConnectTransition(): TransitionSet {
        val set = TransitionSet()
        val transition = Fade(Fade.IN)
        transition.addTarget(R.id.linear_bottom_cta)
        transition.addTarget(R.id.ctaWriteMessage)
        transition.addTarget(R.id.ctaWhatsapp)
        transition.addTarget(R.id.ctaViewContact)
        transition.addTarget(R.id.tvMessage)
        transition.addTarget(R.id.tv_whatsapp)
        transition.addTarget(R.id.tv_view_contact)

        transition.setInterpolator(LinearInterpolator())
        set.setOrdering(TransitionSet.ORDERING_TOGETHER)
        transition.setDuration(300)
        set.addTransition(transition)

        set.setInterpolator(LinearInterpolator())
        set.setDuration(300)
        set.setOrdering(TransitionSet.ORDERING_TOGETHER)
        return set
    }

    override fun getTransitionForScene(): TransitionSet {
        // The custom fade is used only for a confirmation state in bucket B; every other case
        // keeps the parent's transition with a listener added.
        if (lastReceivedCTAViewState is ConnectSendConfirmState && whatsappCtaExperiment == ExperimentBucket.B) {
            return buildConnectTransition()
        } else {
            val set = super.getTransitionForScene()
            set.addListener(object : TransitionListenerAdapter() {
                // The state is read when the transition starts, not when it is built, and it is
                // sent from a coroutine because send can suspend.
                override fun onTransitionStart(transition: Transition) {
                    lastReceivedCTAViewState?.also {
                        coroutineScope.launch {
                            animationChannel.send(it)
                        }
                    }
                }
            })
            return set
        }
    }

    override fun onStateChanged(viewState: CtaViewState?) {
        pendingCallback?.invoke()
        viewState?.also {
            // Example: the last state is an AccessViewState with key K and the new one is an
            // unequal ConnectSendConfirmState with key K, so the animation fires and then the
            // state is applied. Any other combination releases the lock instead. The !! follows
            // the isLastStateInitialized check.
            if (isLastStateInitialized() && sameKey(lastViewState, viewState) && isAccessToConnectSend(lastViewState!!, viewState)) {
                lastViewState?.let { old -> triggerAnimation(old, viewState) }
                setState(viewState)
            } else {
                animationLock.release()
            }
        }
    }

    fun setPendingCallback(callback: (()->Unit)?) {
        pendingCallback = callback
    }

    protected fun getAnimationLock(): AnimationLock {
        return animationLock
    }

    /**
     * Nothing is applied while the lock is held.
     */
    override fun setState(viewState: CtaViewState) {
        if (!animationLock.isLocked()) {
            when (viewState) {
                is AccessViewState -> {
                    // The tooltip factory is the only finder here that is handed the lock.
                    go(viewState, FreeAccessTooltipFactory(isMale(), animationLock))
                }

                is ConnectSendConfirmState -> {
                    go(viewState, RelationshipStateBinder(isMale(), whatsappCtaExperiment, true, false, focUsecase, allowMalePa))
                }

                is AcceptedChatViewState -> {
                    // showTip is passed as false, so this finder's tooltip helper calls all
                    // receive false.
                    go(viewState, ProfileDetailBindingFinder(isMale(), whatsappCtaExperiment, true, false, allowMalePa))
                }

                is AcceptedViewState -> {
                    go(viewState, ConnectStateBinder(isMale(), whatsappCtaExperiment, true, false, allowMalePa))
                }

                else -> super.onStateChanged(viewState)
            }
        }
    }

    /**
     * Stopping from outside uses the same release as a state change that does not match.
     */
    override fun stopAnimation() {
        animationLock.release()
    }
}
