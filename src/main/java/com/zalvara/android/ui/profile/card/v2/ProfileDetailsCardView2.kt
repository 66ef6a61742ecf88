/*
 * Renders one profile as a card and keeps it in step with the injected ProfileDetailViewModel
 * through three LiveData streams that are observed only while the view is attached. Profile data
 * from state is either bound in full (setVariables) or rebound section by section against the
 * previous profile (updateProfile). Both paths then redraw the status-message containers, the
 * online-status animation and the expiring tag. Photo commands from eventLiveData replace the
 * content of the photo-request container. One-shot actions from stateLiveData go first to
 * profileCardActionListener, are otherwise handled here as dialogs, sheets, overlays, tooltips or
 * activity launches, and are then cleared on the view model. init inflates the layout and injects
 * dependencies, and bind must run before showProfile because showProfile reads eventJourney.
 */
package com.zalvara.android.ui.profile.card.v2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.transition.Scene
import album.AlbumGamificationFragmentSelector
import app.binding.ProfileDetailsCardBinding
import databinding.ContainerMaskBinding
import databinding.PhotoRequestMessageBinding
import databinding.PhotoRequestSentBinding
import databinding.PhotoStatusBinding
import databinding.UploadPhotoBinding
import databinding.VisibleToPremiumBinding
import app.carousel.state.ObviTroViewModel
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.OkClickListener
import app.profile.detail.ReportMisuseInput
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.AddPhotoFirstState
import app.profile.viewmodel.AlbumGamificationState
import app.profile.viewmodel.BlockedPhotoState
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ClearEffect
import app.profile.viewmodel.DismissCommand
import app.profile.viewmodel.ErrorState2
import app.profile.viewmodel.FullScreenImageState
import app.profile.viewmodel.MaskedLayerState
import app.profile.viewmodel.PhotoComingSoonCommand
import app.profile.viewmodel.PhotoRequestCommand
import app.profile.viewmodel.PhotoRequestSentCommand
import app.profile.viewmodel.PhotoRequestSuccessState
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileCommand
import app.profile.viewmodel.ProfileDetailViewModel
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileOptionsVisibilityState
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileUiState
import app.profile.viewmodel.RefreshEffect
import app.profile.viewmodel.ShowReportMisuseScreen
import app.profile.viewmodel.ResetEffect
import app.profile.viewmodel.RvGatedLayerState
import app.profile.viewmodel.SetNewProfileUiState
import app.profile.viewmodel.ShowPhotoVisibleOnUpgradeState
import app.profile.viewmodel.ShowWhenIContactState
import app.profile.viewmodel.UpdateProfileUiState
import app.profile.viewmodel.VerificationPopupState
import app.profile.viewmodel.YouAndThemState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.ProfileLorreDorEvent
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestProfileDetailUseCase
import com.zalvara.android.ui.inbox.expiring.expiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.expiringState
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import app.di3.InjectorHolder
import dialogs.ProfileOptionsDialog
import foc.FocUseCase
import gamification.ProfilePhotoGamificationTracker
import bindings.ImageLoadCallback
import journey.EventJourney
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import myphotos.MyPhotosIntentSelector
import onlinestatus.OnlineStatusAnimator
import profilecard.ProfilePagerListener
import relationship.RelationshipRepository
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Also serves as the ImageLoadCallback for the profile photo. onStart shows the progress bar,
 * while onSuccess and onError hide it and ask the view model for the blocked-profile state.
 */
class ProfileDetailsCardView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), ImageLoadCallback {

    /**
     * Injected in init, before any observer is registered. The same instance is handed to the
     * layout binding and to several inflated overlays, so their buttons dispatch straight to it.
     */
    @Inject lateinit var viewModel: ProfileDetailViewModel
    @Inject lateinit var repo: RelationshipRepository
    @Inject lateinit var whatsappCtaExperiment: ExperimentBucket
    @Inject lateinit var expiringInterestProfileDetailsUseCase: ExpiringInterestProfileDetailUseCase

    /**
     * Gets the first look at every ProfileEffect. Returning true from onActionStateReceived stops
     * this view from handling that effect itself.
     */
    var profileCardActionListener: ActionStateListener<ProfileEffect>? = null

    /**
     * A new scope is created on each attach and cancelled when the window becomes GONE. Reading it
     * before the first attach throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope
    /**
     * Set only by bind. showProfile and showUploadPrompt both read it, so bind has to come first.
     */
    lateinit var eventJourney: EventJourney

    @Inject lateinit var preferenceHelper: AppPreferenceHelper
    @Inject lateinit var relationshipViewModel: ObviTroViewModel
    lateinit var binding: ProfileDetailsCardBinding
    @Inject lateinit var myPhotosIntentSelector: MyPhotosIntentSelector
    @Inject lateinit var focUsecase: FocUseCase
    @Inject lateinit var profileLorreDorTracker: ProfilePhotoGamificationTracker
    @Inject lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector

    /**
     * Set by showProfile. The image callbacks check isInitialized before using the view model, but
     * openAlbum, the block and report paths and showUploadPrompt read it directly and assume it is
     * set.
     */
    lateinit var currentProfile: Profile

    /**
     * Compared with expired_inbox to decide whether the expired message appears and whether chat
     * opens with isFromExpiredScreen set.
     */
    lateinit var currentProfileType: ProfileTypeConstants
    /**
     * Filled only when the fragment passed to bind also implements ProfilePagerListener. Otherwise
     * every expiring-tag tooltip and coach mark is skipped through the safe call.
     */
    private var coachMarkListener: ProfilePagerListener? = null

