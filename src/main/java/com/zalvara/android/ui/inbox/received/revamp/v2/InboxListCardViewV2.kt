/*
 * Renders one inbox profile card as a ConstraintLayout: it inflates its binding, gets its view
 * models by injection, and redraws itself from the InboxListCardState values that the card view
 * model publishes while the view is attached. The host must call setProfile and bindEventJourney,
 * and assign focUsecase and the callback setters, before the view is attached, because attaching
 * reads the profile id, event journey and screen. Attaching starts forever-observers on card
 * state, card events and relationship CTA state. Detaching removes them, cancels running fades and
 * forgets the last rendered values, so the next state is drawn without animation. Card events and
 * menu choices go first to profileCardActionListener and otherwise are handled here with dialogs,
 * the popup menu or the relationship view model.
 */
package com.zalvara.android.ui.inbox.received.revamp.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.Scene
import androidx.transition.TransitionManager

import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.app_rating.AppRatingEvent
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.util.getTooltipTextContent
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import com.zalvara.android.ui.matches.revamp.data.ProfileOrBannerId
import com.zalvara.android.ui.profile.detail.data.BorderType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.extensions.setDrawableStart
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon

import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.ObviTroViewModel

import app.profile.detail.BlockDialogBuilder
import app.profile.detail.ReportMisuseInput

import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.AddPhotoFirstState
import app.profile.viewmodel.ErrorState2
import app.profile.viewmodel.HideEffect
import app.profile.viewmodel.PhotoRequestSuccessState
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ShowReportMisuseScreen
import app.profile.detail.OkClickListener

import databinding.InboxListCardBinding
import app.di3.InjectorHolder
import app.inbox.cta.InboxCta
import app.inbox.cta.WhatsappInboxCta
import relationship.scene2.InboxRelationshipScene

import app.rating.AppRatingLauncher

import timing.DelayUtils

import myphotos.MyPhotosIntentSelector

import inboxcard.InboxCardModel
import inboxcard.InboxCardProfileAction
import inboxcard.InboxCardReset
import inboxcard.InboxListCardState

import foc.FocUseCase

import journey.EventJourney

import javax.inject.Inject

/**
 * The three overloads let the view be built from code or inflated from XML. This view is also
 * passed as the CTA's ActionStateListener, and its onActionStateReceived never consumes a state.
 */
class InboxListCardViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ActionStateListener<CtaViewState> {

    /**
     * Holds the last values drawn for the message section and the options icon. A null means
     * nothing has been drawn since the last clear, so the next state is applied directly, with no
     * animation or delay.
     */
    private val mVariables by lazy { CurrentState() }
    lateinit var binding: InboxListCardBinding
    /**
     * Gets the first chance at every ProfileEffect in handleProfileCardAction. Returning true
     * stops local handling; null or false lets this view show its own dialog or menu.
     */
    var profileCardActionListener: ActionStateListener<ProfileEffect>? = null
    /**
     * Checked only once, inside setupRelationshipManager. If it is already non-null when
     * bindEventJourney runs, no CTA manager is created at all. Non-ACCEPT responses are forwarded
     * through it when they arrive.
     */
    var relationshipActionListener: ActionStateListener<Resource<ActionResponse>>? = null
    /**
     * Must be assigned before bindEventJourney, because setupRelationshipManager passes it to the
     * CTA constructor and reading an unassigned lateinit throws.
     */
    lateinit var focUsecase: FocUseCase
    private lateinit var openProfileFunction: () -> Unit

    @Inject
    lateinit var viewModel: InboxListCardViewModelV2

    @Inject
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    lateinit var relationshipViewManager: RelationshipSceneBase

    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket

    @Inject
    lateinit var expiringInterestCase: ExpiringInterestCase

    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    @Inject
    lateinit var appRatingLauncher: AppRatingLauncher

    internal lateinit var eventJourney: EventJourney


    var currentAnimationScene: Scene? = null
    /**
     * Written by stateObserver only after the state has been dispatched, so during applyState it
     * still holds the previous model. The invokeIfState helpers read it to gate menu, block and
     * relationship callbacks.
     */
    private var lastState: InboxCardModel? = null
    private lateinit var layoutResetFunction: () -> Unit
    private lateinit var startAnimationListener: () -> Unit
    private lateinit var endAnimationListener: () -> Unit
    private lateinit var currentProfileId: String
    /**
     * Set in onAttachedToWindow and cleared at the end of applyState, so it is true only while the
     * first state after an attach is applied.
     */
    private var attachedToWindow: Boolean = false

