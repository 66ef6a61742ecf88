/*
 * Shows one received-invitation card in the inbox as a ConstraintLayout, switching between a
 * profile layout and an accept-success layout according to the model emitted by
 * InboxProfileViewModel.uiState. While the view is attached it observes that state, the view
 * model's eventsLiveData and the CTA state of ObviTroViewModel, and it removes these observers
 * again on detach. When the relationship layer reports an accepted invitation for the shown
 * profile, it plays a one-shot transition scene, reports ACCEPT to relationshipActionListener and
 * lets the host react through the start, end and reset callbacks. Profile effects go to
 * profileCardActionListener first and fall back to local dialogs, a popup menu or the open-profile
 * callback. The host must call bindEventJourney before setProfile and before attachment, and must
 * set the callbacks before any state arrives.
 */
package com.zalvara.android.ui.inbox.received.revamp.v1

import acceptsuccess.animateAcceptSuccess
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.matches.revamp.data.BannerId
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import com.zalvara.android.ui.matches.revamp.data.ProfileOrBannerId
import com.zalvara.android.ui.profile.detail.data.BorderType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.toBundle
import databinding.ItemInboxProfileBinding
import app.di3.InjectorHolder
import foc.FocUseCase
import inboxcard.InboxDetailsModel as AcceptSuccessState
import inboxcard.InboxCardModel
import inboxcard.InboxCard as ProfileState
import inboxcard.createAnimationScene
import inboxcard.toCardData
import inbox.profile.InboxProfileViewModel
import relationship.scene2.InboxRelationshipScene
import journey.EventJourney
import myphotos.MyPhotosIntentSelector
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.AddPhotoFirstState
import app.profile.viewmodel.ErrorState2
import app.profile.viewmodel.HideEffect
import app.profile.viewmodel.PhotoRequestSuccessState
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileState as ProfileCardState
import app.profile.viewmodel.ShowReportMisuseScreen as ReportMisuseState
import app.profile.viewmodel.ToastMessage as ToastMessageState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.ObviTroViewModel
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.OkClickListener
import app.profile.detail.ReportMisuseInput

/**
 * Acts as the CTA state listener for the InboxRelationshipScene it creates, which lets this card
 * intercept accepted-chat states.
 */
class InboxListCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ActionStateListener<CtaViewState> {

    /**
     * Constructor for XML inflation. It passes defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The observers are kept as fields so that onDetachedFromWindow removes the same instances
     * that onAttachedToWindow added.
     */
    private val relationshipObserver = Observer<CtaViewState> { onRelationshipStateChanged(it) }
    private val stateObserver = Observer<InboxCardModel> { onInboxStateChanged(it) }
    /**
     * Holds the last model from uiState. It is null before the first emission and again after
     * clearAnimationScene, and every invokeIf helper then skips its block.
     */
    private var latestState: InboxCardModel? = null

    lateinit var viewModel: InboxProfileViewModel
    lateinit var relationshipViewModel: ObviTroViewModel
    lateinit var preferenceHelper: AppPreferenceHelper
    lateinit var binding: ItemInboxProfileBinding
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector
    /**
     * Set only in setProfile. Callbacks that read it earlier throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentProfileId: String
    var relationshipActionListener: ActionStateListener<Resource<ActionResponse>>? = null
    var profileCardActionListener: ActionStateListener<ProfileEffect>? = null
    lateinit var relationshipViewManager: RelationshipSceneBase
    lateinit var whatsappCtaExperiment: ExperimentBucket
    lateinit var focUsecase: FocUseCase
    /**
     * Non-null while an accept scene exists. It keeps onActionStateReceived from starting a second
     * scene until clearAnimationScene runs.
     */
    var currentAnimationScene: Scene? = null
    internal lateinit var eventJourney: EventJourney

    /**
     * These callbacks are supplied by the host through the setters below. Calling one before it is
     * set throws, so the host must set all four before any state or animation callback fires.
     */
    private lateinit var openProfileFunction: () -> Unit
    private lateinit var resetFunction: () -> Unit
    private lateinit var animationEnded: () -> Unit
    private lateinit var animationStarted: () -> Unit

