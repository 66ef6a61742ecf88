/*
 * Turns incoming call-to-action view states into scene changes for a relationship view.
 * onStateChanged decides whether a new state re-triggers an animation on the current scene or
 * releases the transition lock. setState dispatches each state type to its own binder through
 * go(), and it drops states while the lock is held. The lock's release calls replay(), and the
 * chosen transition depends on the experiment bucket.
 */
package relationship.scene

import android.content.Context
import android.view.Gravity
import android.view.animation.LinearInterpolator
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.carousel.state.AcceptViewState
import app.carousel.state.AccessViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.EmptyState
import app.carousel.state.InvitationSentState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.relationship.cta.AnimationTrigger
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys
import malepa.MalePaStatusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import foc.FocUseCase

/**
 * A ViewManager class for managing the state of the scene view.
 */

class RelationshipSceneManager(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    whatsappCtaExperiment: ExperimentBucket,
    override val coroutineScope: CoroutineScope,
     override val animationChannel: SendChannel<CtaViewState>,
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
     * If lastViewState is null, its key side is null, so this is true only when the new state's
     * key is also null.
     */
    private fun isSameCtaKey(lastViewState: CtaViewState?, viewState2: CtaViewState): Boolean {
        return viewState2.key() == lastViewState?.key()
    }

    /**
     * Only finders that implement AnimationTrigger react. Any other finder, or a null one, is left
     * alone.
     */
    private fun notifyLastSceneFinder(lastViewState: CtaViewState, viewState: CtaViewState) {
        lastSceneFinder?.also {
            if(it is AnimationTrigger){
                it.trigger()
            }
        }
    }


    /**
     * True only for a real change from an AccessViewState to a ConnectSendConfirmState. Equal
     * states never count, even if they have those types.
     */
    private fun isRetriggerTransition(lastViewState: CtaViewState, viewState: CtaViewState): Boolean {
        if (lastViewState == viewState) {
            return false
        }
        return lastViewState is AccessViewState && viewState is ConnectSendConfirmState
    }

    /**
     * A plain boolean lock whose release also calls replay(), so work that was held back can run
     * once the lock opens.
     */
    private inner class AnimationGate : AnimationLock {

        private var locked = false

        override fun isLocked() = locked

        override fun lock() {
            locked = true
        }

        override fun release() {
            locked = false
            replay()
        }

    }

    /**
     * Shared by setState, stopAnimation and NotContactedBinder. While it is locked, setState
     * ignores every state.
     */
    private val transitionLock: AnimationLock = AnimationGate()

    private val experimentBucket = whatsappCtaExperiment

    /**
     * Bucket B builds its own sequential set: the bottom CTA slides, then the upgrade button and
     * the sent message fade in. Other buckets keep the parent's transition and add a listener.
     */
    override fun getTransitionForScene(): TransitionSet {

        if (experimentBucket == ExperimentBucket.B) {

            val transitionSet = TransitionSet()

            val slide = Slide(Gravity.BOTTOM).also {
                it.addTarget(R.id.linear_bottom_cta)
            }

            transitionSet.addTransition(slide)

            val fade = Fade(Fade.IN).also {
                it.addTarget(R.id.btnUpgrade)
                it.addTarget(R.id.textView_message_sent)
                it.setDuration(100)
                it.setStartDelay(150)
            }

            transitionSet.addTransition(fade)

            transitionSet.setInterpolator(LinearInterpolator())

            // TransitionSet pushes this duration and the interpolator down to both children, so
            // the fade also runs 250 ms. In sequential order the fade starts after the slide, plus
            // its 150 ms delay.
            transitionSet.setDuration(250L)
                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)

            return transitionSet
        }

        return super.getTransitionForScene().also {
            it.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    // At the start of the transition, the latest received state is sent on the
                    // animation channel from a coroutine, so the transition itself never waits on
                    // the send.
                    lastReceivedCTAViewState?.also { viewState ->
                        coroutineScope.launch {
                            animationChannel.send(viewState)
                        }
                    }
                }
            })
        }
    }

    override fun onStateChanged(viewState: CtaViewState?) {

        viewState ?: return
        // Reads the property once, so all checks below see the same snapshot.
        val lastViewState = lastViewState

        if (
            isLastStateInitialized() &&
            isSameCtaKey(lastViewState, viewState) &&
            isRetriggerTransition(lastViewState!!, viewState)
        ) {

            // The last scene finder is notified only when the ALLOW_MALE_PA flag is enabled. The
            // state is still applied either way.
            lastViewState.takeIf { allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED }?.also {
                notifyLastSceneFinder(it, viewState)
            }

            // This still goes through setState, so it does nothing if the lock is held.
            setState(viewState)
            return
        }

        // Any state that is not a retrigger unlocks the gate, and the gate's release replays.
        transitionLock.release()
    }

    override fun setState(ctaViewState: CtaViewState) {

        if (transitionLock.isLocked()) {
            return
        }

        // The first matching type wins. A state that matches none of these types goes to the
        // parent's onStateChanged.
        if (ctaViewState is AccessViewState) {

            go(ctaViewState, NotContactedBinder(isMale(), transitionLock))
        } else if (ctaViewState is AcceptViewState) {
            go(ctaViewState, PendingStateBinder(isMale()))
        } else if (ctaViewState is ConnectSendConfirmState) {
            go(
                ctaViewState,
                RelationshipBindingFactory(
                    isMale(),
                    experimentBucket,
                    true,
                    false,
                    allowMalePa
                )
            )
        } else if (ctaViewState is AcceptedChatViewState) {

            go(
                ctaViewState,
                ProfileDetailBindingFinder(
                    isMale(),
                    experimentBucket,
                    true,
                    false,
                    allowMalePa
                )
            )
        } else if (ctaViewState is AcceptedViewState) {

            go(
                ctaViewState,
                ConnectStateBinder(
                    isMale(),
                    experimentBucket,
                    true,
                    false,
                    allowMalePa
                )
            )
        } else if (ctaViewState is ConnectViewState) {
            go(ctaViewState, ContactStateBinder(isMale()))
        } else if (ctaViewState is MembershipViewState) {
            go(
                ctaViewState,
                VipReminderCtaFactory(
                    isMale(),
                    experimentBucket,
                    false,
                    allowMalePa
                )
            )
        } else if (ctaViewState is InvitationSentState) {

            go(ctaViewState, MembershipStateBinder(isMale()))
        } else if (ctaViewState is EmptyState) {

            go(ctaViewState, MembershipBindingFinder(isMale()))
        } else {

            super.onStateChanged(ctaViewState)
        }
    }

    /**
     * Stopping the animation releases the lock, which also runs replay().
     */
    override fun stopAnimation() {
        transitionLock.release()
    }

}
