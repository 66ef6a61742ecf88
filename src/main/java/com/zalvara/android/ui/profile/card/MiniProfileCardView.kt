/*
 * Shows a compact profile card and layers overlay panels onto it in response to a view model. The
 * constructor inflates the binding and injects dependencies. The caller must then assign viewModel
 * and call initialize before the view is attached, because attaching subscribes to three LiveData
 * streams of viewModel with observeForever, and detaching removes them. UI states rebind the
 * profile, commands swap the photo-request overlay, and state values show or clear a mask or an
 * error dialog. A separate relationship manager drives the card's relationship view, while
 * image-load events toggle the progress bar and are forwarded to an optional external callback.
 */
package com.zalvara.android.ui.profile.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.transition.Scene
import bindings.ImageLoadCallback
import app.carousel.state.ObviTroViewModel
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.tracking.ProfileLorreDorEvent
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import databinding.ContainerMaskBinding
import databinding.MiniProfileCardBinding
import databinding.PhotoGamificationPromptBinding
import databinding.PhotoRequestBinding
import databinding.PhotoRequestMessageBinding
import databinding.PhotoRequestReceivedBinding
import profile.card.adapter.MiniProfileCardData
import app.di3.InjectorHolder
import gamification.ProfilePhotoGamificationTracker
import java.util.Locale
import javax.inject.Inject
import journey.EventJourney
import app.matches.list.ThreadNameFactory
import app.carousel.factory.RelationshipStateRouter
import foc.FocUseCase
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.BlockedPhotoState
import app.profile.viewmodel.ClearEffect
import app.profile.viewmodel.DismissCommand
import app.profile.viewmodel.ErrorState2
import app.profile.viewmodel.MaskedLayerState
import app.profile.viewmodel.PhotoComingSoonCommand
import app.profile.viewmodel.PhotoRequestCommand
import app.profile.viewmodel.PhotoRequestSentCommand
import app.profile.viewmodel.ProfileCardContract
import app.profile.viewmodel.ProfileCommand
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileUiState
import app.profile.viewmodel.SetNewProfileUiState
import app.profile.viewmodel.ShowPhotoVisibleOnUpgradeState
import app.profile.viewmodel.ShowWhenIContactState
import app.profile.viewmodel.UpdateProfileUiState

/**
 * The view is its own ImageLoadCallback; bindViewModel hands it to the binding so photo loading
 * reports back here.
 */
class MiniProfileCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
    ImageLoadCallback {
    @Inject
    lateinit var profileLorreDorTracker: ProfilePhotoGamificationTracker

    @Inject
    lateinit var whatsappExperiment: ExperimentBucket

    @Inject
    lateinit var viewContactOnCarouselExperiment: ExperimentBucket

    /**
     * Gets the first chance at every ProfileEffect in handleProfileCardAction, and returning true
     * suppresses the card's own handling. It is also passed by value into each
     * RelationshipStateRouter when the router is built, so reassigning it later does not reach an
     * existing router.
     */
    var profileCardActionListener: ActionStateListener<ProfileEffect>? = null

    /**
     * Set only in setProfile. showPhotoRequestReceived reads it for the display name, so while it
     * is null that overlay appears with no message.
     */
    private var currentProfile: MiniProfileCardData? = null
    /**
     * Must be assigned before initialize and before the view is attached, since both read it and
     * an unassigned lateinit throws.
     */
    lateinit var viewModel: ProfileCardContract
    @Inject
    lateinit var repo: ThreadNameFactory
    /**
     * Either injected or built in setupRelationshipManager or setViewModelForRelationship; the
     * isInitialized checks cover both cases.
     */
    @Inject
    lateinit var relationshipViewManager: RelationshipSceneBase
    /**
     * The last command applied by handlePhotoRequestState, kept so an equal command arriving again
     * does not re-inflate the overlay.
     */
    var currentPhotoRequestViewState: ProfileCommand? = null

    lateinit var binding: MiniProfileCardBinding

    @Inject
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var focUsecase: FocUseCase

    /**
     * Looked up inside the response lambda each time a response arrives, so unlike
     * profileCardActionListener it can be changed after setup.
     */
    var relationshipActionListener: ActionStateListener<Resource<ActionResponse>>? = null

    /**
     * Set in initialize; the three ImageLoadCallback overrides update the progress bar first and
     * then forward to it when it is present.
     */
    private var externalImageLoadCallback: ImageLoadCallback? = null

    /**
     * Set in initialize. showGamificationPrompt and setProfile both read it, so calling either
     * before initialize throws.
     */
    lateinit var eventJourney: EventJourney

    /**
     * Registered on viewModel.effects while the view is attached.
     */
    private val profileStateObserver = Observer<ProfileUiState>{
        handleProfileState(it)
    }

    /**
     * Neither step sets viewModel or eventJourney, so the caller has to assign them after
     * construction.
     */
    init {
        initBinding()
        injectDependencies()
    }

    private fun initBinding() {
        // The card layout is attached directly as a child of this view.
        binding = MiniProfileCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Used for ErrorState2; a null title or message goes straight to the builder.
     */
    private fun showDialog(title: String?, message: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Each call inflates a fresh mask. Scene.enter removes whatever is in flContainerMask before
     * adding the new root, so repeated masks replace each other instead of stacking.
     */
    private fun showContainerMask(data: Map<String, String>?) {
        binding.flContainerMask.visibility = View.VISIBLE
        // attachToRoot is false because Scene.enter adds the root to the container.
        val containerMaskBinding = ContainerMaskBinding.inflate(LayoutInflater.from(context),binding.flContainerMask, false)
        containerMaskBinding.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        containerMaskBinding.setViewModel(viewModel)
        containerMaskBinding.setData(data)
        // A tap on the mask reveals its inner viewMask; it goes away only when hideContainerMask
        // clears the container.
        containerMaskBinding.root.setOnClickListener { view ->
            showMaskOnClick(containerMaskBinding, view)
        }
        val transitionManager = Scene(binding.flContainerMask, containerMaskBinding.root)
        transitionManager.enter()
    }

    /**
     * Only makes viewMask visible; nothing in this method hides it again.
     */
    private fun showMaskOnClick(containerMaskBinding: ContainerMaskBinding, userInteractionProfile: View) {
        containerMaskBinding.viewMask.visibility = View.VISIBLE
    }

    /**
     * Same flow as the other photo overlays: make flPhotoRequest visible, inflate a fresh layout,
     * and let Scene.enter replace the previous overlay.
     */
    private fun showPhotoComingSoon(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val photoComingSoonBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context),binding.flPhotoRequest, false)
        photoComingSoonBinding.setIsMale(isMale)
        photoComingSoonBinding.setMessage(context.getString(R.string.photo_coming_soon))
        val transitionManager = Scene(binding.flPhotoRequest, photoComingSoonBinding.root)
        transitionManager.enter()
    }

    /**
     * Unlike the coming-soon and request-sent overlays, this one binds viewModel so the layout can
     * reach it.
     */
    private fun showPhotoNotAdded(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val photoComingSoonBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context),binding.flPhotoRequest, false)
        photoComingSoonBinding.setIsMale(isMale)
        photoComingSoonBinding.setMessage(context.getString(R.string.photo_not_added))
        photoComingSoonBinding.setViewModel(viewModel)
        val transitionManager = Scene(binding.flPhotoRequest, photoComingSoonBinding.root)
        transitionManager.enter()
    }

    /**
     * isMale picks the wording. For example, true selects you_sent_him_photo_request and false
     * selects you_sent_her_photo_request.
     */
    private fun showPhotoRequestSent(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val photoComingSoonBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context),binding.flPhotoRequest, false)
        photoComingSoonBinding.setIsMale(isMale)
        val text = if (isMale) context.getString(R.string.you_sent_him_photo_request) else context.getString(R.string.you_sent_her_photo_request)
        photoComingSoonBinding.setMessage(text)
        val transitionManager = Scene(binding.flPhotoRequest, photoComingSoonBinding.root)
        transitionManager.enter()
    }

    /**
     * The message is filled only when currentProfile is set. isMale picks the resource, and the
     * profile's displayName is passed as its format argument.
     */
    private fun showPhotoRequestReceived(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val photoRequestReceivedBinding = PhotoRequestReceivedBinding.inflate(LayoutInflater.from(context),binding.flPhotoRequest, false)
        currentProfile?.let {
            val text: String
            text = if (isMale) {
                context.getString(R.string.you_sent_her_photo_request_his, it.displayName)
            } else {
                context.getString(R.string.you_sent_her_photo_request_her, it.displayName)
            }
            photoRequestReceivedBinding.setMessage(text)
        }
        val transitionManager = Scene(binding.flPhotoRequest, photoRequestReceivedBinding.root)
        transitionManager.enter()
    }

    /**
     * The map from ShowPhotoVisibleOnUpgradeState goes unchanged into the layout's data variable.
     */
    private fun showPhotoRequestMessage(isMale: Boolean, message: Map<String, String>?) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val containerMaskBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        containerMaskBinding.setData(message)
        val transitionManager = Scene(binding.flPhotoRequest, containerMaskBinding.root)
        transitionManager.enter()
    }

    /**
     * Records a viewed event with eventJourney.source each time the prompt is shown, so this needs
     * initialize to have run.
     */
    private fun showGamificationPrompt() {
        profileLorreDorTracker.trackEvent(ProfileLorreDorEvent.profile_photo_gamification_viewed, eventJourney.source)
        binding.flPhotoRequest.visibility = View.VISIBLE
        val profileLorreDorPromptBinding = PhotoGamificationPromptBinding.inflate(LayoutInflater.from(context),binding.flPhotoRequest, false)
        val transitionManager = Scene(binding.flPhotoRequest, profileLorreDorPromptBinding.root)
        transitionManager.enter()
    }

    /**
     * Called from initialize, before eventJourney is stored.
     */
    private fun bindViewModel() {
        binding.setImageLoadCallback(this)
        setupRelationshipManager()
    }

    /**
     * Compares the member's gender with the string form of GenderEnum.MALE, ignoring case. For
     * example, "Male" gives MALE, while "female" or any other value gives FEMALE.
     */
    private fun getGender(): GenderEnum {
        return preferenceHelper.memberInfo.gender.let {
            if(it.lowercase(Locale.getDefault()) == GenderEnum.MALE.toString().lowercase(Locale.getDefault())) GenderEnum.MALE else GenderEnum.FEMALE
        }
    }

    /**
     * The check prevents a lateinit exception when the view is attached before any manager exists.
     */
    private fun startRelationshipViewManager() {
        if(::relationshipViewManager.isInitialized) {
            relationshipViewManager.start()
        }
    }

    /**
     * Rebinds only the profile and leaves isRecentlyJoined as setVariables last set it.
     */
    private fun bindCurrentProfile(oldProfile: MiniProfileCardData?, updatedProfile: MiniProfileCardData?) {
        binding.setProfile(updatedProfile)
    }

    /**
     * Only ProfileEffect values are offered to the listener. Other states, and effects the
     * listener returns false for or that arrive with no listener, go to the when; subtypes it does
     * not list are ignored.
     */
    private fun handleProfileCardAction(profileCardAction: ProfileState) {
        // The listener gets the first chance to handle the effect
        if (profileCardAction is ProfileEffect && profileCardActionListener?.onActionStateReceived(profileCardAction) == true) {
        } else {
            when (profileCardAction) {
                is MaskedLayerState -> showContainerMask(profileCardAction.data)
                is ErrorState2 -> showDialog(profileCardAction.title, profileCardAction.msg)
                is ClearEffect -> hideContainerMask()
                else -> {}
            }
        }
    }

    /**
     * Call this after viewModel is assigned and before the view is attached. bindViewModel may
     * build the manager before the journey is stored, so the journey reaches that manager only
     * through the initEventJourney call below.
     */
    fun initialize(imageLoadCallback: ImageLoadCallback? = null, eventJourney: EventJourney) {
        externalImageLoadCallback = imageLoadCallback
        bindViewModel()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        // bindViewModel has already ensured a manager exists, so this passes the journey to an
        // injected or freshly built manager alike.
        if(::relationshipViewManager.isInitialized) {
            relationshipViewManager.initEventJourney(eventJourney)
        }
    }

    fun setInitialized(initialized: Boolean) {

    }

    /**
     * Registered on viewModel.eventLiveData while the view is attached.
     */
    val photoRequestViewStateObserver = Observer<ProfileCommand> {
        handlePhotoRequestState(it)
    }

    /**
     * Null states and unlisted subtypes are ignored. The unchecked casts throw ClassCastException
     * if the profile is not a MiniProfileCardData.
     */
    private fun handleProfileState(state: ProfileUiState?) {
        state?.let {
            when(it) {
                is SetNewProfileUiState<*> -> {
                    setVariables(it.profile as MiniProfileCardData)
                }
                is UpdateProfileUiState<*> -> {
                    bindCurrentProfile(it.oldProfile as MiniProfileCardData, it.profile as MiniProfileCardData)
                }
            }
        }
    }

    /**
     * Each handled branch replaces the content of flPhotoRequest, and DismissCommand empties and
     * hides it. A command that matches no branch changes no view but still becomes the current
     * one.
     */
    private fun handlePhotoRequestState(photoRequestViewState: ProfileCommand?) {
        photoRequestViewState?.let {
            // Uses ==, so what counts as a repeat follows the command's equals.
            if(it == currentPhotoRequestViewState) {
                return
            }
            when(photoRequestViewState) {
                is BlockedPhotoState -> {
                    showGamificationPrompt()
                }
                is PhotoRequestCommand -> {
                    showPhotoNotAdded(photoRequestViewState.isMale)
                }

                is ShowWhenIContactState -> {
                    showPhotoRequestReceived(photoRequestViewState.isMale)
                }

                is ShowPhotoVisibleOnUpgradeState -> {
                    showPhotoRequestMessage(photoRequestViewState.isMale, photoRequestViewState.data)
                }

                is PhotoComingSoonCommand -> {
                    showPhotoComingSoon(photoRequestViewState.isMale)
                }

                is PhotoRequestSentCommand -> {
                    showPhotoRequestSent(photoRequestViewState.isMale)
                }

                DismissCommand -> {
                    hidePhotoRequestContainer()
                }
            }
            // Recorded after the view change, so the next identical command is skipped.
            currentPhotoRequestViewState = photoRequestViewState
        }
    }

    /**
     * Registered on viewModel.stateLiveData. Null values are skipped, and after each non-null
     * state is handled, clearState is called on the view model.
     */
    val profileCardActionStateObserver = Observer<ProfileState?> {
        it?.let {
            handleProfileCardAction(it)
            viewModel.clearState()
        }
    }

    /**
     * Used for a brand-new profile; sets both the profile and its recently-joined flag, while
     * updates set only the profile.
     */
    private fun setVariables(profile: MiniProfileCardData) {
        binding.setProfile(profile)
        binding.setIsRecentlyJoined(profile.isRecentlyJoined)
    }

    /**
     * Removing the children drops the inflated mask, so the next showContainerMask starts from an
     * empty container.
     */
    private fun hideContainerMask() {
        binding.flContainerMask.removeAllViews()
        binding.flContainerMask.visibility = View.GONE
    }

    /**
     * Clears and hides the overlay container; the next show call inflates a new overlay.
     */
    private fun hidePhotoRequestContainer() {
        binding.flPhotoRequest.removeAllViews()
        binding.flPhotoRequest.visibility = View.GONE
    }

    /**
     * observeForever is not tied to a lifecycle, so the matching removeObserver calls on detach
     * keep observers from piling up over repeated attach cycles.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.effects.observeForever(profileStateObserver)
        viewModel.eventLiveData.observeForever(photoRequestViewStateObserver)
        viewModel.stateLiveData.observeForever(profileCardActionStateObserver)
        startRelationshipViewManager()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.effects.removeObserver(profileStateObserver)
        viewModel.eventLiveData.removeObserver(photoRequestViewStateObserver)
        viewModel.stateLiveData.removeObserver(profileCardActionStateObserver)
        // Catches the lateinit exception thrown when no manager was ever created, as well as any
        // failure in stop.
        try { relationshipViewManager.stop() } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the manager only once, from the injected relationshipViewModel; later replacements go
     * through setViewModelForRelationship.
     */
    private fun setupRelationshipManager() {
        if(!::relationshipViewManager.isInitialized) {
            relationshipViewManager = RelationshipStateRouter(
                context,
                relationshipViewModel,
                getGender(),
                whatsappExperiment,
                viewContactOnCarouselExperiment,
                profileCardActionListener,
            )
            binding.obviTroView.setupWithManager(relationshipViewManager)
            // Relays every action response to whatever relationshipActionListener is set at that
            // moment.
            relationshipViewManager.setActionResponseListener { response ->
                relationshipActionListener?.let { listener -> listener.onActionStateReceived(response) }
            }
        }
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    /**
     * Photo loading started: show the progress bar, then notify the external callback.
     */
    override fun onStart() {
        binding.progressBar.visibility = View.VISIBLE
        externalImageLoadCallback?.onStart()
    }

    /**
     * Loading failed: hide the progress bar, then forward the error.
     */
    override fun onError() {
        binding.progressBar.visibility = View.GONE
        externalImageLoadCallback?.onError()
    }

    /**
     * Loading succeeded: hide the progress bar, then forward the success.
     */
    override fun onSuccess() {
        binding.progressBar.visibility = View.GONE
        externalImageLoadCallback?.onSuccess()
    }

    /**
     * Needs viewModel and eventJourney to be set. The profile id goes to the injected relationship
     * view model together with a MetaKey built from the journey.
     */
    fun setProfile(profile: MiniProfileCardData) {
        currentProfile = profile
        viewModel.setProfile(profile)
        relationshipViewModel.updateProfileId(profile.id, MetaKey(eventJourney))
    }

    /**
     * Stops the old manager, builds a new one on the given view model, passes it the journey if
     * known, wires it to the view and starts it at once, whether or not the view is attached.
     */
    fun setViewModelForRelationship(viewModel: ObviTroViewModel) {
        if (::relationshipViewManager.isInitialized)
            relationshipViewManager.stop()
        relationshipViewManager = RelationshipStateRouter(context, viewModel, getGender(),
            whatsappExperiment, viewContactOnCarouselExperiment, profileCardActionListener)
        if (::eventJourney.isInitialized)
            relationshipViewManager.initEventJourney(eventJourney)
        binding.obviTroView.setupWithManager(relationshipViewManager)
        startRelationshipViewManager()
        relationshipViewManager.setActionResponseListener { response ->
            relationshipActionListener?.let { listener -> listener.onActionStateReceived(response) }
        }
    }

    /**
     * Clears only the photo drawable; the profile binding is left unchanged.
     */
    fun clearImage() {
        binding.ivProfilePhoto.setImageDrawable(null)
    }
}