    /**
     * Runs before the property initializers declared below it, so binding exists when
     * animatedViews reads it.
     */
    init {
        inflateBinding()
        injectDependencies()
    }

    private val profileCardObserver = Observer<ProfileCardState> { onProfileCardStateChanged(it) }

    /**
     * These views are set back to full opacity on every profile render.
     */
    private val animatedViews: List<View> = listOf(
        binding.itemInboxProfileLlUserQuickInfo,
        binding.itemInboxProfileRlTwoPartyPay,
        binding.tagAndDurationParent,
        binding.itemInboxProfileRlPremiumMessage,
        binding.tvInfo,
        binding.ctaView
    )

    private fun inflateBinding() {
        binding = ItemInboxProfileBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun injectDependencies() {
        // Injection is skipped in the layout editor, so the lateinit dependencies stay unset
        // there.
        if (!isInEditMode) {
            InjectorHolder.injector.inject(this)
        }
    }

    /**
     * Builds the relationship scene first, because the isInitialized check below depends on it.
     * Call this before attachment: startRelationshipObserving only runs in onAttachedToWindow.
     */
    fun bindEventJourney(eventJourney: EventJourney, screen: INBOX_SCREEN) {
        bindViewModel()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        // The manager stays unset if relationshipActionListener was assigned before binding, so
        // this block is then skipped.
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.initEventJourney(eventJourney)
            (relationshipViewManager as InboxRelationshipScene).inboxScreen = screen
        }
    }

    fun setOpenProfileFunction(function: () -> Unit) {
        this.openProfileFunction = function
    }

    fun setLayoutResetFunction(block: () -> Unit) {
        this.resetFunction = block
    }

    /**
     * Needs eventJourney from bindEventJourney, since MetaKey is built from it here.
     */
    fun setProfile(profileId: ProfileOrBannerId) {
        currentProfileId = profileId.id
        viewModel.selectProfileOrBanner(profileId)
        relationshipViewModel.updateProfileId(profileId.id, MetaKey(eventJourney))
    }

    fun setEndAnimationListener(function: () -> Unit) {
        this.animationEnded = function
    }

    fun setStartAnimationListener(function: () -> Unit) {
        this.animationStarted = function
    }

    fun clearImages() {
        binding.primaryPhoto.setImageDrawable(null)
        binding.secondaryPhoto.setImageDrawable(null)
    }

    // Plays the accept animation once when this card's invitation has just been accepted
    override fun onActionStateReceived(state: CtaViewState): Boolean {
        // Runs only when the current model is a profile, the CTA state is a default-access accept
        // for that same profile id, and no scene is active yet.
        invokeIfProfileState(latestState) { profileState ->
            if (state is AcceptedChatViewState) {
                if (state.accessType == AccessType.DEFAULT && state.profileId == profileState.id) {
                    if (currentAnimationScene == null) {
                        animationStarted()
                        // The completion lambda reads latestState when it runs, not when the scene
                        // is created. If the finished id still matches the shown profile, the card
                        // switches to a banner. Otherwise a still-present profile is reset and
                        // reselected. After clearAnimationScene, latestState is null, so neither
                        // branch runs, but animationEnded still fires.
                        currentAnimationScene = createAnimationScene(
                            binding,
                            toCardData(profileState),
                            eventJourney
                        ) { profileId ->
                            if (profileId == (latestState as? ProfileState)?.id) {
                                viewModel.selectProfileOrBanner(BannerId(state.profileId))
                            } else {
                                if (latestState is ProfileState) {
                                    resetFunction()
                                    viewModel.selectProfileOrBanner(InboxProfileId(state.profileId))
                                }
                            }
                            animationEnded()
                        }
                        // ACCEPT is reported only here. The manager's own listener filters ACCEPT
                        // out, so the host receives it once.
                        relationshipActionListener?.onActionStateReceived(
                            Resource.success(
                                ActionResponse(ACTIONS.ACCEPT, state.profileId)
                            )
                        )
                    }
                }
            }
        }
        // Returns true for every state, whether or not an animation started.
        return true
    }

