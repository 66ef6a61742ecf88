/*
 * Shows a bottom sheet that asks the user to add a photo, with another profile's name, image and
 * gender-based messages, and offers camera, gallery and Facebook choices. In compat mode,
 * onCreateView fills the views directly from arguments; otherwise it observes
 * viewModel.getProfileData and onProfileResourceChanged fills the same views once loading
 * succeeds. Each source button goes through launchPhotoCapture, which starts the launcher and
 * dismisses the sheet, and each click also records an event through trackPhotoUploadEvent.
 * Injection in onCreate must come before the view model is built, and eventRef is set in
 * onCreateView before any button can be clicked.
 */
package com.zalvara.android.ui.contextual_photo.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ContextualPhotoBinding
import app.di3.InjectorHolder
import app.tracking.AnalyticsTracker
import blur.BlurTransforms
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.tracking.ContextualPhotoUploadFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.contextual_photo.CapturePhotoType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker
import g40.PhotoUploadTracker
import launcher.PhotoUploadLauncher
import viewmodel.ContextualPhotoViewModel
import viewmodel.ContextualPhotoViewModel.PhotoUploadData
import java.util.HashMap
import javax.inject.Inject

class ContextualPhotoBottomSheet : BottomSheetDialogFragment() {

	companion object {
		private const val COMPAT_MODE = "compat_mode"
		private const val PROFILE_ID = "profile_id"
		private const val DISPLAY_NAME = "display_name"
		private const val URL = "url"
		private const val GENDER = "gender"
		private const val EVENT_REF = "evtref"
	}

	/**
	 * Passed as the trigger source on every launch, whichever button was pressed.
	 */
	private val TRIGGER_SOURCE_CONTEXTUAL_PHOTO = "connect_now_contextual_photo_trigger"