    /**
     * When the CTA reports a declined member while the last card model is an InboxCardReset, it
     * resets the host layout and selects the same profile again so a fresh state is loaded.
     */
    private val relationshipObserver = Observer<CtaViewState> { cta ->
        if (cta is DeclinedMemberViewState) {
            invokeIfStateA(lastState) {
                layoutResetFunction.invoke()
                viewModel.selectProfileOrBanner(InboxProfileId(currentProfileId))
            }
        }
    }

    /**
     * Collects every message fade so that onDetachedFromWindow can cancel it. The colour highlight
     * animator is not added here.
     */
    private val animationList = mutableListOf<AnimatorSet>()
    /**
     * Set by bindEventJourney. setupRelationshipManager, setBorder, renderMessageSection and
     * startHighlightAnimation all read it, so a state applied before bindEventJourney would throw.
     */
    private lateinit var currentScreen: INBOX_SCREEN

    /**
     * Initializers run in declaration order, so the binding exists before animatedViews and the
     * later properties read it.
     */
    init {
        inflateBinding()
        injectDependencies()
    }

    private fun inflateBinding() {
        binding = InboxListCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun injectDependencies() {
        // Layout previews run in edit mode, where no injector is available; the injected fields
        // stay unset there.
        if (!isInEditMode)
            InjectorHolder.injector.inject(this)
    }

    /**
     * A null value is still stored as lastState, which turns off the state-gated callbacks until
     * the next model arrives.
     */
    private val stateObserver = Observer<InboxCardModel> {
        if (it != null) {
            dispatchState(it)
        }
        lastState = it
    }


    /**
     * Each non-null event is handled and then cleared in the view model. LiveData hands its
     * current value to an observer added on the next attach, and null values are ignored here.
     */
    private val actionStateObserver = Observer<ProfileState> {
        it?.run {
            handleProfileCardAction(this)
            viewModel.clearEvents()
        }
    }

    /**
     * These are the views whose alpha the fades change. Their alpha is set back to 1 on the first
     * state after attaching, in case a fade was cancelled partway.
     */
    private val animatedViews: List<View> = listOf(
        binding.itemInboxProfileLlUserQuickInfo,
        binding.imgMessageBackground,
        binding.btnUpgrade,
        binding.txtMessage,
        binding.dropDownOptions,
        binding.itemInboxProfileTvActiveDuration,
        binding.ctaView
    )

    /**
     * Runs the block only when the model is an InboxCardReset. A null or any other model does
     * nothing.
     */
    private fun invokeIfStateA(
        state: InboxCardModel?,
        block: (InboxCardReset) -> Unit
    ) {
        if (state != null && state is InboxCardReset)
            block.invoke(state)
    }

    /**
     * Runs the block only when the model is an InboxCardProfileAction. It gates report, block and
     * relationship-response handling.
     */
    private fun invokeIfStateP(
        state: InboxCardModel?,
        block: (InboxCardProfileAction) -> Unit
    ) {
        if (state != null && state is InboxCardProfileAction)
            block.invoke(state)
    }

    /**
     * The menu items carry only display text. A click is mapped back to its action by finding the
     * title's position in the same list, so if two options share a text, the first one's action is
     * used.
     */
    private fun showMenu(optionMenu: List<ProfileMenu>) {
        val menu = PopupMenu(context, binding.dropDownOptions)
        optionMenu.apply {
            forEachIndexed { _, option -> menu.menu.add(option.displayText) }
        }

        menu.setOnMenuItemClickListener {
            val displayList = optionMenu.map { it.displayText }
            val action = optionMenu[displayList.indexOf(it.title)].action
            handleMenuAction(action)
            true
        }

        // PopupMenu.setGravity exists only from API 23, so older devices keep the default
        // alignment.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            menu.gravity = Gravity.END
        }
        menu.show()
    }