    /**
     * Order matters: the scene is exited and its transitions ended before the visibility that
     * showAcceptSuccess changed is restored.
     */
    fun resetAnimation() {
        clearAnimationScene()
        resetViewsVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not lifecycle-aware, so each registration here is paired with a
        // removeObserver in onDetachedFromWindow.
        viewModel.uiState.observeForever(stateObserver)
        viewModel.eventsLiveData.observeForever(profileCardObserver)
        startRelationshipObserving()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.uiState.removeObserver(stateObserver)
        viewModel.eventsLiveData.removeObserver(profileCardObserver)
        relationshipViewModel.ctaViewState.removeObserver(relationshipObserver)
        // If bindEventJourney never created the manager, reading the lateinit throws. The
        // exception is caught here so detaching still completes.
        try {
            relationshipViewManager.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startRelationshipObserving() {
        // Observation of CTA state starts only when a manager exists. Without one, ctaViewState is
        // not observed and the removeObserver on detach has nothing to remove.
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.start()
            relationshipViewModel.ctaViewState.observeForever(relationshipObserver)
        }
    }

    private fun bindViewModel() {
        setupRelationshipManager()
        binding.cardViewModel = viewModel
    }

    private fun setupRelationshipManager() {
        // Builds the scene only while relationshipActionListener is null.
        if (relationshipActionListener == null) {
            // Action responses from the view model become a toast effect for currentProfileId.
            // This happens only when a profile is shown and the response carries data.
            relationshipViewModel.setActionResponseListener { action ->
                invokeIfProfileState(latestState) {
                    action.data?.let {
                        handleProfileCardAction(
                            ToastMessageState(
                                ActionResponse(it.actions, currentProfileId)
                            )
                        )
                    }
                }
            }
            // The scene gets this view as its CTA listener, so accepted states reach
            // onActionStateReceived.
            relationshipViewManager = InboxRelationshipScene(
                context,
                relationshipViewModel,
                gender,
                whatsappCtaExperiment,
                this,
                profileCardActionListener,
                focUsecase
            )
            relationshipViewManager.setActionResponseListener(listener = {
                if (it.data?.actions != ACTIONS.ACCEPT) {
                    relationshipActionListener?.onActionStateReceived(it)
                }
            })
            // Connects the CTA view to the manager it renders from.
            binding.ctaView.setupWithManager(relationshipViewManager)
        }
    }

    private fun onRelationshipStateChanged(state: CtaViewState?) {
        // A decline that arrives while the accept-success layout is shown resets the layout and
        // reloads the card as an inbox profile.
        if (state is DeclinedMemberViewState) {
            invokeIfAcceptSuccess(latestState) {
                resetFunction()
                viewModel.selectProfileOrBanner(InboxProfileId(currentProfileId))
            }
        }
    }

    private fun onInboxStateChanged(uiState: InboxCardModel?) {
        // The model is rendered before latestState is updated, and a null model is stored without
        // rendering.
        uiState?.let {
            renderState(it)
        }
        latestState = uiState
    }

    private fun onProfileCardStateChanged(event: ProfileCardState?) {
        // Events are cleared once handled. Null events are ignored.
        event?.let {
            handleProfileCardAction(it)
            viewModel.clearEvents()
        }
    }

    private fun renderState(viewState: InboxCardModel) {
        // Any other InboxCardModel subtype renders nothing, but it is still stored in latestState.
        when (viewState) {
            is ProfileState -> showProfileState(viewState)
            is AcceptSuccessState -> showAcceptSuccess(viewState)
        }
    }

    /**
     * Undoes showAcceptSuccess and restores the alpha of cardContentView as well.
     */
    private fun resetViewsVisibility() {
        binding.acceptSuccessView.setVisibility(View.GONE)
        binding.profileContentView.setVisibility(View.VISIBLE)
        binding.cardContentView.setAlpha(1f)
        binding.cardContentView.setVisibility(View.VISIBLE)
    }

    /**
     * Hides the success view and shows the profile view. It does not restore cardContentView,
     * which resetViewsVisibility handles.
     */
    private fun showProfileState(uiState: ProfileState) {
        binding.acceptSuccessView.setVisibility(View.GONE)
        binding.profileContentView.setVisibility(View.VISIBLE)
        binding.profileState = uiState
        binding.viewModel = viewModel

        // A blank or missing photo URL removes any drawable left from an earlier bind.
        if (uiState.photoUrl.isNullOrBlank()) {
            clearImages()
        }

        setBorder(uiState.borderType)
        // Only newly received invitations get the colour fade, and that fade ends by requesting a
        // profile refresh.
        if (uiState.receivedNew) {
            highlightBackground()
        }

        animatedViews.forEach { it.alpha = 1f }
    }

    private fun showAcceptSuccess(uiState: AcceptSuccessState) {
        binding.acceptSuccessView.setVisibility(View.VISIBLE)
        binding.cardContentView.setVisibility(View.GONE)
        binding.profileContentView.setVisibility(View.GONE)
        // The click listener is reattached on each render, so it always uses the current
        // currentProfileId.
        binding.acceptSuccessView.setOnClickListener { onAcceptSuccessClick(it) }
        animateAcceptSuccess(this, uiState)
    }

    private fun onAcceptSuccessClick(view: View) {
        // Opens the payment referral with the "Accept_Success" source. If the context is not an
        // Activity, a null Activity is passed.
        ZalvaraUtils.showPaymentActivityReferral(
            context as? Activity,
            "Accept_Success",
            currentProfileId,
            PaymentUtils.getPaymentReferralModel(eventJourney)
        )
    }

    private fun handleProfileCardAction(state: ProfileCardState) {
        // A ProfileEffect goes to profileCardActionListener first, and local handling is skipped
        // only when the listener returns true. A null listener or a false result falls through,
        // and a non-effect state is always handled locally.
        if (state !is ProfileEffect || profileCardActionListener?.onActionStateReceived(state) != true) {
            when (state) {
                is ErrorState2 -> {
                    // A missing title becomes an empty string, while the message is shown as is.
                    showAlert(state.title.orEmpty(), state.msg)
                }
                is PhotoRequestSuccessState -> {
                    showAlert(state.title, state.msg)
                }
                is AddPhotoFirstState -> {
                    showPaymentDialog(state.title.orEmpty(), state.msg, state.data)
                }
                is PopupOptionsState -> {
                    showPopupMenu(state.options)
                }
                is HideEffect -> {
                    // A hide effect with no consuming listener opens the profile through the host
                    // callback.
                    openProfileFunction()
                }
                else -> {}
            }
        }
    }

    private fun handleMenuAction(action: String) {
        // The listed actions are handled here through the relationship view model or the dialogs.
        // Any other action string goes to viewModel.onMenuAction.
        when (action) {
            "cancel" -> relationshipViewModel.cancelInvite()
            "remind" -> relationshipViewModel.remind()
            "report" -> invokeIfProfileState(latestState) {
                dispatchEvent(currentProfileId, it.displayName)
            }
            "block" -> blockProfile()
            "decline" -> relationshipViewModel.declineInvite()
            else -> viewModel.onMenuAction(action)
        }
    }

    private fun blockProfile() {
        // Does nothing unless a profile is shown.
        invokeIfProfileState(latestState) { state ->
            val listener = object : OkClickListener() {
                // The confirm choice decides the path: reporting leads to the report-misuse flow,
                // and otherwise a "block" action is dispatched with block parameters built from
                // the display name.
                override fun onConfirm(shouldReport: Boolean) {
                    if (shouldReport) {
                        dispatchEvent(currentProfileId, state.displayName)
                    } else {
                        viewModel.dispatchAction("block", BlockDialogBuilder.getBlockParams(ReportMisuseInput(state.displayName)).toMutableMap(), false, "")
                    }
                }
            }
            val activity = context as Activity?
            if (activity != null) {
                BlockDialogBuilder.createBlockDialog(activity, null, listener).show()
            }
        }
    }

    private fun dispatchEvent(profileId: String, displayName: String) {
        // Goes through handleProfileCardAction so that the same listener-first rule applies to
        // reports.
        handleProfileCardAction(
            ReportMisuseState(
                profileId,
                BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(displayName))
            )
        )
    }