	@Inject
	lateinit var photoUploadLauncher: PhotoUploadLauncher
	@Inject
	lateinit var allowProfileLorreDor: GamificationChecker
	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	@Inject
	lateinit var tracker: AnalyticsTracker
    @Inject
    lateinit var kafkaTracker: SnowPlowKafkaTracker
    @Inject
    lateinit var photouploadTracker: PhotoUploadTracker
	/**
	 * Built in onCreate and later read by onCreateView and onDismiss.
	 */
	lateinit var viewModel: ContextualPhotoViewModel
	/**
	 * Set in onCreateView, or to an empty string when the argument is missing; launchPhotoCapture
	 * reads it.
	 */
	lateinit var eventRef: String
	/**
	 * Stays null until onCreateView runs, and every view helper uses safe calls on it, so calling
	 * one before inflation changes nothing.
	 */
	var binding: ContextualPhotoBinding? = null
		private set

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.ContextualPhotoUploadBottomSheetTheme)
        // This must come before the next line, because viewModelFactory is lateinit and reading it
        // before injection throws.
        InjectorHolder.injector.inject(this)
		this.viewModel = ViewModelProvider(this, viewModelFactory).get(ContextualPhotoViewModel::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Inflated without a parent and not attached, because the dialog hosts the root returned
		// from this method.
		this.binding = DataBindingUtil.inflate<ContextualPhotoBinding>(inflater, R.layout.layout_contextual_photo, null, false)?.apply {
			this.cameraButton?.bindCameraButton()
			this.galleryButton?.bindGalleryButton()
			this.facebookButton?.bindFacebookButton()
			this.closeButton?.bindCloseButton()
		}

		showViewModelMessage()
		// When arguments are missing this is false, so the profile-id path below is taken.
		val isCompatMode = arguments?.getBoolean(COMPAT_MODE) ?: false
		this.eventRef = arguments?.getString(EVENT_REF) ?: ""
		if (isCompatMode) {
			arguments?.let { args ->
				binding?.let { views ->
					setDisplayName(args.getString(DISPLAY_NAME) ?: "")
					val view = views.profileImage
					args.getString(URL)
						?.let {
							// An empty URL shows the same-gender placeholder (MALE gives the male
							// drawable); a null URL leaves the image as inflated.
							if (it.isEmpty()) args.getString(GENDER)?.let { gender -> setGenderPlaceholderInverted(GenderEnum.getEnum(gender), view) }
							else loadProfileImage(it, view)
						}
					val userView = views.oppositeImage
					// Opposite mapping: MALE puts the female placeholder on oppositeImage.
					args.getString(GENDER)?.let { setGenderPlaceholder(GenderEnum.getEnum(it), userView) }
					showCantSeeMessage(args.getString(DISPLAY_NAME) ?: "")
					args.getString(GENDER)?.let { gender -> showNoResponseMessage(GenderEnum.getEnum(gender)) }
				}
			}
		}
		else {
			// Without PROFILE_ID nothing is requested and the views keep their layout defaults;
			// observing with viewLifecycleOwner stops updates once the view is destroyed.
			arguments?.getString(PROFILE_ID)
				?.let { profileId -> viewModel.getProfileData(profileId).observe(viewLifecycleOwner, { onProfileResourceChanged(it) }) }
		}
		// Fires each time the view is created, with the default empty source.
		trackPhotoUploadEvent(ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_viewed)
		return binding?.root
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Close and every photo launch both call dismiss, so each of those paths ends up here.
		viewModel.onSheetDismissed()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		this.onContentHeightChanged("${binding?.root?.layoutParams?.height}")
	}

	/**
	 * Declared inside the fragment so that the click lambdas can reach its private handlers.
	 */
	fun View.bindCloseButton() {
		setOnClickListener { onCloseClicked(it) }
	}

	fun Button.bindFacebookButton() {
		setOnClickListener { onFacebookGalleryClicked(it) }
	}

	fun Button.bindGalleryButton() {
		setOnClickListener { onGalleryClicked(it) }
	}

	fun Button.bindCameraButton() {
		setOnClickListener { onCameraClicked(it) }
	}

	private fun onCameraClicked(v: View?) {
		launchPhotoCapture(CapturePhotoType.camera)
		trackPhotoUploadEvent(ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_camera,"Camera")
	}

	private fun onFacebookGalleryClicked(v: View?) {
		launchPhotoCapture(CapturePhotoType.facebook_gallery)
		trackPhotoUploadEvent(ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_facebook_gallery,"Facebook")
	}

	private fun onGalleryClicked(v: View?) {
		launchPhotoCapture(CapturePhotoType.gallery)
		trackPhotoUploadEvent(ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_gallery,"Gallery")
	}

	private fun onCloseClicked(v: View?) {
		dismiss()
	}

	private fun onProfileResourceChanged(resource: Resource<PhotoUploadData>) {
		// Other statuses are ignored, so the loading and error states leave the views unchanged.
		if (Status.SUCCESS == resource.status) {
			binding?.profileImage?.let { view ->
				val url = resource.data?.photoUrl
				// A null or empty URL falls back to the inverted placeholder, which is chosen from
				// the resource's gender.
				if (url.isNullOrEmpty()) setResourcePlaceholderInverted(resource, view)
				else loadProfileImage(url, view)
			}
			val displayName = resource.data?.displayName ?: ""
			showCantSeeMessage(displayName)
			setDisplayName(displayName)
			resource.data?.gender?.let { showNoResponseMessage(it) }
			binding?.oppositeImage?.let { view -> setResourcePlaceholder(resource, view) }
		}
	}

	private fun launchPhotoCapture(type: CapturePhotoType) {
		// The launcher runs while the sheet is still attached, and the sheet is dismissed only
		// afterwards.
		photoUploadLauncher.launch(activity as AppCompatActivity, type, eventRef, TRIGGER_SOURCE_CONTEXTUAL_PHOTO)
		dismiss()
	}

	private fun showNoResponseMessage(gender: GenderEnum) {
		// Any value other than MALE, including other enum values, gets the "she" text.
		binding?.genderMessage?.text = if (gender == GenderEnum.MALE)
			resources.getString(R.string.he_may_not_respond_to_you_since_your_n_profile_is_missing_photos)
		else resources.getString(R.string.she_may_not_respond_to_you_since_your_n_profile_is_missing_photos)
	}

	private fun showCantSeeMessage(displayName: String) {
		// The name is formatted into the string resource; a missing name produces the text with an
		// empty name.
		binding?.nameMessage?.text = resources.getString(R.string.name_can_t_see_what_n_you_look_like, displayName)
	}

	private fun showViewModelMessage() {
		binding?.headerText?.text = viewModel.getHeaderText()
	}

	private fun loadProfileImage(url: String, view: ImageView) {
		context?.let {
			// Nothing loads when the fragment has no context. Blur is applied only when the
			// checker returns EligibleResult, then the image is cropped to a circle.
			val request = Picasso.with(it).load(url)
			BlurTransforms
				.applyBlur(request, it, allowProfileLorreDor.check() == EligibleResult)
				.transform(CircleCropTransformation(100))
				.into(view)
		}
	}

	private fun setDisplayName(displayName: String) {
		binding?.displayName?.text = displayName
	}

	private fun setResourcePlaceholder(resource: Resource<PhotoUploadData>?, view: ImageView) {
		// This uses plain let, not ?.let, so a null gender reaches the else branch and shows the
		// male placeholder; MALE shows the female one.
		resource?.data?.gender.let {
			if (it == GenderEnum.MALE) view.setImageResource(R.drawable.wrapped_ic_female_round_placeholder) else view.setImageResource(R.drawable.wrapped_ic_male_round_placeholder)
		}
	}

	/**
	 * Same mapping as setResourcePlaceholder, but it takes a non-null enum, so there is no null
	 * case.
	 */
	private fun setGenderPlaceholder(gender: GenderEnum, view: ImageView) {
		if (gender == GenderEnum.MALE) view.setImageResource(R.drawable.wrapped_ic_female_round_placeholder)
		else view.setImageResource(R.drawable.wrapped_ic_male_round_placeholder)
	}

	/**
	 * Reverse of setResourcePlaceholder: MALE gives the male drawable, and null or any other value
	 * gives the female one.
	 */
	private fun setResourcePlaceholderInverted(resource: Resource<PhotoUploadData>?, view: ImageView) {
		resource?.data?.gender.let {
			if (it == GenderEnum.MALE) view.setImageResource(R.drawable.wrapped_ic_male_round_placeholder) else view.setImageResource(R.drawable.wrapped_ic_female_round_placeholder)
		}
	}

	private fun setGenderPlaceholderInverted(gender: GenderEnum, view: ImageView) {
		if (gender == GenderEnum.MALE) view.setImageResource(R.drawable.wrapped_ic_male_round_placeholder)
		else view.setImageResource(R.drawable.wrapped_ic_female_round_placeholder)
	}

	private fun onContentHeightChanged(journeyType: String?) {
	}
	/**
	 * Sends every event to two places: the analytics map and the Kafka photo-upload schema. The
	 * source defaults to empty for non-button events.
	 */
	private fun trackPhotoUploadEvent(firebaseEvent: ContextualPhotoUploadFirebaseEvent,source:String ="") {
		// event_type is fixed for this sheet, and action carries the specific event name.
		tracker.track(HashMap<String, String>().apply {
			this["event_type"] = TrackableEvent.contextual_photo_upload.name
			this["action"] = firebaseEvent.name
		})
        kafkaTracker.track(
            schema = Schema.schema_photo_upload,
            data = photouploadTracker.buildEvent(
                name = firebaseEvent.name,
                source = source
            )
        )
	}
}