    /**
     * Dismissed and reset to null by dismissDialog when the window turns GONE.
     */
    private var activeDialog: AlertDialog? = null

    // --- UI State ---
    var currentPhotoRequestViewState: ProfileCommand? = null

    // --- Animation / Misc ---
    var anim: ValueAnimator? = null

    // --- Context Refs ---
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Receives the bundle built by openAlbum. When it is null, a full-screen image request has no
     * effect.
     */
    var openAlbumViewListener: ((Bundle) -> Unit)? = null

    /**
     * Routes each profile UI state from viewModel.state to onProfileChanged, where it is bound in
     * full or as a diff.
     */
    private val photoDataObserver = Observer<ProfileUiState?> { state ->
        onProfileChanged(state)
    }

    init {
        // The binding must exist before anything touches it. Injecting here means every @Inject
        // field is ready before onAttachedToWindow registers the observers.
        inflateBinding()
        injectDependencies()
    }

    /**
     * Routes photo commands from viewModel.eventLiveData to onPhotoRequestState, which skips a
     * command equal to the one last shown.
     */
    private val photoRequestObserver = Observer<ProfileCommand?> { state ->
        onPhotoRequestState(state)
    }

    /**
     * Routes actions from viewModel.stateLiveData to onProfileCardAction, which clears the state
     * after handling it.
     */
    private val profileObserver = Observer<ProfileState?> { action ->
        onProfileCardAction(action)
    }

    /**
     * Handed to the options bottom sheet. The chosen menu key goes through handleAction, where a
     * few keys are handled locally and the rest go to the view model.
     */
    val menuListener: (String) -> Unit = { action ->
        handleAction(action)
    }

    fun setInitialized(initialized: Boolean) {
    }

    /**
     * observeForever is used because this view has no LifecycleOwner of its own. Each registration
     * here is paired with a removeObserver in onDetachedFromWindow, so a detached card receives no
     * updates and the view model keeps no reference to it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A cancelled scope cannot be reused, so each attach needs a fresh one. SupervisorJob
        // keeps a failing child from cancelling its siblings.
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // A newly registered LiveData observer is called at once with the current value if one is
        // set. The dedup check in onPhotoRequestState guards against re-rendering the same photo
        // command after a re-attach.
        viewModel.state.observeForever(photoDataObserver)
        viewModel.eventLiveData.observeForever(photoRequestObserver)
        viewModel.stateLiveData.observeForever(profileObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewModel.state.removeObserver(photoDataObserver)
        viewModel.eventLiveData.removeObserver(photoRequestObserver)
        viewModel.stateLiveData.removeObserver(profileObserver)
        // Drops the pulse animator so that a re-attached card starts without a stale animation.
        // updateOnlineStatus builds a new one when the status is Online again.
        try {
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Once the window is gone, drop any open dialog and stop this view's coroutines
        if (visibility == View.GONE) {
            dismissDialog()
            // The scope stays cancelled until the next onAttachedToWindow replaces it.
            scope.cancel("Custom scope for this view")
        }
    }

    private fun onBindingReady() {
    }

    /**
     * Gives the layout's binding expressions access to viewModel. It is called from bind, not from
     * init.
     */
    private fun bindViewModel() {

        binding.viewModel = viewModel
        onBindingReady()
    }

    /**
     * Must be called before showProfile. It stores the activity weakly, puts the same eventJourney
     * on this view and on viewModel, and registers the listener as the coach-mark host when it
     * implements ProfilePagerListener. A null activity leaves any earlier activityRef unchanged.
     */
    fun bind(
        activity: Activity?,
        eventJourney: EventJourney,
        listener: BaseProfileDetailFragment2
    ) {


        binding.cardView = this@ProfileDetailsCardView2
        if (activity != null)
            // Held weakly so this view does not keep the Activity reachable. Every use goes
            // through get() and skips the action when the activity is gone.
            activityRef = WeakReference(activity)
        bindViewModel()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        if (listener is ProfilePagerListener)
            this.coachMarkListener = listener


    }

    /**
     * Nothing is drawn here. Rendering happens only when viewModel.state delivers a
     * SetNewProfileUiState or UpdateProfileUiState to onProfileChanged.
     */
    fun showProfile(profile: Profile, profileType: ProfileTypeConstants) {
        this.currentProfile = profile
        this.currentProfileType = profileType
        viewModel.onProfileLoaded(profile)
        // The MetaKey is built from eventJourney, which throws if bind has not set it yet.
        relationshipViewModel.updateProfileId(profile.id, MetaKey(eventJourney))
    }

