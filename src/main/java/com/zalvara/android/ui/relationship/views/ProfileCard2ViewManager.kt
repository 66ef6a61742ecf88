/*
 * Turns each CtaViewState into a binder or scene finder, hands it to go() from
 * RelationshipSceneBase, and picks the transition used for that scene change. For several states
 * it first works out shouldTransition: a last state exists, it has the same key as the new one,
 * and the pair appears in isTransitionBetween. The transition depends on whatsappExperimentBucket.
 * In bucket B, selected states get a slide-then-fade set and are sent on animationChannel as soon
 * as the set is built. Other buckets send the state when the base transition starts. After
 * start(), each malePaStatusUsecase emission rebinds the last received state on
 * profileCardCoroutineScope.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.Gravity
import android.view.animation.LinearInterpolator
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.AcceptedConversationViewState
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import app.carousel.state.BasicViewState
import app.carousel.state.BasicViewState2
import app.carousel.state.CancelledViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.InvitationSentState
import app.carousel.state.MembershipViewState
import app.carousel.state.AccessViewState
import app.carousel.state.ObviTroViewModel
import app.carousel.state.SameGenderViewState
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.patelshaadi.android.R
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import kotlinx.coroutines.channels.SendChannel
import malepa.MalePaStatusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import relationship.binding.BasicBindingFactory
import relationship.binding.ContactBindingFactory
import relationship.binding.KeyedViewStateBinder
import relationship.binding.MembershipBinder
import relationship.binding.MembershipBindingFactory
import relationship.binding.PlainViewStateBinder
import relationship.binding.ProfileAccessBinder
import relationship.binding.ProfileIdNavigation
import relationship.binding.SimpleBindingFactory
import relationship.binding.SimpleViewStateBinder
import relationship.binding.WhatsappCtaBinder
import relationship.binding.WhatsappCtaBindingFactory
import foc.FocUseCase

/**
 * context, relationshipViewModel, currentUserGender and actionListener go only to the base class;
 * constants is not read in this class.
 */