    /**
     * Known actions go straight to the relationship view model or a local dialog. Any other string
     * goes to the card view model. "report" does nothing unless the last model is an
     * InboxCardProfileAction.
     */
    private fun handleMenuAction(action: String) {
        when (action) {
            "cancel" -> relationshipViewModel.cancelInvite()
            "remind" -> relationshipViewModel.remind()
            "report" -> invokeIfStateP(lastState) { uiState ->
                dispatchAction(currentProfileId, uiState.reportMisuseLocationContext)
            }
            "delete_profile" -> relationshipViewModel.deleteInvite()
            "block" -> blockProfile()
            "decline" -> relationshipViewModel.declineInvite()
            else -> {
                viewModel.onMenuAction(action)
            }
        }
    }

    /**
     * Clearing lastState first turns off every state-gated callback until a new model arrives. Any
     * exception from leaving the scene or ending its transitions is printed and swallowed.
     */
    private fun releaseAnimationScene() {
        try {
            lastState = null
            currentAnimationScene?.exit()
            currentAnimationScene?.sceneRoot?.let { TransitionManager.endTransitions(it) }
            currentAnimationScene = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindTooltipText(
        context: Context,
        balloon: Balloon,
        it: InboxListCardState
    ) {
        balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).text =
            getTooltipTextContent(context, it.expiringState, it.expiringDays)
    }

    /**
     * The CTA manager is built only when relationshipActionListener is null. On the EXPIRED screen
     * it uses WhatsappInboxCta, and on other screens InboxCta. Responses from the relationship
     * view model reach the card view model only while the last model is an InboxCardProfileAction.
     */
    private fun setupRelationshipManager() {
        if (relationshipActionListener == null) {
            relationshipViewModel.setActionResponseListener { action ->
                invokeIfStateP(lastState) { uiState ->
                    viewModel.onRelationshipActionResponse(action)
                }
            }

            val meGender = gender

            val inboxCta = if (currentScreen == INBOX_SCREEN.EXPIRED) {
                WhatsappInboxCta(
                    context, relationshipViewModel, meGender,
                    whatsappCtaExperiment, this, profileCardActionListener, focUsecase
                )
            } else {
                InboxCta(
                    context, relationshipViewModel, meGender,
                    whatsappCtaExperiment, this, profileCardActionListener, focUsecase
                )
            }

            relationshipViewManager = inboxCta

            // ACCEPT responses are not forwarded. A response with null data is not ACCEPT, so it
            // is forwarded. The listener is read when each response arrives, so one assigned later
            // still gets it.
            relationshipViewManager.setActionResponseListener { it ->
                if (it.data?.actions != ACTIONS.ACCEPT) {
                    relationshipActionListener?.onActionStateReceived(it)
                }
            }

            // The app-rating prompt is tied to the moment an accept is dispatched, not to its
            // response.
            relationshipViewModel.setActionDispatchListener {
                if (it == ACTIONS.ACCEPT) {
                    appRatingLauncher.launch(AppRatingEvent.Accept)
                }
            }

            binding.ctaView.setupWithManager(relationshipViewManager)
        }
    }

    private fun bindViewModel() {
        setupRelationshipManager()
        binding.viewModel = viewModel
    }

    /**
     * Does nothing when setupRelationshipManager skipped creating the manager, so no CTA state is
     * observed in that case.
     */
    private fun observeRelationship() {
        if (this::relationshipViewManager.isInitialized) {
            relationshipViewManager.start()
            relationshipViewModel.ctaViewState.observeForever(relationshipObserver)
        }
    }

    /**
     * All three views fade in with a 200 delay and 200 duration, so onEnd runs about 400 ms after
     * start. Cancelling the set on detach also fires onAnimationEnd, which is why
     * onDetachedFromWindow clears mVariables after cancelling.
     */
    private fun animateMessageIn(onEnd: () -> Unit) {

        val set = AnimatorSet()
        set.playTogether(
            fadeIn(binding.imgMessageBackground),
            fadeIn(binding.btnUpgrade),
            fadeIn(binding.txtMessage)
        )
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        animationList.add(set)
        set.start()
    }

    /**
     * Each view waits 1150 and fades for 50, so the set ends at 1200 ms. This is the same delay
     * updateDropDown uses before changing the options icon.
     */
    private fun animateMessageOut(onEnd: () -> Unit) {

        val set = AnimatorSet()
        set.playTogether(
            fadeOut(binding.imgMessageBackground),
            fadeOut(binding.btnUpgrade),
            fadeOut(binding.txtMessage)
        )
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        animationList.add(set)
        set.start()
    }

    private fun fadeIn(view: View): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        objectAnimator.startDelay = 200
        objectAnimator.duration = 200
        return objectAnimator
    }

