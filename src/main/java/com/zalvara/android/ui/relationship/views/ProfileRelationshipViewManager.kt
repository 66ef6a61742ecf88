/*
 * Decides how a profile's relationship call-to-action area is drawn and how taps in it are
 * handled, on top of RelationshipSceneBase. onStateChanged matches each CtaViewState subtype to a
 * finder object and passes both to the base class's go. getTransitionForScene sends the last
 * received state into animationChannel, either at once with a 500 ms fade or when the base
 * transition starts. onEvent intercepts ViewContactDetail and WriteMessage when FOC is enabled: it
 * checks on the IO dispatcher whether the profile is filtered out, then returns to the activity's
 * lifecycle scope to show a bottom sheet or hand the event to the base class.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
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
import app.carousel.state.InvitationSentState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.carousel.state.SameGenderViewState
import app.di3.InjectorHolder
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.model.relationship.WriteMessage
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCWriteMessageBottomSheet
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.SendChannel
import foc.FocUseCase

open class ProfileRelationshipViewManager(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val caseATwoCtaPremium: ExperimentBucket,
    open val coroutineScope: CoroutineScope,
    open val animationChannel: SendChannel<CtaViewState>,
    val focUsecase: FocUseCase,
    actionStateListener: ActionStateListener<ProfileEffect>?
) : RelationshipSceneBase(
    context,
    relationshipViewModel,
    currentUserGender,
    actionStateListener
) {

    /**
     * Runs after the RelationshipSceneBase constructor has finished, so anything injected here is
     * not yet set while the base class is being constructed.
     */
    init {
        InjectorHolder.injector.inject(this)
    }

    override fun getTransitionForScene(): TransitionSet {
        // Only a ConnectSendConfirmState in experiment bucket B takes this path, which replaces
        // the base transition with a plain fade and sends the state before any transition runs.
        if (lastReceivedCTAViewState is ConnectSendConfirmState && (whatsappCtaExperiment == ExperimentBucket.B)) {
            // lastReceivedCTAViewState is read again inside let because the is-check alone cannot
            // smart-cast a property that may change between reads.
            lastReceivedCTAViewState?.let {
                coroutineScope.launch {
                    // Sending happens in a launched coroutine because send can suspend while the
                    // channel is full, and this method must return the transition without waiting.
                    animationChannel.send(it)
                }

            }

            val fade = Fade(Fade.IN).apply {
                duration = 500
            }
            return TransitionSet().addTransition(fade)
        }
        // In every other case the base transition is kept and the state is sent only when it
        // starts. The value is read at that moment, so a state received after this method returns
        // is the one sent.
        return super.getTransitionForScene().apply {
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    lastReceivedCTAViewState?.let {
                        coroutineScope.launch {
                            animationChannel.send(it)
                        }

                    }
                }
            })
        }

    }

    override fun onEvent(relationshipEvent: RelationshipEvents) {
        if (relationshipEvent is ViewContactDetail) {
            // With FOC disabled, the base class handles the event directly and no coroutine is
            // started.
            if (!focUsecase.isFocEnabled()) {
                super.onEvent(relationshipEvent)
                return
            }

            // Filtered-out profiles get the FOC bottom sheet instead of the usual action
            (mContext as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
                // The filtered-out lookup runs on Dispatchers.IO. The surrounding casts require
                // mContext to be an AppCompatActivity, or a ClassCastException is thrown.
                if (focUsecase.isFilteredOut(relationshipEvent.profileId)) {
                    (mContext as LifecycleOwner).lifecycleScope.launch {
                        // Showing the sheet needs the fragment manager on the main thread, so this
                        // runs in a new lifecycleScope coroutine. The lambda passed to the sheet
                        // calls autoConnect on the view model.
                        FOCViewContactBottomSheet.show(
                            mContext.supportFragmentManager,
                            relationshipEvent.profileId,
                            "view_contact_old_card"
                        ) {
                            relationshipViewModel.autoConnect()
                        }
                    }
                } else {
                    (mContext as LifecycleOwner).lifecycleScope.launch {
                        // Because this runs inside a coroutine, the base handling for profiles
                        // that are not filtered out happens later, not before onEvent returns.
                        super.onEvent(relationshipEvent)
                    }

                }
            }

        } else if (relationshipEvent is WriteMessage) {

            if (!focUsecase.isFocEnabled()) {
                super.onEvent(relationshipEvent)
                return
            }

            (mContext as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
                if (focUsecase.isFilteredOut(relationshipEvent.profileId)) {
                    (mContext as LifecycleOwner).lifecycleScope.launch {
                        // Unlike the contact sheet, no callback is passed here, so no follow-up
                        // action is started from this class after the sheet is shown.
                        FOCWriteMessageBottomSheet.show(
                            mContext.supportFragmentManager,
                            relationshipEvent.profileId,
                            "write_message_old_card"
                        )
                    }

                } else {
                    (mContext as LifecycleOwner).lifecycleScope.launch {
                        super.onEvent(relationshipEvent)
                    }

                }
            }

        } else super.onEvent(relationshipEvent)
    }

    /**
     * The type checks run in this order and the first match wins. A null state, or any subtype not
     * listed, falls through without calling go. isMale() is evaluated again each time a finder is
     * built.
     */
    override fun onStateChanged(ctaViewState: CtaViewState?) {
        if (ctaViewState is AccessViewState)
            go(ctaViewState, ExclusiveBindingFinder(isMale()))
        else if (ctaViewState is ConnectSendConfirmState) {
            go(
                ctaViewState,
                FreeAccessViewFinder(isMale(), whatsappCtaExperiment, false, false, focUsecase)
            )
        } else if (ctaViewState is BasicViewState)
            go(ctaViewState, PlainViewFinder())
        else if (ctaViewState is AcceptViewState)
            go(ctaViewState, ProfileCardBindingFactory())
        else if (ctaViewState is DeclinedMemberViewState)
            go(ctaViewState, GenderedViewFinder(isMale()))
        else if (ctaViewState is AcceptedChatViewState)
            go(ctaViewState, ExperimentViewFinder(isMale(), whatsappCtaExperiment, false, false))
        else if (ctaViewState is AcceptedViewState)
            go(ctaViewState, RelationshipCardFinder(isMale(), whatsappCtaExperiment, false, false))
        else if (ctaViewState is DeclinedState)
            go(ctaViewState, DeclinedStateFinder(isMale()))
        else if (ctaViewState is BlockedMemberState)
            go(ctaViewState, MaleViewFinder(isMale()))
        else if (ctaViewState is BasicViewState2)
            go(ctaViewState, BasicViewFinder())
        else if (ctaViewState is ConnectViewState) {
            // For ConnectViewState the finder depends on the caseATwoCtaPremium bucket. Bucket B
            // uses AccessTypeFinder, and any other bucket uses AccessStatusFinder.
            if (caseATwoCtaPremium == ExperimentBucket.B)
                go(ctaViewState, AccessTypeFinder(isMale()))
            else
                go(ctaViewState, AccessStatusFinder(isMale()))
        } else if (ctaViewState is MembershipViewState)
            go(ctaViewState, InvitationSentViewFinder(isMale(), whatsappCtaExperiment, false, false))
        else if (ctaViewState is CancelledViewState)
            go(ctaViewState, CancelledInvitationFinder(isMale()))
        else if (ctaViewState is SameGenderViewState)
            go(ctaViewState, SameGenderCtaFinder())
        else if (ctaViewState is InvitationSentState)
            go(ctaViewState, SimpleCardViewFinder())
        else if (ctaViewState is AcceptedConversationViewState)
            go(ctaViewState, DefaultViewFinder())
        else if (ctaViewState is BlockedState)
            go(ctaViewState, HiddenProfileFinder(isMale()))

    }
}