    private fun inflateBinding() {
        // attachToRoot is true, so the inflated card becomes a child of this ConstraintLayout.
        binding = ProfileDetailsCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setAnimRunning(running: Boolean) {
        // Has no effect while anim is null, for example before the first Online status.
        if (running) anim?.start() else anim?.cancel()
    }

    private fun dismissDialog() {
        activeDialog?.dismiss()
        activeDialog = null

    }

    fun setImageHeight(height: Int) {
        val params = layoutParams
        params.height = height

    }

    override fun onStart() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onSuccess() {
        binding.progressBar.visibility = View.GONE

        // The blocked-profile state is posted only after showProfile has set currentProfile. An
        // image result that arrives earlier just hides the progress bar.
        if(this@ProfileDetailsCardView2::currentProfile.isInitialized)
            viewModel.postBlockedProfileState()
    }

    override fun onError() {
        binding.progressBar.visibility = View.GONE
        if(this@ProfileDetailsCardView2::currentProfile.isInitialized)
            viewModel.postBlockedProfileState()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun getGender(): GenderEnum {
        val gender = preferenceHelper.memberInfo.gender.lowercase()
        val male = GenderEnum.MALE
        return if (gender != male.toString().lowercase()) GenderEnum.FEMALE else male
    }

    private fun showAddPhotoDialog(title: String?, message: String, data: Map<String, Any>) {
        // The positive button converts the effect's data map to a Bundle and opens My Photos with
        // it. Cancel only closes the dialog.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
            .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ -> launchMyPhotos(data.toBundle()) }
            .show()
    }

    private fun launchMyPhotos(bundle: Bundle) {
        // Has no effect when no activity is held. The intent comes from myPhotosIntentSelector,
        // and the effect's data is added as extras.
        activityRef?.get()?.let { activity ->
            val intent = myPhotosIntentSelector.createIntent(activity)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }


    private fun openAlbum(images: List<String>) {
        // Bundles the image URLs, the event location and the current profile's mini data for the
        // album viewer. The listener decides how and where to show it.
        val albumBundle = Bundle().apply {
            putStringArray("Image_array", images.toTypedArray())
            putString("event_loc", "photo-profile")
            putSerializable("cardMiniData", currentProfile.toMiniData())
            putInt("tabSelectedCount", 0)

        }
        openAlbumViewListener?.invoke(albumBundle)
    }

    private fun showAlbumGamification(images: List<String>) {
        val activity = activityRef?.get()
        // A fragment manager is needed, so an activity that is not an AppCompatActivity skips the
        // gamification screen. The title uses the first name and falls back to the display name
        // when the first name is null.
        if (activity != null && activity is AppCompatActivity) {
            albumGamificationFragmentSelector.showFragment(
                activity.supportFragmentManager,
                currentProfile.basic.firstName ?: currentProfile.basic.displayName,
                images
            )

        }
    }


    private fun showMessageDialog(title: String?, message: String) {
        // Shared by ErrorState2 and PhotoRequestSuccessState. A null title shows the dialog
        // without a title.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK", null)
            .show()
    }

    private fun showBlockDialog() {
        val c = currentProfile
        val okClickListener = object : OkClickListener() {
            // If report is chosen, the screen is opened through sendRelationshipAction. Otherwise
            // a "block" action with block params built from the display name goes to the view
            // model, with false and an empty string as its last two arguments.
            override fun onConfirm(isReport: Boolean) {
                if (isReport)
                    sendRelationshipAction(BlockDialogBuilder.getBlockParams(ReportMisuseInput(currentProfile.basic.displayName)))
                else
                    viewModel.dispatchAction(
                        "block",
                        BlockDialogBuilder.getBlockParams(ReportMisuseInput(c.basic.displayName)).toMutableMap(),
                        false,
                        ""
                    )
            }

        }

        // The dialog needs the activity, so nothing appears when the weak reference is empty.
        activityRef?.get()?.let { activity ->
            BlockDialogBuilder.createBlockDialog(activity, null, okClickListener).show()
        }
    }

    private fun showReportedOrBlocked(isReported: Boolean) {
        binding.flOtherMessagesCenter.visibility = View.VISIBLE
        // attachToRoot is false, so flPhotoRequest only supplies layout params. The Scene below
        // places the view in the centered container.
        val statusBinding = PhotoRequestMessageBinding.inflate(
            LayoutInflater.from(context), binding.flPhotoRequest, false
        )
        statusBinding.tvMessage.text = if (isReported) context.getString(R.string.you_reported_this_profile)
        else context.getString(R.string.you_blocked_this_profile)
        // Scene.enter removes every child of the scene root before adding the new root, so each
        // show call replaces, rather than stacks on, the container's earlier message.
        val animator = Scene(binding.flOtherMessagesCenter, statusBinding.root)
        animator.enter()
        setGuidelineLayoutParams(28)
    }

    private fun showCancelled() {
        // Uses the top container, flOtherMessages, unlike the reported and blocked messages, which
        // use the centered one.
        binding.flOtherMessages.visibility = View.VISIBLE

        val statusBinding = PhotoRequestMessageBinding.inflate(
            LayoutInflater.from(context), binding.flPhotoRequest, false
        )
        statusBinding.tvMessage.text = context.getString(R.string.you_cancelled_your_invitation)
        val animator = Scene(binding.flOtherMessages, statusBinding.root)
        animator.enter()
    }

    private fun showDeclined(male: Boolean) {
        binding.flOtherMessages.visibility = View.VISIBLE
        val statusBinding = PhotoRequestMessageBinding.inflate(
            LayoutInflater.from(context), binding.flPhotoRequest, false
        )
        // The member's gender picks between the "his" and "her" versions of the decline message.
        statusBinding.tvMessage.text =
            if (male) context.getString(R.string.you_declined_his_invitation) else context.getString(
                R.string.you_declined_her_invitation
            )
        val animator = Scene(binding.flOtherMessages, statusBinding.root)
        animator.enter()
    }

    private fun showExpired() {
        binding.flOtherMessages.visibility = View.VISIBLE
        val statusBinding =
            PhotoRequestMessageBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            )
        statusBinding.tvMessage.text = context.getString(R.string.profile_request_expired)
        val animator = Scene(binding.flOtherMessages, statusBinding.root)
        animator.enter()
    }

    /**
     * Shown only for MEMBER_FILTERED_CONTACTED when the FOC check is off, with the profile's
     * display name inserted into the text.
     */
    private fun showFilteredOut(name: String) {
        binding.flOtherMessages.visibility = View.VISIBLE
        val statusBinding =
            PhotoRequestMessageBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            )
        statusBinding.tvMessage.text = context.getString(R.string.has_filtered_you_out, name)
        val animator = Scene(binding.flOtherMessages, statusBinding.root)
        animator.enter()
    }

