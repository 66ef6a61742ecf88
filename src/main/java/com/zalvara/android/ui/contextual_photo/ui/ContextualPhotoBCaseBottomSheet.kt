/*
 * Shows a bottom sheet that asks the user to add a photo and hands the actual picking to an
 * injected MediaSelector for camera, gallery or Facebook. The profile it displays (image, name,
 * gender-based message and an opposite-gender placeholder) comes either straight from the fragment
 * arguments in compat mode or from the view model's LiveData keyed by "profile_id". Calls must run
 * in a set order: onCreate injects and builds the view model, onCreateView inflates the binding
 * and sets eventRef, and onViewCreated builds the selector config from eventRef. Results from the
 * three activity launchers go back into the selector. Either a selection or a selector dismissal
 * closes the sheet, and onDismiss then tells the view model.
 */
package com.zalvara.android.ui.contextual_photo.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.file_access.presentation.controller.MediaSource
import com.zalvara.android.tracking.ContextualPhotoUploadFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker
import app.binding.ContextualPhotoBinding
import app.di3.InjectorHolder
import blur.BlurTransforms
import contracts.FacebookPermissionContract
import contracts.GalleryPermissionContract
import permissions.PermissionHelper
import media.MediaSelector
import media.MediaSelectorCallback
import media.MediaSelectorConfig
import viewmodel.ContextualPhotoViewModel
import javax.inject.Inject

class ContextualPhotoBCaseBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView inflates the layout; every view access goes through safe calls, so a
     * call made before inflation does nothing.
     */
    var binding: ContextualPhotoBinding? = null
        private set

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var allowProfileLorreDor: GamificationChecker

    lateinit var viewModel: ContextualPhotoViewModel

    /**
     * Assigned in onCreateView and read by setupViews in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventRef: String

    @Inject
    lateinit var zalvaraMediaSelector: MediaSelector

    private val triggerName = "connect_now_contextual_photo_trigger"

    private val permissionHelper by lazy { PermissionHelper(this) }

    /**
     * Launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    private val cameraResultLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { onPermissionResult(it) }

    private val galleryPermissionLauncher: ActivityResultLauncher<Int> =
        registerForActivityResult(GalleryPermissionContract()) { handleGalleryPermissions(it) }

    private val facebookPermissionLauncher: ActivityResultLauncher<Int> =
        registerForActivityResult(FacebookPermissionContract()) { handleFacebookPermissions(it) }

    /**
     * Only SUCCESS is handled, so loading and error emissions leave the views as they are. If data
     * is null, the name becomes "", the gender message is skipped and both placeholders fall to
     * their non-MALE branch.
     */
    private fun handleProfileResource(resource: Resource<ContextualPhotoViewModel.PhotoUploadData>) {
        if (Status.SUCCESS == resource.status) {
            binding?.profileImage?.let { profileImage ->
                if (resource.data?.photoUrl.isNullOrEmpty()) {
                    setGenderPlaceholderFromResource(resource, profileImage)
                } else {
                    loadProfileImage(resource.data?.photoUrl ?: "", profileImage)
                }
            }
            setNameText(resource.data?.displayName ?: "")
            setDisplayName(resource.data?.displayName ?: "")
            resource.data?.gender?.let { setGenderMessage(it) }
            binding?.oppositeImage?.let { oppositeImage ->
                setOppositePlaceholderFromResource(resource, oppositeImage)
            }
        }
    }

    private fun handleFacebookPermissions(ss: Array<String>) {
        zalvaraMediaSelector.onFacebookImagesReceived(ss)
    }

    private fun handleGalleryPermissions(ss: Array<String>) {
        zalvaraMediaSelector.onGalleryImagesReceived(ss)
    }

    /**
     * Any gender other than MALE, including every other enum value, gets the "she" message.
     */
    private fun setGenderMessage(gender: GenderEnum) {
        if (gender == GenderEnum.MALE) {
            binding?.genderMessage?.text = resources.getString(R.string.he_may_not_respond_to_you_since_your_n_profile_is_missing_photos)
        } else {
            binding?.genderMessage?.text = resources.getString(R.string.she_may_not_respond_to_you_since_your_n_profile_is_missing_photos)
        }
    }

    private fun setNameText(name : String) {
        // The display name fills the format argument of the string resource.
        binding?.nameMessage?.text = resources.getString(R.string.name_can_t_see_what_n_you_look_like, name)
    }

    private fun setHeaderText() {
        binding?.headerText?.text = viewModel.getHeaderText()
    }

    /**
     * Does nothing if the fragment has no context. Otherwise the request gets blurred through
     * BlurTransforms when the checker returns EligibleResult, and the circle crop is then applied
     * to that (possibly blurred) request.
     */
    private fun loadProfileImage(
        url: String,
        imageView: ImageView
    ) {
        context?.let { ctx ->
            var reqCreator = Picasso.with(ctx)
                .load(url)

            reqCreator = BlurTransforms.applyBlur(
                reqCreator,
                ctx,
                allowProfileLorreDor.check() == EligibleResult
            )

            reqCreator
                .transform(CircleCropTransformation(100))
                .into(imageView)
        }
    }

    private fun setDisplayName(displayName : String) {
        binding?.displayName?.text = displayName
    }

    /**
     * Picks the placeholder for the other side: MALE gives the female image, and any other or null
     * gender gives the male one.
     */
    private fun setOppositePlaceholderFromResource(resource: Resource<ContextualPhotoViewModel.PhotoUploadData>?, profileImage: ImageView) {
        val gender = resource?.data?.gender
        if (gender == GenderEnum.MALE) {
            profileImage.setImageResource(R.drawable.wrapped_ic_female_round_placeholder)
        } else {
            profileImage.setImageResource(R.drawable.wrapped_ic_male_round_placeholder)
        }
    }

    /**
     * Same mapping as setOppositePlaceholderFromResource, but takes an already parsed gender from
     * the compat-mode arguments.
     */
    private fun setOppositeGenderPlaceholder(gender: GenderEnum, profileImage: ImageView) {
        if (gender == GenderEnum.MALE) {
            profileImage.setImageResource(R.drawable.wrapped_ic_female_round_placeholder)
        } else {
            profileImage.setImageResource(R.drawable.wrapped_ic_male_round_placeholder)
        }
    }

    /**
     * MALE gives the male placeholder, and a null or other gender gives the female one.
     */
    private fun setGenderPlaceholderFromResource(resource: Resource<ContextualPhotoViewModel.PhotoUploadData>?, profileImage: ImageView) {
        val gender = resource?.data?.gender
        if (gender == GenderEnum.MALE) {
            profileImage.setImageResource(R.drawable.wrapped_ic_male_round_placeholder)
        } else {
            profileImage.setImageResource(R.drawable.wrapped_ic_female_round_placeholder)
        }
    }

    private fun setGenderPlaceholder(gender: GenderEnum, profileImage: ImageView) {
        if (gender == GenderEnum.MALE) {
            profileImage.setImageResource(R.drawable.wrapped_ic_male_round_placeholder)
        } else {
            profileImage.setImageResource(R.drawable.wrapped_ic_female_round_placeholder)
        }
    }

    /**
     * The selector must be initialised with the launchers and config before callbacks or clicks
     * can reach it. The "viewed" event is tracked each time the view is created, which includes
     * recreation.
     */
    private fun setupViews() {

        val config = MediaSelectorConfig(
            TrackableEvent.contextual_photo_upload,
            ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_facebook_gallery.name,
            ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_gallery.name,
            ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_camera.name,
            eventRef,
            triggerName
        )

        // The argument order of init follows MediaSelector; the three launchers are the ones
        // declared above.
        zalvaraMediaSelector.init(permissionHelper,cameraResultLauncher, galleryPermissionLauncher, facebookPermissionLauncher, config)
        // A selection and a dismissal reported by the selector both close this sheet.
        zalvaraMediaSelector.setCallback(object : MediaSelectorCallback{
            override fun onMediaSelected(source: MediaSource) {
                dismiss()
            }

            override fun onMediaDismissed(source: MediaSource) {
                dismiss()
            }
        })

        binding?.closeButton?.let {
            it.setOnClickListener(::onCloseClicked)
        }

        binding?.cameraButton?.let {
            it.setOnClickListener(::onCameraClicked)
        }

        binding?.facebookButton?.let {
            it.setOnClickListener(::onFacebookClicked)
        }

        binding?.galleryButton?.let {
            it.setOnClickListener(::onGalleryClicked)
        }

        zalvaraMediaSelector.trackEvent(ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_viewed.name)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCameraClicked(view: View) {
        zalvaraMediaSelector.openCamera()
    }

    private fun onFacebookClicked(view: View) {
        zalvaraMediaSelector.openFacebook()
    }

    private fun onGalleryClicked(view: View) {
        zalvaraMediaSelector.openGallery()
    }

    /**
     * The value is TakePicture's success flag, meaning whether an image was written to the given
     * Uri, not a permission grant.
     */
    private fun onPermissionResult(b: Boolean) {
        zalvaraMediaSelector.onCameraImageReceived(b)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.ContextualPhotoUploadBottomSheetTheme)
        // Injection must come before the next line, because viewModelFactory is a lateinit filled
        // in by the injector.
        InjectorHolder.injector.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContextualPhotoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; the dialog fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_contextual_photo, null, false)

        // Depends on viewModel having been created in onCreate.
        setHeaderText()

        // A missing key or missing arguments give false and so take the view-model path.
        val isCompactMode = arguments?.getBoolean("compat_mode") ?: false
        eventRef = arguments?.getString("evtref") ?: ""
        // In compat mode the profile details come from the arguments instead of the view model
        if (isCompactMode) {
            arguments?.let { bundle ->
                binding?.let { binding ->
                    setDisplayName(bundle.getString("display_name") ?: "")
                    val profileImage = binding.profileImage
                    // With no "url" key the profile image keeps its layout default; an empty url
                    // falls back to the gender placeholder, but only if "gender" is present.
                    bundle.getString("url")?.let { url ->
                        if (url.isEmpty()) {
                            bundle.getString("gender")?.let { gender ->
                                val gendEnum = GenderEnum.getEnum(gender)
                                setGenderPlaceholder(gendEnum, profileImage)
                            }
                        } else {
                            loadProfileImage(url = url, imageView = profileImage)
                        }
                    }

                    val oppositeImage = binding.oppositeImage
                    // The "gender" argument is parsed again for each use; without it both the
                    // opposite placeholder and the gender message stay unset.
                    bundle.getString("gender")?.let { gender ->
                        val gendEnum = GenderEnum.getEnum(gender)
                        setOppositeGenderPlaceholder(gendEnum, oppositeImage)
                    }
                    setNameText(bundle.getString("display_name") ?: "")
                    bundle.getString("gender")?.let { gender ->
                        val gendEnum = GenderEnum.getEnum(gender)
                        setGenderMessage(gendEnum)
                    }
                }
            }
        } else {
            arguments?.let {
                // Without a "profile_id" nothing is requested, and the views keep their layout
                // defaults.
                val profileId = it.getString("profile_id")
                profileId?.let {
                    // Observing with viewLifecycleOwner removes the observer when the view is
                    // destroyed. Every emission re-renders through handleProfileResource.
                    viewModel.getProfileData(profileId).observe(viewLifecycleOwner) {

                        handleProfileResource(it)

                    }
                }


            }
        }

        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for each way the sheet closes: the close button, selector
        // callbacks or a user swipe.
        viewModel.onSheetDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView so that binding and eventRef are already set
        // when the config and listeners are built.
        setupViews()
    }

    companion object
}