    private fun fadeOut(view: View): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        objectAnimator.startDelay = 1150
        objectAnimator.duration = 50
        return objectAnimator
    }

    /**
     * Compares case-insensitively with MALE's name. Any other stored gender gives FEMALE.
     */
    private val gender: GenderEnum
        get() {
            val memberGender = preferenceHelper.memberInfo.gender.lowercase()
            return if (memberGender == GenderEnum.MALE.toString().lowercase()) {
                GenderEnum.MALE
            } else
                GenderEnum.FEMALE
        }

    // alerts helper
    private fun blockProfile() {
        // The block call runs only after the user confirms the dialog, and only while the last
        // state is an InboxCardProfileAction. Ticking the report box files a report instead.
        invokeIfStateP(lastState) { uiState ->
            val activity = context as Activity?

            if (activity != null) {
                // The dialog has no extra argument. Its listener decides between the report screen
                // and a block once the user confirms.
                val dialogBuilder = BlockDialogBuilder.createBlockDialog(
                    activity,
                    null,
                    object : OkClickListener() {
                        override fun onConfirm(reportMisuse: Boolean) {
                            if (reportMisuse) dispatchAction(currentProfileId, uiState.reportMisuseLocationContext)
                            else relationshipViewModel.performAction("block")
                        }
                    }
                )
                dialogBuilder.show()
            }
        }

    }

    private fun showSpinner() {
        binding.loadingSpinner.visibility = View.VISIBLE
    }

    /**
     * Only InboxListCardState is drawn. Other InboxCardModel types, such as the reset and
     * profile-action models, only become lastState.
     */
    private fun dispatchState(state: InboxCardModel) {
        when (state) {
            is InboxListCardState -> {
                applyState(state)
            }
        }
    }

    /**
     * The bundle comes from the AddPhotoFirstState data, so the photos screen receives those
     * extras.
     */
    private fun openMyPhotos(bundle: Bundle) {
        context?.let {
            val intent = myPhotosIntentSelector.createIntent(it)
            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    }

    private fun showPhotoDialog(title: String, message: String, data: Map<String, Any>) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
            .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ ->
                openMyPhotos(data.toBundle())
            }.show()
    }

    private fun showAlert(title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK", null)
            .show()
    }

    /**
     * Posting delays the profile update until the CTA view's queue runs, after onAttachedToWindow
     * returns. eventJourney must be set by then, because MetaKey reads it.
     */
    private fun loadRelationshipData(profile: String) {
        binding.ctaView.post{
            relationshipViewModel.updateProfileId(profile, MetaKey(eventJourney))
        }
    }

    private fun bindCtaTag(state: InboxListCardState) {
        // The membership tag is reapplied only when it changes, so repeated states do not rebind
        // it.
        if (binding.ctaTag != state.logo) {
            binding.ctaTagView.text = state.logo
            binding.ctaTag = state.logo
        }
    }

    /**
     * When the expiring UI is off it returns before touching visibility or click listeners, so
     * earlier settings stay. A null expiring state also leaves visibility as it was. For expiring
     * or expiring_soon with 3 days, the tag reads "3d".
     */
    private fun bindExpiringTag(state: InboxListCardState) {
        if (!expiringInterestCase.showUIForExpiring())
            return

        val expiringDays = state.expiringDays
        val tagTextView = binding.txtExpiringDays
        val expiringTag = state.expiringState
        if (expiringTag != null) {
            when (expiringTag) {
                RelationshipActions.EnumExpiringStates.not_expiring -> {
                    binding.lnrExpiringTag.setVisibility(View.GONE)
                    tagTextView.setVisibility(View.GONE)
                }
                RelationshipActions.EnumExpiringStates.expired -> {
                    binding.lnrExpiringTag.setVisibility(View.GONE)
                    tagTextView.setVisibility(View.GONE)
                }
                RelationshipActions.EnumExpiringStates.expiring -> {
                    binding.lnrExpiringTag.setVisibility(
                        if (state.showExpiringTag)
                            View.VISIBLE
                        else
                            View.GONE
                    )

                    tagTextView.setVisibility(
                        if (state.showExpiringTag)
                            View.VISIBLE
                        else
                            View.GONE
                    )
                    tagTextView.text = "${expiringDays}d"
                    tagTextView.setDrawableStart(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.wrapped_ic_clock_expiring_soon_12dp
                        )
                    )
                }
                RelationshipActions.EnumExpiringStates.expiring_soon -> {
                    binding.lnrExpiringTag.setVisibility(
                        if (state.showExpiringTag)
                            View.VISIBLE
                        else
                            View.GONE
                    )

                    tagTextView.setVisibility(
                        if (state.showExpiringTag)
                            View.VISIBLE
                        else
                            View.GONE
                    )
                    tagTextView.text = "${expiringDays}d"
                    tagTextView.setDrawableStart(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.wrapped_ic_clock_expiring_soon_12dp
                        )
                    )
                }
                RelationshipActions.EnumExpiringStates.expiring_today -> {
                    binding.lnrExpiringTag.setVisibility(
                        if (state.showExpiringTag)
                            View.VISIBLE
                        else
                            View.GONE
                    )

                    tagTextView.setVisibility(
                        if (state.showExpiringTag)
                            View.VISIBLE
                        else
                            View.GONE
                    )
                    tagTextView.text = "Today"
                    tagTextView.setDrawableStart(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.wrapped_ic_clock_expiring_soon_12dp
                        )
                    )
                }
            }
        }

        // The listeners capture this state, and each applyState binds them again, so the tooltip
        // always uses the latest state's expiring values.
        binding.lnrExpiringTag.setOnClickListener {
            state.showExpiringHelp()
        }

        binding.ivExpiringHelp.setOnClickListener {
            state.showExpiringHelp()
        }
    }

    /**
     * The help icon stays selected until the balloon is
     * dismissed.
     */
    private fun InboxListCardState.showExpiringHelp() {
        // The icon is selected while the balloon is shown. The dismiss listener unselects it,
        // including when the got-it button dismisses it.
        binding.ivExpiringHelp.setSelected(true)
        val context = context
        val balloon =
            BalloonUtils.getCustomBalloonForExpiringProfileCardV2(context)
        balloon.setOnBalloonDismissListener { binding.ivExpiringHelp.setSelected(false) }
        balloon.showAlignBottom(binding.ivExpiringHelp)
        // The text is bound after showAlignBottom, so it is set on the content view of the balloon
        // already shown.
        bindTooltipText(binding.root.context, balloon, this)
        val buttonGotIt =
            balloon.getContentView().findViewById<Button>(R.id.textView_got_it)
        buttonGotIt.setOnClickListener { balloon.dismiss() }
    }

    /**
     * Expired cards keep whatever background they have. A missing border type uses the same round
     * shape as BOLD.
     */
    private fun setBorder(type: BorderType?) {

        if (currentScreen == INBOX_SCREEN.EXPIRED)
            return

        val backgroundResource = when (type) {
            null, BorderType.BOLD -> R.drawable.rl_round_shape
            BorderType.SPOTLIGHT -> R.drawable.rl_spotlight
        }
        binding.profileCardContainer.setBackgroundResource(backgroundResource)
    }

    /**
     * Four cases, in order: nothing drawn yet, same message visibility as before, first state
     * after attaching, or a real change. Only a real change on a card that has already been drawn
     * animates. For example, false then true fades in, and after about 400 ms the section is drawn
     * and true is recorded.
     */
    private fun animateStateChange(state: InboxListCardState) {

        if (mVariables.currentshowNewMessageUI == null) {
            renderMessageSection(state)
            mVariables.currentshowNewMessageUI = state.showNewMessage
            return
        }

        if (mVariables.currentshowNewMessageUI == state.showNewMessage) {
            renderMessageSection(state)
            return
        }

        if (attachedToWindow) {
            renderMessageSection(state)
            mVariables.currentshowNewMessageUI = state.showNewMessage
            return
        }

        if (state.showNewMessage) {
            animateMessageIn {
                renderMessageSection(state)
                mVariables.currentshowNewMessageUI = state.showNewMessage
            }
        } else {
            animateMessageOut {
                renderMessageSection(state)
                mVariables.currentshowNewMessageUI = state.showNewMessage
            }
        }
    }

    /**
     * Same rule as the message section, but a change is delayed by 1200 so the icon switches as
     * the 1200 ms fade-out ends. The stored value is updated only when the delayed block runs.
     */
    private fun updateDropDown(state: InboxListCardState) {
        // for displaying dots icon
        val optionMenu = state.options
        val show = optionMenu.isNotEmpty()

        if (mVariables.currentOptionMenuVisibility == null) {
            binding.dropDownOptions.setVisibility(
                if (!show)
                    View.GONE
                else
                    View.VISIBLE
            )
            mVariables.currentOptionMenuVisibility = show
            return
        }

        if (mVariables.currentOptionMenuVisibility == show) {
            binding.dropDownOptions.setVisibility(
                if (!show)
                    View.GONE
                else
                    View.VISIBLE
            )
            return
        }


        DelayUtils.runDelayed(1200) {
            binding.dropDownOptions.setVisibility(
                if (!show)
                    View.GONE
                else
                    View.VISIBLE
            )
            mVariables.currentOptionMenuVisibility = show
        }
    }

    /**
     * On the EXPIRED screen the message views are always hidden. The text, lock icon and button
     * label are still updated for every state.
     */
    private fun renderMessageSection(state: InboxListCardState) {
        val show = if (currentScreen == INBOX_SCREEN.EXPIRED) false else state.showNewMessage

        binding.imgMessageBackground.setVisibility(
            if (show)
                View.VISIBLE
            else
                View.GONE
        )
        binding.btnUpgrade.setVisibility(
            if (!show)
                View.GONE
            else
                View.VISIBLE
        )
        binding.txtMessage.setVisibility(
            if (show)
                View.VISIBLE
            else
                View.GONE
        )
        binding.txtMessage.text = state.message

        if (state.isUpgrade) {
            binding.txtMessage.setDrawableStart(
                ContextCompat.getDrawable(
                    binding.txtMessage.context,
                    R.drawable.wrapped_ic_lock_light_grey_small_10dp_x_12dp
                )
            )
        } else {
            binding.txtMessage.setDrawableStart(null)
        }

        binding.btnUpgrade.text =
            if (state.isUpgrade)
                binding.btnUpgrade.context.getString(R.string.cta_event_upgrade_to_view_message)
            else binding.btnUpgrade.context.getString(R.string.more)
    }

    /**
     * The report screen goes through handleProfileCardAction, the same path as view-model events,
     * so profileCardActionListener can take it over.
     */
    private fun dispatchAction(currentProfileId: String, reportMisuseLocationContext: String) {
        handleProfileCardAction(
            ShowReportMisuseScreen(
                currentProfileId,
                BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(reportMisuseLocationContext))
            )
        )
    }

    /**
     * A ProfileEffect is consumed only when the listener returns true. A null listener makes the
     * check false, so local handling runs. A HideEffect needs setOpenProfileFunction to have been
     * called, and unmatched states are ignored.
     */
    private fun handleProfileCardAction(effect: ProfileState) {
        if (effect is ProfileEffect && profileCardActionListener?.onActionStateReceived(effect) == true) {
            return
        }

        when (effect) {
            is ErrorState2 -> {
                showAlert(effect.title.orEmpty(), effect.msg)
            }

            is PhotoRequestSuccessState -> {
                showAlert(effect.title, effect.msg)
            }

            is AddPhotoFirstState -> {
                showPhotoDialog(effect.title.orEmpty(), effect.msg, effect.data)
            }

            is PopupOptionsState -> {
                showMenu(effect.options)
            }

            is HideEffect -> {
                openProfileFunction.invoke()
            }
            else -> {}
        }
    }

    /**
     * Null Booleans mean "not drawn since the last clear". clear runs on detach, so the first
     * state after the next attach is drawn without animation or delay.
     */
    private data class CurrentState(
        var currentAvatarUrl: String = "",
        var currentshowNewMessageUI: Boolean? = null,
        var currentOptionMenuVisibility: Boolean? = null
    ) {
        fun clear() {
            currentAvatarUrl = ""
            currentshowNewMessageUI = null
            currentOptionMenuVisibility = null
        }
    }

    // public functions
    fun bindEventJourney(eventJourney: EventJourney, screen: INBOX_SCREEN) {
        currentScreen = screen

        bindViewModel()
        viewModel.eventJourney = eventJourney
        viewModel.currentScreen = screen

        this.eventJourney = eventJourney
        if (this::relationshipViewManager.isInitialized) {
            relationshipViewManager.initEventJourney(eventJourney)
            (relationshipViewManager as InboxRelationshipScene).inboxScreen = screen
        }
    }

    // runs the block only until the first state after attaching has been applied
    fun runIfAttached(lamda: () -> Unit) {
        // attachedToWindow is turned on in onAttachedToWindow and off at the end of every
        // applyState.
        if (attachedToWindow) {
            lamda.invoke()
        }
    }

    /**
     * Fades the card background from blueBackground to white over 5000 ms. The member is marked
     * viewed as soon as the fade starts, so the invitation is highlighted as new once.
     */
    private fun startHighlightAnimation(){
        // Each update replaces the container's background with a plain colour. The animator is not
        // added to animationList, so detaching does not cancel it. The view-model refresh is
        // requested right away, without waiting for the fade.
        if (currentScreen == INBOX_SCREEN.EXPIRED)
            return

        val colorFrom: Int = context.getResources().getColor(R.color.blueBackground)
        val colorTo: Int = context.getResources().getColor(R.color.white)
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.setDuration(5000)
        colorAnimation.addUpdateListener { animator ->
            binding.profileCardContainer.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimation.start()

        viewModel.requestProfileRefresh()
    }


    /**
     * binding.state is set before the partial binders run. The first-state-only block then rebinds
     * the card view model, applies the border and restores full alpha. Clearing the flag last
     * makes later states take the animated paths.
     */
    private fun applyState(state: InboxListCardState) {
        binding.state = state

        //update tag
        bindCtaTag(state)

        bindExpiringTag(state)

        animateStateChange(state)

        updateDropDown(state)

        if(state.receivedNew)
            startHighlightAnimation()

        runIfAttached {
            binding.cardViewModel = viewModel
            setBorder(state.borderType)
            animatedViews.forEach { it.setAlpha(1f) }
        }

        attachedToWindow = false
    }

    /**
     * Besides showing the spinner, this clears lastState, so declined-member and menu callbacks
     * wait for the next model.
     */
    fun resetLayout() {
        releaseAnimationScene()
        showSpinner()
    }

    fun setOpenProfileFunction(function: () -> Unit) {
        this.openProfileFunction = function
    }

    fun setLayoutResetFunction(block: () -> Unit) {
        this.layoutResetFunction = block
    }

    fun setStartAnimationListener(function: () -> Unit) {
        this.startAnimationListener = function
    }

    fun setEndAnimationListener(function: () -> Unit) {
        this.endAnimationListener = function
    }

    /**
     * The flag is raised before observing because observeForever delivers an existing value at
     * once, and that first state must draw without animation. currentProfileId must already be set
     * by setProfile.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        viewModel.uiState.observeForever(stateObserver)
        viewModel.eventsLiveData.observeForever(actionStateObserver)
        observeRelationship()
        loadRelationshipData(currentProfileId)
    }

    /**
     * Cancelling first lets the fades' end callbacks run before mVariables is cleared.
     * Forever-observers must be removed by hand. stop is guarded because the manager may never
     * have been created, and super runs in finally.
     */
    override fun onDetachedFromWindow() {
        animationList.forEach { it.cancel() }
        animationList.clear()
        mVariables.clear()
        viewModel.uiState.removeObserver(stateObserver)
        viewModel.eventsLiveData.removeObserver(actionStateObserver)
        relationshipViewModel.ctaViewState.removeObserver(relationshipObserver)
        try {
            relationshipViewManager.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            super.onDetachedFromWindow()
        }
    }

    /**
     * The id is stored before the selection so the attach and declined-member paths can reuse it.
     */
    fun setProfile(profileId: ProfileOrBannerId) {
        currentProfileId = profileId.id
        viewModel.selectProfileOrBanner(profileId)
    }

    /**
     * Always false, so this view never consumes a CTA state itself.
     */
    override fun onActionStateReceived(state: CtaViewState): Boolean {
        return false
    }
}