    /**
     * Uses the centered container because a hidden profile replaces the whole status area. It is
     * reached either through account.hidden or through the PROFILE_HIDDEN status.
     */
    private fun showHidden(name: String, male: Boolean) {
        binding.flOtherMessagesCenter.visibility = View.VISIBLE
        val statusBinding =
            PhotoRequestMessageBinding.inflate(
                LayoutInflater.from(context),
                binding.flPhotoRequest,
                false
            )
        statusBinding.tvMessage.text =
            if (male) context.getString(R.string.he_has_hidden_profile, name) else context.getString(
                R.string.she_has_hidden_profile,
                name
            )
        val animator = Scene(binding.flOtherMessagesCenter, statusBinding.root)
        animator.enter()
        setGuidelineLayoutParams(28)
    }

    /**
     * The overlay's layout gets viewModel and the mask params. Tapping its root reveals viewMask,
     * and a later ClearEffect removes the whole overlay through hideMaskOverlay.
     */
    private fun showMaskOverlay(maskParams: Map<String, String>) {
        binding.flContainerMask.visibility = View.VISIBLE
        val maskOverlayBinding =
            ContainerMaskBinding.inflate(LayoutInflater.from(context), binding.flContainerMask, false)
        maskOverlayBinding.setViewModel(viewModel)
        maskOverlayBinding.data = maskParams

        maskOverlayBinding.root.setOnClickListener {
            maskOverlayBinding.viewMask.visibility = View.VISIBLE
        }
        val maskTransition = Scene(binding.flContainerMask, maskOverlayBinding.root)
        maskTransition.enter()
    }

    private fun hideMaskOverlay() {
        // Emptying the container means the next showMaskOverlay starts from a clean frame.
        binding.flContainerMask.removeAllViews()
        binding.flContainerMask.visibility = View.GONE
    }



