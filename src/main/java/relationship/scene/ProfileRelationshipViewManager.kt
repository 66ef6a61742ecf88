/*
 * Drives the relationship call-to-action area of a profile. onStateChanged maps each CtaViewState
 * subtype to a scene finder and passes both to go() from RelationshipSceneBase.
 * getTransitionForScene forwards the last received state to animationChannel, either at once with
 * a 500 ms fade (a ConnectSendConfirmState under experiment bucket B) or when the base transition
 * starts. start() also subscribes to the male PA status flow, and later statuses re-run
 * onStateChanged with lastReceivedCTAViewState.
 */
package relationship.scene

import android.content.Context
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.AcceptedConversationViewState
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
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
import app.carousel.state.EmptyState
import app.carousel.state.InvitationSentState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.carousel.state.SameGenderViewState
import app.di3.InjectorHolder
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.CancelledInvitationFinder
import com.zalvara.android.ui.relationship.views.DeclinedStateFinder
import com.zalvara.android.ui.relationship.views.DefaultViewFinder
import com.zalvara.android.ui.relationship.views.HiddenProfileFinder
import com.zalvara.android.ui.relationship.views.MaleViewFinder
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import malepa.MalePaStatusUseCase
import featureflags.AllowMalePaProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import foc.FocUseCase

/**
 * The constructor's coroutineScope and animationChannel are re-exposed as open properties. Every
 * launch and send below reads those properties, so an override in a subclass redirects them.
 */