    private fun showAlert(title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK", null)
            .show()
    }

    /**
     * Fades the card background from blueBackground to white over 5000 ms. With the default
     * accelerate-decelerate curve, the fraction at 2500 ms is 0.5, so each ARGB channel is halfway
     * between the two colours. The end listener then requests a profile refresh.
     */
    private fun highlightBackground() {
        val colorFrom = context.resources.getColor(R.color.blueBackground)
        val colorTo = context.resources.getColor(R.color.white)
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = 5000L
        colorAnimation.addUpdateListener { animator ->
            binding.cardBackground.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewModel.requestProfileRefresh()
            }
        })
        colorAnimation.start()
    }

    private fun showPopupMenu(options: List<ProfileMenu>) {
        val popupMenu = PopupMenu(context, binding.menuAnchor)
        // Menu items are added by displayText only, in list order.
        options.forEachIndexed { index, menu ->
            popupMenu.menu.add(menu.displayText)
        }
        popupMenu.setOnMenuItemClickListener { item ->
            val optionsTitle = options.map { it.displayText }
            val index = optionsTitle.indexOf(item.title)
            handleMenuAction(options[index].action)
            true
        }
        // PopupMenu.setGravity exists only from API 23, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupMenu.gravity = Gravity.END
        }
        popupMenu.show()
    }

    private fun showPaymentDialog(title: String, message: String, data: Map<String, Any>) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
            .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ ->
                openPhotosIntent(data.toBundle())
            }.show()
    }

    private fun openPhotosIntent(bundle: Bundle) {
        context?.apply {
            // The intent comes from myPhotosIntentSelector, and the bundle is added as extras
            // before the activity starts.
            val intent = myPhotosIntentSelector.createIntent(this).apply {
                putExtras(bundle)
            }
            startActivity(intent)
        }
    }

    private fun clearAnimationScene() {
        try {
            // latestState is nulled first, so the scene's completion lambda, if it fires during
            // exit, takes neither reselect branch.
            latestState = null
            currentAnimationScene?.exit()
            // Ends any transition still running on the scene root. Clearing currentAnimationScene
            // afterwards lets a later accept play again.
            currentAnimationScene?.sceneRoot?.let { TransitionManager.endTransitions(it) }
            currentAnimationScene = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val gender: GenderEnum
        get() {
            // Compared without regard to case against MALE's name. Any other stored value maps to
            // FEMALE.
            val gender = preferenceHelper.memberInfo.gender
            return if (gender.lowercase() == GenderEnum.MALE.toString().lowercase()) GenderEnum.MALE else GenderEnum.FEMALE
        }

    private fun setBorder(border: BorderType?) {
        // No border type gives the rounded default, and BOLD and SPOTLIGHT each get their own
        // drawable.
        binding.cardBackground.setBackgroundResource(
            when (border) {
                null -> R.drawable.rl_round_shape
                BorderType.BOLD -> R.drawable.rl_boldlisting
                BorderType.SPOTLIGHT -> R.drawable.rl_spotlight
            }
        )
    }

    /**
     * Runs the block only when the state is non-null and is the accept-success model.
     */
    private inline fun invokeIfAcceptSuccess(state: InboxCardModel?, block: (AcceptSuccessState) -> Unit) {
        state?.let {
            if (it is AcceptSuccessState) {
                block(it)
            }
        }
    }

    /**
     * Runs the block only when the state is non-null and is the profile model. Most callers use
     * this to ignore actions while the card shows another state.
     */
    private inline fun invokeIfProfileState(state: InboxCardModel?, block: (ProfileState) -> Unit) {
        state?.let {
            if (it is ProfileState) {
                block(it)
            }
        }
    }

}