    private fun showPhotoComingSoon(male: Boolean) {
        // Clears the current image first, so no earlier photo stays behind the status panel.
        binding.ivProfilePhoto.setImageDrawable(null)
        binding.flPhotoRequest.visibility = View.VISIBLE
        val statusBinding =
            PhotoStatusBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            )
        statusBinding.isMale = male
        statusBinding.message = context.getString(R.string.photo_coming_soon)
        val animator = Scene(binding.flPhotoRequest, statusBinding.root)
        animator.enter()
    }

    private fun showPhotoNotAdded(male: Boolean) {
        // Hides the single-photo frame itself, not just its image. Only DismissCommand, through
        // showSinglePhoto, makes the frame visible again.
        binding.flImageViewSinglePhoto.visibility = View.GONE
        binding.flPhotoRequest.visibility = View.VISIBLE
        val statusBinding =
            PhotoStatusBinding.inflate(
                LayoutInflater.from(context),
                binding.flPhotoRequest,
                false
            )
        statusBinding.isMale = male
        statusBinding.message = context.getString(R.string.photo_not_added)
        // The request-photo button appears only in this state and is bound to viewModel for its
        // click.
        statusBinding.btnRequestPhoto.visibility = View.VISIBLE
        statusBinding.viewModel = viewModel

        val animator = Scene(binding.flPhotoRequest, statusBinding.root)
        animator.enter()
    }

    private fun showPhotoRequestSent(male: Boolean) {

        // The photo is cleared as in showPhotoComingSoon, and the message depends on the gender of
        // the profile shown.
        binding.ivProfilePhoto.setImageDrawable(null)
        binding.flPhotoRequest.visibility = View.VISIBLE
        val statusBinding =
            PhotoStatusBinding.inflate(
                LayoutInflater.from(context),
                binding.flPhotoRequest,
                false
            )
        statusBinding.isMale = male
        statusBinding.message =
            if (male) context.getString(R.string.you_sent_him_photo_request) else context.getString(
                R.string.you_sent_her_photo_request
            )
        val animator = Scene(binding.flPhotoRequest, statusBinding.root)
        animator.enter()
    }


    private fun openImagePicker() {
        val activity = activityRef?.get()
        if (activity != null && activity is AppCompatActivity) {
            // DialogFragment.show commits a transaction, which throws IllegalStateException once
            // the fragment manager has saved its state. The catch logs that failure instead of
            // crashing.
            try {

                val value = Bundle()

                value.putString("eventReferrer", "eventRef");
                value.putString("eventLoc", "photos_album");
                // These arguments mark the picker as opened from this card's photo prompt.
                value.putBoolean("fromLorreDor", true)
                val imagePickerBottomSheetFragment = ImagePickerBottomSheetFragment()
                imagePickerBottomSheetFragment.setArguments(value)

                imagePickerBottomSheetFragment.show(
                    activity.supportFragmentManager,
                    "BottomSheet Fragment"
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun showPhotoRequestSentTo(name: String, male: Boolean) {

        binding.flPhotoRequest.visibility = View.VISIBLE
        val statusBinding =
            PhotoRequestSentBinding.inflate(
                LayoutInflater.from(context),
                binding.flPhotoRequest,
                false
            )
        // isMale true selects the "_his" string and false the "_her" string, and the name fills
        // the format argument in both.
        statusBinding.message =
            if (male) context.getString(R.string.you_sent_her_photo_request_his, name) else context.getString(
                R.string.you_sent_her_photo_request_her,
                name
            )
        val animator = Scene(binding.flPhotoRequest, statusBinding.root)
        animator.enter()
    }

    private fun showPremiumVisibility(name: String, male: Boolean, params: Map<String, String>) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val statusBinding =
            VisibleToPremiumBinding.inflate(
                LayoutInflater.from(context),
                binding.flPhotoRequest,
                false
            )
        statusBinding.message =
            if (male) context.getString(R.string.visible_to_premium_matches_his, name) else context.getString(
                R.string.visible_to_premium_matches_her,
                name
            )
        statusBinding.viewModel = viewModel
        // The params are bound so the layout's upgrade action can pass them back to viewModel.
        statusBinding.arguments = params
        val animator = Scene(binding.flPhotoRequest, statusBinding.root)
        animator.enter()
    }

    private fun showUploadPrompt() {
        // The viewed event is tracked before the prompt is drawn, using eventJourney.source, so
        // bind must have run.
        profileLorreDorTracker.trackEvent(ProfileLorreDorEvent.profile_photo_gamification_viewed,eventJourney.source)
        binding.flPhotoRequest.visibility = View.VISIBLE
        val statusBinding =
            UploadPhotoBinding.inflate(
                LayoutInflater.from(context),
                binding.flPhotoRequest,
                false
            )
        statusBinding.message =
            context.getString(
                R.string.upload_to_view_photo,
                currentProfile.basic.displayName
            )
        statusBinding.viewModel = viewModel
        val animator = Scene(binding.flPhotoRequest, statusBinding.root)
        animator.enter()
    }

    /**
     * The casts are unchecked generics. A state that carries something other than a Profile throws
     * ClassCastException here. Null and any other state type are ignored.
     */
    private fun onProfileChanged(state: ProfileUiState?) {
        when (state) {
            is SetNewProfileUiState<*> -> setVariables(state.profile as Profile)
            is UpdateProfileUiState<*> -> updateProfile(state.oldProfile as Profile, state.profile as Profile)
            else -> {}
        }
    }

    private fun onPhotoRequestState(state: ProfileCommand?) {
        state?.let {
            // Commands are compared with ==, so a command equal to the one last shown is not drawn
            // again. For example, PhotoComingSoonCommand arriving twice renders once, and a
            // DismissCommand in between lets it render again.
            if (it == currentPhotoRequestViewState) return
            when (it) {
                is BlockedPhotoState -> showUploadPrompt()
                is PhotoRequestCommand -> it.run { showPhotoNotAdded(isMale) }
                is ShowWhenIContactState -> it.run { showPhotoRequestSentTo(name, isMale) }
                is ShowPhotoVisibleOnUpgradeState -> it.run {
                    showPremiumVisibility(
                        name,
                        isMale,
                        data
                    )
                }
                is PhotoComingSoonCommand -> it.run {

                    showPhotoComingSoon(isMale)
                }
                is PhotoRequestSentCommand -> it.run { showPhotoRequestSent(isMale) }
                // DismissCommand is matched as a value. It restores the single-photo frame and
                // empties the photo-request container.
                DismissCommand -> showSinglePhoto()

            }
            // Stored only after rendering, so the check above compares with what is actually on
            // screen.
            currentPhotoRequestViewState = state
        }
    }

    private fun showSinglePhoto() {
        binding.flImageViewSinglePhoto.visibility = View.VISIBLE
        // Removing the children as well as hiding the frame ensures that a stale status panel
        // cannot return when the frame is shown again.
        binding.flPhotoRequest.removeAllViews()
        binding.flPhotoRequest.visibility = View.GONE
    }


    private fun openPrivateChat(data: Map<String, Any>) {

        // Copies data into a new map so that adding the flag leaves the effect's own map
        // unchanged. isFromExpiredScreen is true only for the expired_inbox card type.
        val b = HashMap<String, Any>().apply {
            putAll(data)
            put("isFromExpiredScreen", currentProfileType == ProfileTypeConstants.expired_inbox)
        }
        val intent = Intent(context, PrivateChatActivity::class.java)
        val bundle = b.toBundle()
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun onProfileCardAction(action: ProfileState?) {
        action?.let {
            // clearState runs after every non-null action, whether or not the external listener
            // consumed it, so the same action is not handled again.
            dispatchProfileAction(it)
            viewModel.clearState()
        }
    }

    private fun dispatchProfileAction(
        action: ProfileState
    ) {
        // Only ProfileEffect instances are offered to the external listener. Other ProfileState
        // values always fall through to the when below, and types it does not list reach else and
        // do nothing.
        if (action is ProfileEffect) profileCardActionListener?.let {
            if (it.onActionStateReceived(action))
                return
        }
        when (action) {
            is YouAndThemState -> showListDialog(action.gender, action.matches)
            is VerificationPopupState -> {
                showVerificationTooltips(action.proofs)
            }
            is FullScreenImageState -> {
                openAlbum(action.images)

            }
            is AlbumGamificationState -> {
                showAlbumGamification(action.images)

            }
            is PopupOptionsState -> showMenu(action.options)
            is MaskedLayerState -> {
                showMaskOverlay(action.data)
            }
            is RvGatedLayerState -> {
                // An RV-gated card hides the name, details, verification badge and options rows.
                // ResetEffect shows them again through the same method.
                setOptionsVisible(false)
            }
            is ResetEffect-> {
                setOptionsVisible(true)
            }
            is ProfileOptionsVisibilityState -> {
                setProfileIconVisible(action.available)
            }
            is ErrorState2 -> {
                showMessageDialog(action.title, action.msg)
            }
            is PhotoRequestSuccessState -> {
                showMessageDialog(action.title, action.msg)
            }
            is ClearEffect -> {
                hideMaskOverlay()
            }
            is ChatScreenState -> {
                openPrivateChat(action.data)
            }
            is AddPhotoFirstState -> {
                showAddPhotoDialog(action.title, action.msg, action.data)
            }
            is RefreshEffect -> {
                openImagePicker()
            }
            else -> {}
        }
    }

    fun setProfileIconVisible(visible: Boolean) {
        // Public so a host can change it directly. It is also reached through
        // ProfileOptionsVisibilityState.
        binding.ivProfileIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupExpiringTagIfNeeded(profile: Profile, isFromInbox: Boolean) {
        // Only visible profiles in a contacted or filtered relationship carry the expiring tag
        val status = if (!profile.account.hidden) {
            // These are compared with lowercase enum names, so "profile_filtered" matches and
            // "PROFILE_FILTERED" does not.
            profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_CONTACTED.name.lowercase()
                    || profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.lowercase()
                    || profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_FILTERED.name.lowercase()
        } else false
        // For example, a visible profile with contactStatus "profile_contacted" shown from the
        // inbox gets the tag. Any other case hides it explicitly, which clears a tag left from an
        // earlier bind.
        if (isFromInbox && status) {
            val days = profile.expiringDaysLeft
            binding.expiringTagView.setTagVisibility(View.VISIBLE)
            binding.expiringTagView.setExpiringDataFixed(profile.expiringState, days) {
                // The tooltip is posted 10 ms after setExpiringDataFixed invokes its callback, and
                // is skipped when no coachMarkListener is set.
                postDelayed({
                    coachMarkListener?.showTooltip(binding.expiringTagView, profile) {

                    }
                }, 10L)
            }
           if (expiringInterestProfileDetailsUseCase.canShowCoachMarkForProfileDetail(profile) && days >= 0)
               // The coach mark fires 600 ms later. showCoachMark checks both conditions again
               // when it runs, and only its own tooltip callback marks the coach mark as shown.
               postDelayed(Runnable { showCoachMark(profile, days) }, 600L)
        } else {
            binding.expiringTagView.setTagVisibility(View.GONE)
        }
    }


    private fun updateOnlineStatus(status: ChatStatus) {
        // Online builds the pulse animator once and starts it. Every other status applies a static
        // style, with the offline flag true only for Offline, and then tears the animator down so
        // a later Online starts fresh.
        if (status == ChatStatus.Online) {
            if (anim == null)
                anim = OnlineStatusAnimator.createOnlineAnimator(
                    binding.tvOnlinestatus,
                    dpToPx(2f)
                )

            setAnimRunning(true)
        } else {
            OnlineStatusAnimator.applyStatus(
                binding.tvOnlinestatus,
                status == ChatStatus.Offline,
                dpToPx(2f)
            )
            setAnimRunning(false)
            // setAnimRunning(false) has already cancelled the animator. Removing its listeners and
            // nulling it releases the target view.
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        }
    }

    private fun clearRequestContainers() {
        // Runs before every status render, so messages from an earlier profile or state never
        // carry over.
        binding.flOtherMessages.removeAllViews()
        binding.flOtherMessagesCenter.removeAllViews()
        binding.flOtherMessages.visibility = View.GONE
        binding.flOtherMessagesCenter.visibility = View.GONE
        setGuidelineLayoutParams(90)
    }

    private fun isHidden(profile: Profile): Boolean {
        return profile.account.hidden
    }

    private fun handleAction(action: String) {
        // block opens the confirmation dialog. decline, remind and cancel go to
        // relationshipViewModel, and report opens the report screen. Any other key is passed to
        // viewModel.performAction unchanged.
        when (action) {
            "block" -> showBlockDialog()
            "decline" -> {
                relationshipViewModel.declineInvite()
            }
            "remind" -> {
                relationshipViewModel.remind()
            }
            "cancel" -> {
                relationshipViewModel.cancelInvite()
            }
            "report" -> {
                sendRelationshipAction(
                    BlockDialogBuilder.getReportMisuseParams(
                        ReportMisuseInput(
                            currentProfile.basic.displayName
                        )
                    )
                )
            }
            else -> {
                viewModel.performAction(action)
            }
        }
    }

    private fun showCoachMark(profile: Profile, days: Int) {
        // Checked again because the permission or the day count can change during the 600 ms
        // delay. The use case is told the coach mark was shown only from the tooltip callback.
        if (expiringInterestProfileDetailsUseCase.canShowCoachMarkForProfileDetail(profile) && days >= 0)
            coachMarkListener?.showTooltip(binding.expiringTagView, profile) {
              expiringInterestProfileDetailsUseCase.markProfileDetailCoachMarkAsShown()
            }
    }

    private fun showMenu(options: List<ProfileMenu>) {
        val activity = activityRef?.get()
        // Needs an AppCompatActivity for the sheet's fragment manager. The selected key comes back
        // through menuListener.
        if (activity != null && activity is AppCompatActivity) {
            val sheet = ProfileOptionBottomSheet()
            sheet.showMenu(options, activity.supportFragmentManager, listener = menuListener)
        }
    }

    /**
     * Full bind for a new profile. Sections are assigned to the binding, the message containers
     * are cleared, and a hidden account takes priority over any contact status. Then the ignored
     * message, online status and expiring tag are applied, and finally the expired message appears
     * if no other message is visible.
     */
    private fun setVariables(profile: Profile) {


        binding.rvGated = profile.profileFlags.isRvGated()

        binding.verification = profile.verification
        binding.basic = profile.basic
        binding.chatDetails = profile.chatDetails
        binding.briefInfo = profile.briefInfo
        binding.photoDetails = profile.photoDetails
        binding.contactStatus = profile.contactStatus

        clearRequestContainers()
        if (isHidden(profile))
            showHidden(profile.basic.displayName, profile.basic.isMale)
        else
            when (profile.contactStatus.uppercase()) {
                RelationshipStatus.MEMBER_CANCELLED.name -> {
                    showCancelled()
                }
                RelationshipStatus.MEMBER_DECLINED.name -> {
                    showDeclined(profile.basic.isMale)
                }
                RelationshipStatus.MEMBER_BLOCKED.name -> {
                    showReportedOrBlocked(profile.relationshipActions.is_reported())
                }


                RelationshipStatus.PROFILE_DECLINED.name -> {
                    showDeclinedByOther(profile.basic.isMale)
                }
                RelationshipStatus.PROFILE_CANCELLED.name -> {
                    showCancelledByOther(profile.basic.isMale)
                }
                RelationshipStatus.PROFILE_HIDDEN.name -> {
                    showHidden(profile.basic.displayName, profile.basic.isMale)
                }
                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    // The filtered-out message is skipped when focUsecase reports isFocEnabled as
                    // true.
                    if(focUsecase.isFocEnabled().not())
                        showFilteredOut(profile.basic.displayName)
                }
            }

        // Scene.enter replaces flOtherMessages' content, so an ignored message overwrites a
        // cancelled, declined or filtered message placed there above. Messages in the centered
        // container are not affected.
        showIgnored(
            profile.relationshipActions.ignored,
            profile.basic.isMale
        )

        updateOnlineStatus(profile.chatDetails.iconStatus())
        setupExpiringTagIfNeeded(
            profile,
            viewModel.canShowTag()
        )
        // Matched case-insensitively. For example, PROFILE_CONTACTED on an expired_inbox card gets
        // showExpired. If the profile is also ignored, flOtherMessages is already visible, handle
        // is true and the expired message is skipped.
        if ((RelationshipStatus.PROFILE_CONTACTED.name.equals(
                profile.contactStatus,
                true
            ))
        ) {
            val handle =
                binding.flOtherMessages.visibility == View.VISIBLE || binding.flOtherMessagesCenter.visibility == View.VISIBLE
            if ((currentProfileType == ProfileTypeConstants.expired_inbox || RelationshipActions.EnumExpiringStates.expired.name == profile.relationshipActions.expiryStatus)
                && !handle
            ) {
                showExpired()
            }

        }

    }

    /**
     * Incremental bind from oldProfile to profile. Binding sections are reassigned only when they
     * differ, but status messages are always redrawn, because clearRequestContainers empties them
     * on every update.
     */
    private fun updateProfile(oldProfile: Profile, profile: Profile) {




        // Only changed sections are rebound, avoiding needless binding work. photoDetails
        // is reassigned on every update.
        if(oldProfile.profileFlags != profile.profileFlags) {
            binding.rvGated = profile.profileFlags.isRvGated()
        }
        if(oldProfile.verification != profile.verification)
            binding.verification = profile.verification
        if(oldProfile.basic != profile.basic)
            binding.basic = profile.basic
        if(oldProfile.chatDetails != profile.chatDetails)
            binding.chatDetails = profile.chatDetails
        // Compares icon status rather than the whole chatDetails, so a change that keeps the same
        // status leaves the running animator alone.
        if(oldProfile.chatDetails.iconStatus() != profile.chatDetails.iconStatus())
            updateOnlineStatus(profile.chatDetails.iconStatus())
        if(oldProfile.contactStatus != profile.contactStatus)
            binding.contactStatus = profile.contactStatus
        if(oldProfile.briefInfo != profile.briefInfo)
            binding.briefInfo = profile.briefInfo
        binding.photoDetails = profile.photoDetails

        clearRequestContainers()
        if (isHidden(profile))
            showHidden(profile.basic.displayName, profile.basic.isMale)
        else
            when (profile.contactStatus.uppercase()) {
                RelationshipStatus.MEMBER_CANCELLED.name -> {
                    showCancelled()
                }
                RelationshipStatus.MEMBER_DECLINED.name -> {
                    showDeclined(profile.basic.isMale)
                }
                RelationshipStatus.MEMBER_BLOCKED.name -> {
                    showReportedOrBlocked(profile.relationshipActions.is_reported())
                }


                RelationshipStatus.PROFILE_DECLINED.name -> {
                    showDeclinedByOther(profile.basic.isMale)
                }
                RelationshipStatus.PROFILE_CANCELLED.name -> {
                    showCancelledByOther(profile.basic.isMale)
                }
                RelationshipStatus.PROFILE_HIDDEN.name -> {
                    showHidden(profile.basic.displayName, profile.basic.isMale)
                }

                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    if(focUsecase.isFocEnabled().not())
                        showFilteredOut(profile.basic.displayName)
                }

            }

        showIgnored(
            profile.relationshipActions.ignored,
            profile.basic.isMale
        )
        // The tag, and any coach mark it schedules, is redone only when
        // relationshipActions.contactStatus changes. Other updates keep the tag as it is.
        if(oldProfile.relationshipActions.contactStatus != profile.relationshipActions.contactStatus)
            setupExpiringTagIfNeeded(
            profile,
            viewModel.canShowTag()
        )
        // Same rule as in setVariables: expired is shown only when neither message container is
        // visible after the redraw above.
        if ((RelationshipStatus.PROFILE_CONTACTED.name.equals(
                profile.contactStatus,
                true
            ))
        ) {
            val handle =
                binding.flOtherMessages.visibility == View.VISIBLE || binding.flOtherMessagesCenter.visibility == View.VISIBLE
            if ((currentProfileType == ProfileTypeConstants.expired_inbox ||  RelationshipActions.EnumExpiringStates.expired.name == profile.relationshipActions.expiryStatus)
                && !handle
            ) {
                showExpired()
            }

        }
    }

    private fun showIgnored(handled: Boolean, male: Boolean) {
        // When the ignored flag is false, nothing happens and whatever the container already shows
        // stays in place.
        if (handled) {
            binding.flOtherMessages.visibility = View.VISIBLE
            val statusBinding = PhotoRequestMessageBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            )
            statusBinding.tvMessage.text =
                if (male) context.getString(R.string.member_ignored_him) else context.getString(R.string.member_ignored_her)
            val animator = Scene(binding.flOtherMessages, statusBinding.root)
            animator.enter()
        }
    }

    /**
     * Shown for PROFILE_CANCELLED, using the gender of the profile for his or her wording.
     */
    private fun showCancelledByOther(male: Boolean) {
        binding.flOtherMessages.visibility = View.VISIBLE

        val statusBinding = PhotoRequestMessageBinding.inflate(
            LayoutInflater.from(context), binding.flPhotoRequest, false
        )
        statusBinding.tvMessage.text =
            if (male) context.getString(R.string.he_cancelled_his_invitation) else context.getString(
                R.string.she_cancelled_her_invitation
            )
        val animator = Scene(binding.flOtherMessages, statusBinding.root)
        animator.enter()
        setGuidelineLayoutParams(28)
    }

    /**
     * Shown for PROFILE_DECLINED, meaning the other member declined the invitation. showDeclined
     * covers the member's own decline.
     */
    private fun showDeclinedByOther(male: Boolean) {
        binding.flOtherMessages.visibility = View.VISIBLE

        val statusBinding = PhotoRequestMessageBinding.inflate(
            LayoutInflater.from(context), binding.flPhotoRequest, false
        )
        statusBinding.tvMessage.text =
            if (male) context.getString(R.string.he_declined_your_invitation_to_connect) else context.getString(
                R.string.she_declined_your_invitation_to_connect
            )
        val animator = Scene(binding.flOtherMessages, statusBinding.root)
        animator.enter()
        setGuidelineLayoutParams(28)
    }

    private fun setGuidelineLayoutParams(percentage: Int) {
    }

    private fun showListDialog(gender: String, list: List<String>) {
        // The dialog gets the gender string and match list as they came from YouAndThemState.
        val dialog = ProfileOptionsDialog(context, gender, list)
        dialog.show()
    }

    private fun showVerificationTooltips(proofs: List<String>) {

        // Both balloons are filled so that either one can be shown once the placement is known.
        val topTooltip = BalloonUtils.getCustomListBalloonForVerificationTop(context)
        val bottomTooltip = BalloonUtils.getCustomListBalloonForVerificationBottom(context)
        // For an empty list the range 0..-1 is empty and no text is set. Proofs past index 3 are
        // ignored by bindTooltipText. For example, two proofs fill and show only the first two
        // rows.
        for (i in 0..(proofs.size - 1)) {

            bindTooltipText(topTooltip, i, proofs)
            bindTooltipText(bottomTooltip, i, proofs)
        }
        // Index 1 is the vertical screen position of the name, compared below with the app-bar
        // height.
        var coodrinates = BalloonUtils.getViewLocationCoordinates(binding.tvName)
        Utils.showLog("ProfileCardView2 X ${coodrinates[0]} Y ${coodrinates[1]}")
        // Names close to the app bar get the tooltip below the badge, otherwise above it
        if (coodrinates[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            bottomTooltip.showAlignBottom(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context, bottomTooltip)

        } else {
            topTooltip.showAlignTop(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context, topTooltip)
        }

    }

    private fun bindTooltipText(layout: Balloon, i: Int, proofs: List<String>) {
        // Indices 0 to 3 map to the four rows. Any other index sets nothing, and rows without a
        // proof keep their layout visibility.
        val mainToolTipLayout = layout.getContentView()
        val text1: TextView = mainToolTipLayout.findViewById(R.id.tv_verification1)
        val text2: TextView = mainToolTipLayout.findViewById(R.id.tv_verification2)
        val text3: TextView = mainToolTipLayout.findViewById(R.id.tv_verification3)
        val text4: TextView = mainToolTipLayout.findViewById(R.id.tv_verification4)
        when (i) {
            0 -> {
                text1.text = proofs[i]
                text1.visibility = View.VISIBLE
            }
            1 -> {
                text2.text = proofs[i]
                text2.visibility = View.VISIBLE
            }
            2 -> {
                text3.text = proofs[i]
                text3.visibility = View.VISIBLE
            }
            3 -> {
                text4.text = proofs[i]
                text4.visibility = View.VISIBLE
            }
        }

    }


    private fun sendRelationshipAction(params: Map<String, String>) {
        // Dispatched locally. The when in dispatchProfileAction has no branch naming
        // ShowReportMisuseScreen, so only profileCardActionListener can act on it.
        dispatchProfileAction(ShowReportMisuseScreen(currentProfile.id, params))

    }


    private fun setOptionsVisible(visible: Boolean) {

        // Hides or shows the options row, name, age and height, verification badge, chat details,
        // career and community together, driven by RvGatedLayerState and ResetEffect.
        binding.llOptions.visibility = if(visible) View.VISIBLE else View.GONE
        binding.tvAgeHeight.visibility = if(visible) View.VISIBLE else View.GONE
        binding.ivVerification.visibility = if(visible) View.VISIBLE else View.GONE
        binding.tvName.visibility = if(visible) View.VISIBLE else View.GONE
        binding.llChatDetails.visibility = if(visible) View.VISIBLE else View.GONE
        binding.tvCareer.visibility = if(visible) View.VISIBLE else View.GONE
        binding.llCommunity.visibility = if(visible) View.VISIBLE else View.GONE
    }

}
