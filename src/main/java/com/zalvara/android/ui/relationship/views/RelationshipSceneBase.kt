package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import chat.ChatNavigator
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.AcceptCallback
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.Error
import com.zalvara.android.model.relationship.OpenWhatsappChat
import com.zalvara.android.model.relationship.PremiumAccept
import com.zalvara.android.model.relationship.PrimiumAcceptWithCelebration
import com.zalvara.android.model.relationship.ProposePremium
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.model.relationship.WriteMessage
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment
import journey.EventJourney
import relationship.RelationshipRepository

/**
 * Shows the relationship CTA of [relationshipViewModel] in the container it is attached to: each
 * state the view model publishes goes to [onStateChanged], which picks a [SceneFinder] and calls
 * [go] to swap the container's content for the finder's layout.
 */
abstract class RelationshipSceneBase(
    val mContext: Context,
    val relationshipViewModel: ObviTroViewModel,
    val currentUserGender: GenderEnum,
    val actionStateListener: ActionStateListener<ProfileEffect>? = null
) {

    /** Inflates the layout for one CTA state, detached from [sceneRoot]. */
    interface SceneFinder<T : CtaViewState> {
        fun find(context: Context, viewState: T, sceneRoot: ViewGroup): ViewDataBinding

        fun findCached(context: Context, viewState: T, sceneRoot: ViewGroup): ViewDataBinding =
            find(context, viewState, sceneRoot)
    }

    private var sceneRoot: ViewGroup? = null

    /** The state last drawn by [go]. */
    var lastViewState: CtaViewState? = null
        private set

    /** The state last published by the view model, drawn or not. */
    var lastReceivedCTAViewState: CtaViewState? = null
        private set

    var lastSceneFinder: SceneFinder<*>? = null
        private set

    private val stateObserver = Observer<CtaViewState> {
        lastReceivedCTAViewState = it
        onStateChanged(it)
    }

    abstract fun onStateChanged(ctaViewState: CtaViewState?)

    fun isMale() = currentUserGender == GenderEnum.MALE

    fun isLastStateInitialized() = lastViewState != null

    /** The container the scenes are drawn in; a state already shown is drawn again there. */
    fun onAttachView(root: ViewGroup) {
        sceneRoot = root
        lastViewState = null
        replay()
    }

    open fun start() {
        relationshipViewModel.setEventListener(::onEvent)
        relationshipViewModel.ctaViewState.observeForever(stateObserver)
    }

    open fun stop() {
        relationshipViewModel.ctaViewState.removeObserver(stateObserver)
    }

    open fun setState(ctaViewState: CtaViewState) = onStateChanged(ctaViewState)

    /** Draws the last published state again. */
    fun replay() {
        lastReceivedCTAViewState?.let { setState(it) }
    }

    open fun stopAnimation() {}

    fun <T : CtaViewState> go(viewState: T, finder: SceneFinder<T>) {
        val root = sceneRoot ?: return
        val binding = finder.findCached(mContext, viewState, root)
        lastViewState = viewState
        lastSceneFinder = finder
        binding.executePendingBindings()
        // A scene change is dropped while the root's last one is still pending.
        TransitionManager.endTransitions(root)
        TransitionManager.go(Scene(root, binding.root), getTransitionForScene())
    }

    open fun getTransitionForScene(): TransitionSet = AutoTransition()

    open fun onEvent(relationshipEvent: RelationshipEvents) {
        when (relationshipEvent) {
            is Error -> Toast.makeText(mContext, relationshipEvent.message, Toast.LENGTH_SHORT).show()
            is ViewContactDetail -> showContact(relationshipEvent.profileId)
            // WhatsApp needs the profile's number, which the contact dialog fetches and opens WhatsApp with.
            is OpenWhatsappChat -> showContact(relationshipEvent.profileId)
            is WriteMessage -> ChatNavigator.openChat(mContext, mapOf("memberlogin" to relationshipEvent.profileId), false)
            is ProposePremium -> mContext.startActivity(Intent(mContext, PaymentPlansActivity::class.java)
                .putExtra("source", relationshipEvent.premiumIntent.name).putExtra("profileId", relationshipViewModel.metaKey.profileId))
            is PremiumAccept -> askAcceptMessage(relationshipEvent.callback)
            is PrimiumAcceptWithCelebration -> askAcceptMessage(relationshipEvent.callback)
            else -> {}
        }
    }

    private fun showContact(profileId: String) = ViewContactDialogFragment.newInstance(profileId, relationshipViewModel.metaKey,
        relationshipViewModel.isVIPProfile(), relationshipViewModel.isCurrentUserPremium()).show((mContext as FragmentActivity).supportFragmentManager, null)

    /** A premium member's accept goes out with the message they write in the dialog. */
    private fun askAcceptMessage(callback: AcceptCallback) = PremiumMessageDialog().apply {
        setCallback(object : PremiumMessageDialog.MessageCallback {
            override fun onSubmit(message: RelationshipRepository.Message) = callback.acceptConfirmed(message)
        })
    }.show((mContext as FragmentActivity).supportFragmentManager, null)

    /** The scene's own listener: a card's view model keeps the one it set on the view model. */
    fun setActionResponseListener(listener: (Resource<ActionResponse>) -> Unit) =
        relationshipViewModel.setSceneResponseListener(listener)

    fun initEventJourney(eventJourney: EventJourney) = relationshipViewModel.setEventJourney(eventJourney)
}