open class ProfileRelationshipViewManager(context: Context, relationshipViewModel: ObviTroViewModel, currentUserGender: GenderEnum,
                                     private val whatsappCtaExperiment : ExperimentBucket, coroutineScope : CoroutineScope,
                                     animationChannel : SendChannel<CtaViewState>, val focUsecase : FocUseCase,
                                     private val malePaStatusUsecase : MalePaStatusUseCase,
                                     parentActionListener : ActionStateListener<ProfileEffect>) : RelationshipSceneBase(context, relationshipViewModel, currentUserGender, parentActionListener) {

    open val coroutineScope = coroutineScope

    open val animationChannel = animationChannel

    /**
     * This is a getter, not a stored copy: each read returns malePaStatusUsecase itself, typed as
     * AllowMalePaProvider. Every finder built in onStateChanged therefore gets the live use case.
     */
    val allowMalePa: AllowMalePaProvider get() = malePaStatusUsecase

    init {
        // Member injection runs as part of construction, before any outside caller can reach
        // start() or onStateChanged.
        InjectorHolder.injector.inject(this)
    }

    /**
     * Collects on the main thread, where MalePaStatusEmitter redraws the scene. Every start() call
     * launches another collector in coroutineScope.
     */
    private fun observeMalePaStatus() {
        // The returned Job is not kept, so this collector stops only when coroutineScope is
        // cancelled or the status flow completes.
        coroutineScope.launch(Dispatchers.Main) {
            // the first status is skipped; later changes re-render the current state
            malePaStatusUsecase.statusFlow()
                .drop(1)
                .collect(MalePaStatusEmitter(this@ProfileRelationshipViewManager))
        }
    }

    /**
     * Returns only a 500 ms fade-in when the last state is a ConnectSendConfirmState and the
     * bucket is B. Every other case takes the base transition set and adds a start listener to it.
     */
    override fun getTransitionForScene() : TransitionSet {

        if (lastReceivedCTAViewState is ConnectSendConfirmState && whatsappCtaExperiment == ExperimentBucket.B){
            lastReceivedCTAViewState?.let {
                // send is a suspend call, so it runs in a launched coroutine. That lets this
                // function return its transition without waiting for the channel to accept the
                // state.
                coroutineScope.launch {
                    animationChannel.send(it)
                }
            }
            val fade: Transition = Fade(Fade.IN)
            // Example: bucket B with a ConnectSendConfirmState sends the state immediately and
            // uses only this 500 ms fade. The base transition and its listener are never built.
            fade.setDuration(500L)
            val fadeTransitionSet = TransitionSet()
            fadeTransitionSet.addTransition(fade)
            return fadeTransitionSet
        }
        val transitionSet = super.getTransitionForScene()
        // The listener reads lastReceivedCTAViewState when the transition starts, not when it is
        // built, so a state set in between is the one sent. A null state at that moment sends
        // nothing.
        transitionSet.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                lastReceivedCTAViewState?.let {
                    coroutineScope.launch {
                        animationChannel.send(it)
                    }
                }
            }
        })
        return transitionSet
    }

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        // Branches are tested top to bottom and the first matching type wins. With no else branch,
        // a null state or an unmatched type leaves the scene unchanged.
        when (ctaViewState) {
            is AccessViewState -> go(ctaViewState,
                    FreeAccessTooltipFactory(
                            isMale(),
                            null
                    )
            )
            is ConnectSendConfirmState -> {
                // allowMalePa is read on every call, so running this again after a status
                // change rebuilds the scene with the current value.
                go(ctaViewState,
                        RelationshipStateBinder(
                                isMale(),
                                whatsappCtaExperiment,
                                false,
                                false,
                                focUsecase,
                                allowMalePa
                        )
                )
            }
            is BasicViewState -> go(ctaViewState,
                    PlainCtaViewFactory()
            )
            is AcceptViewState -> {
                // isSimple() chooses between SimpleBindingFinder, which takes no arguments, and
                // AccessSceneFinder, which is built with isMale().
                if (ctaViewState.isSimple()) {
                    go(ctaViewState,
                            SimpleBindingFinder()
                    )
                } else {
                    go(ctaViewState,
                            AccessSceneFinder(
                                    isMale()
                            )
                    )
                }
            }
            is DeclinedMemberViewState -> {
                go(ctaViewState,
                        PendingSceneFinder(
                                isMale()
                        )
                )
            }
            is AcceptedChatViewState -> go(ctaViewState, ProfileDetailBindingFinder(
                        isMale(),
                        whatsappCtaExperiment,
                        false,
                        false,
                        allowMalePa
            ))
            is AcceptedViewState -> {
                // AcceptedViewState here is the import alias of ProfileAcceptedViewState. Its
                // ConnectStateBinder, like the other finders given allowMalePa, is rebuilt
                // whenever MalePaStatusEmitter re-applies the last state.
                go(ctaViewState,
                        ConnectStateBinder(
                                isMale(),
                                whatsappCtaExperiment,
                                false,
                                false,
                                allowMalePa
                        )
                )
            }
            is DeclinedState -> {
                go(ctaViewState,
                        DeclinedStateFinder(
                                isMale()
                        )
                )
            }
            is BlockedMemberState -> {
                go(ctaViewState, MaleViewFinder(isMale()))
            }
            is BasicViewState2 -> {
                go(ctaViewState,
                        ConnectSceneFinder()
                )
            }
            is ConnectViewState -> go(ctaViewState,
                        ViewStateBindingFactory(
                                isMale()
                        )
            )
            is MembershipViewState -> go(ctaViewState,
                        ReminderCtaFactory(
                                isMale(),
                                whatsappCtaExperiment,
                                false,
                                allowMalePa
                        )
            )
            is CancelledViewState -> go(ctaViewState,
                CancelledInvitationFinder(
                    isMale()
                )
            )
            is SameGenderViewState -> go(ctaViewState,
                GenderCtaViewFactory(
                    isMale()
                )
            )
            is InvitationSentState -> go(ctaViewState, MembershipFlagBinder(isMale()))
            is AcceptedConversationViewState -> go(ctaViewState, DefaultViewFinder())

            is EmptyState -> go(ctaViewState, AltMembershipBindingFinder(isMale()))
            is BlockedState -> go(ctaViewState, HiddenProfileFinder(isMale()))
        }
    }

    override fun start() {
        super.start()
        // The base start() runs before the collector is launched. After n calls to start(), each
        // later status change re-renders the scene n times.
        observeMalePaStatus()
    }
}