class ProfileCard2ViewManager(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    private val whatsappExperimentBucket: ExperimentBucket,
    val animationChannel: SendChannel<CtaViewState>,
    val profileCardCoroutineScope : CoroutineScope,
    private val focUseCase: FocUseCase,
    private val malePaStatusUsecase: MalePaStatusUseCase,
    actionListener: ActionStateListener<ProfileEffect>?,
    constants: ProfileTypeConstants?
) : RelationshipSceneBase(
    context,
    relationshipViewModel,
    currentUserGender,
    actionListener,
) {
    private val tag= "ProfileCard2ViewManager"
    fun getTAG(): String {
        return tag
    }

    /**
     * super.start() runs before the status subscription, so base setup is in place before any
     * rebind can reach onStateChanged.
     */
    override fun start() {
        super.start()
        observeMalePaStatus()
    }

    private fun observeMalePaStatus() {
        // Collecting on Dispatchers.Main means onStateChanged and the views it binds are always
        // touched on the main thread.
        profileCardCoroutineScope.launch(Dispatchers.Main) {
            // buffer(1) holds at most one status while a rebind runs, and the producer suspends
            // beyond that. The status value is not read. It only triggers a rebind so the binders
            // read malePaStatusUsecase again.
            malePaStatusUsecase.statusFlow().buffer(1).collect { status ->
                currentCoroutineContext().ensureActive()
                // These are the four states whose binders take malePaStatusUsecase. Rebinding any
                // other state would not change what it shows.
                val ctaState = lastReceivedCTAViewState
                if (ctaState is ConnectSendConfirmState
                            || ctaState is MembershipViewState
                            || ctaState is AcceptedViewState
                    || ctaState is AcceptedChatViewState
                ) {
                    // Each rebind builds new binders, and shouldTransition is recomputed against
                    // lastViewState at that moment.
                    onStateChanged(lastReceivedCTAViewState)
                }
            }
        }
    }

    override fun getTransitionForScene(): TransitionSet {
        // In bucket B, getTransition decides whether the custom set is used and whether the state
        // is queued for animation.
        if (whatsappExperimentBucket == ExperimentBucket.B) {
            val ctaViewState = lastReceivedCTAViewState
            // For example, a ConnectSendConfirmState with membership vip gives false and falls
            // back to the base transition, while the same state with any other membership gives
            // true.
            val shouldAnimate = (ctaViewState is ConnectSendConfirmState
                    && ctaViewState.membership != GlobalMembership.vip)
                    || ctaViewState is AcceptedChatViewState
                    || ctaViewState is AcceptedViewState
                    || ctaViewState is MembershipViewState
                    || ctaViewState is ConnectViewState

            return getTransition(shouldAnimate, ctaViewState)
        } else {
            // A non-free-access AccessViewState only fades the four CTA views in 150 ms. Nothing
            // is queued on animationChannel for it.
            if (isLastStateInitialized() && lastViewState is AccessViewState && (lastViewState as AccessViewState).accessType != AccessType.FREE_ACCESS) {
                val fadeTransition = Fade().apply {
                    addTarget(R.id.btnWrite)
                    addTarget(R.id.btnViewContact)
                    addTarget(R.id.btnUpgrade)
                    addTarget(R.id.layoutMemberContacted_txtCaption)
                    duration = 150
                }

                return TransitionSet().apply {
                    addTransition(fadeTransition)
                }
            }

            // Here the state is sent when the transition actually starts, not when the set is
            // built as in getTransition.
            val transitionSet = super.getTransitionForScene()
            transitionSet.addListener(object: TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    val ctaViewState = lastReceivedCTAViewState
                    ctaViewState?.let {
                        // send may suspend while the channel is full, so it runs in a coroutine
                        // because the listener callback cannot suspend.
                        profileCardCoroutineScope.launch { animationChannel.send(ctaViewState) }
                    }
                }
            })

            return transitionSet
        }
    }

    /**
     * Sends ctaViewState on animationChannel right away, before the returned set runs. A null
     * state or shouldAnimate false uses the base transition and sends nothing.
     */
    private fun getTransition(shouldAnimate : Boolean, ctaViewState: CtaViewState?) : TransitionSet {
        var slide: TransitionSet
        if (shouldAnimate && ctaViewState != null) {
            profileCardCoroutineScope.launch {  animationChannel.send( ctaViewState ) }
            slide = buildTransitionSet()
        } else {
            slide = super.getTransitionForScene()
        }
        return slide
    }

    override fun onStateChanged(state: CtaViewState?) {
        when (state) {
            is AccessViewState -> { go(state, ProfileAccessBinder(isMale()) ) }
            is ConnectSendConfirmState -> {
                // For example, with last state AccessViewState key k and new
                // ConnectSendConfirmState key k, both checks pass and the binder gets true. A
                // different key gives false whatever the types.
                val shouldTransition = isLastStateInitialized() && isSameState(lastViewState, state) && isTransitionBetween(lastViewState!!, state)
                go(state, WhatsappCtaBinder(isMale(), whatsappExperimentBucket, shouldTransition,
                    focUseCase, malePaStatusUsecase))
            }
            is BasicViewState -> {
                // BasicViewState never computes shouldTransition, although it is a valid source in
                // isTransitionBetween.
                go(state, BasicBindingFactory())
            }
            is DeclinedMemberViewState -> { go(state, SimpleViewStateBinder(isMale())) }
            is AcceptedChatViewState -> {
                val shouldTransition = isLastStateInitialized() && isSameState(lastViewState, state) && isTransitionBetween(lastViewState!!, state)
                go(state, WhatsappCtaBindingFactory(isMale(),
                    whatsappExperimentBucket, shouldTransition,
                    malePaStatusUsecase
                )) }
            is AcceptedViewState -> {
                val shouldTransition = isLastStateInitialized() && isSameState(lastViewState, state) && isTransitionBetween(lastViewState!!, state)
                go(state, ProfileIdNavigation(isMale(), whatsappExperimentBucket,
                    shouldTransition, malePaStatusUsecase))
            }
            is BasicViewState2 -> { go(state, PlainViewStateBinder()) }
            is AcceptViewState -> {
                // Simple accept states use SimpleBindingFactory. All others go to
                // ProfileCardBindingFactory, which picks a layout from primary status, access type
                // and the inbox experiment.
                if (state.isSimple()) {
                    go(state, SimpleBindingFactory( isMale() ))
                }
                else {
                    go(state, ProfileCardBindingFactory())
                }
            }
            is ConnectViewState -> { go(state, KeyedViewStateBinder(isMale()))  }
            is MembershipViewState -> {
                // Same shouldTransition rule as above, with ConnectViewState or BasicViewState as
                // the possible sources.
                val shouldTransition = isLastStateInitialized() && isSameState(lastViewState, state) && isTransitionBetween(lastViewState!!, state)
                go(state, MembershipBindingFactory(isMale(), whatsappExperimentBucket, shouldTransition, malePaStatusUsecase)) }
            is CancelledViewState -> { go(state, CancelledInvitationFinder( isMale()))   }
            is SameGenderViewState -> { go(state, SameGenderCtaFinder())}
            is InvitationSentState -> {
                // InvitationSentState can be reached with a transition from AccessViewState,
                // BasicViewState or ConnectViewState.
                val shouldTransition = isLastStateInitialized() && isSameState(lastViewState, state) && isTransitionBetween(lastViewState!!, state)
                go(state, MembershipBinder( isMale(),shouldTransition))
            }
            is AcceptedConversationViewState -> {
                go(state, ContactBindingFactory(isMale()))
            }
        }
    }

    /**
     * Whether both states have an equal key, regardless of their other data.
     */
    private fun isSameState(ctaViewState: CtaViewState?, ctaViewState2: CtaViewState): Boolean {
        // With a null first state this is true only when ctaViewState2.key() is also null.
        return ctaViewState2.key() == ctaViewState?.key()
    }

    /**
     * The pairs are directional: a listed pair reversed, such as MembershipViewState to
     * ConnectViewState, returns false. A state equal to the source, such as the same state
     * delivered again, also returns false before any pair is checked.
     */
    private fun isTransitionBetween(source: CtaViewState, dest: CtaViewState): Boolean {
        return when {
            source == dest -> false
            source is AccessViewState && dest is ConnectSendConfirmState -> true
            source is ConnectViewState && dest is MembershipViewState -> true
            source is AcceptViewState && dest is AcceptedViewState -> true
            source is BasicViewState && dest is ConnectSendConfirmState -> true
            source is BasicViewState && dest is MembershipViewState -> true
            source is DeclinedMemberViewState && dest is AcceptedChatViewState -> true
            source is AccessViewState && dest is InvitationSentState -> true
            source is BasicViewState && dest is InvitationSentState -> true
            source is ConnectViewState && dest is InvitationSentState -> true
            else -> false
        }
    }

    /**
     * Used only from getTransition in bucket B. It slides view_anchor up from the bottom, then
     * fades in the upgrade button, caption and arrow.
     */
    private fun buildTransitionSet(): TransitionSet {
        return TransitionSet().apply {
            val slideTranSetter = Slide(Gravity.BOTTOM).apply {
                addTarget(R.id.view_anchor)
            }
            addTransition(slideTranSetter)

            val fadeTransition = Fade(Fade.IN).apply {
                addTarget(R.id.btnUpgrade)
                addTarget(R.id.layoutMemberContacted_txtCaption)
                addTarget(R.id.ivArrow)
                startDelay = 150
                duration = 100
            }
            addTransition(fadeTransition)
            interpolator = LinearInterpolator()
            // Setting duration on the set after adding children gives both transitions 250 ms and
            // replaces the fade's 100. The fade's 150 ms startDelay still applies.
            duration = 250
            // Sequential ordering starts the fade only after the slide ends.
            setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
            // These two views are left out of both transitions.
            excludeTarget(R.id.view_background, true)
            excludeTarget(R.id.button14, true)
        }
    }
}
