/*
 * Renders one member's profile card as a FrameLayout and keeps it in step with a
 * ProfileActionLabelResolver view model and a relationship scene manager. Construction inflates
 * ProfileCard2Binding and runs injection. The host must then assign viewModel and
 * relationshipViewModel, call initialize (which stores the activity weakly, binds the view model
 * and builds the relationship manager), then setProfile and observeViewModel, and later call
 * removeViewModelObservers to undo the observeForever registrations. Full states go to
 * setVariables, profile diffs to updateProfileDiff, photo-request commands swap overlays in
 * flPhotoRequestLayer, and effects pass through dispatchAction, which first offers them to
 * profileCardActionListener. Banners share a few containers and one guideline offset, and most
 * show methods replace their container's content through a transition Scene.
 */
package com.zalvara.android.ui.profile.card.v2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.transition.Scene
import com.bumptech.glide.Priority
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.ProfileLorreDorEvent
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.ui.inbox.expiring.expiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.expiringState
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.inbox.expiring.util.getTooltipTextContent
import com.bumptech.glide.Glide
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoDetails
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Verification
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.ui.relationship.views.ProfileCard2ViewManager
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import malepa.MalePaStatusUseCase
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import album.AlbumGamificationFragmentSelector
import gamification.ProfilePhotoGamificationTracker
import relationship.RelationshipRepository
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.BlockedPhotoState
import app.profile.viewmodel.AddPhotoFirstState
import app.profile.viewmodel.AlbumGamificationState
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
import app.profile.viewmodel.ProfileActionLabelResolver
import app.profile.viewmodel.ProfileCommand
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileOptionsVisibilityState
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileUiState
import app.profile.viewmodel.RefreshEffect
import app.profile.viewmodel.ResetEffect
import app.profile.viewmodel.RvGatedLayerState
import app.profile.viewmodel.SetNewProfileUiState
import app.profile.viewmodel.ShowPhotoVisibleOnUpgradeState
import app.profile.viewmodel.ShowReportMisuseScreen
import app.profile.viewmodel.ShowWhenIContactState
import app.profile.viewmodel.UpdateProfileUiState
import app.profile.viewmodel.VerificationPopupState
import q40.CtaUpsell
import onlinestatus.OnlineStatusAnimator
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.OkClickListener
import app.profile.detail.ReportMisuseInput
import myphotos.MyPhotosIntentSelector
import bindings.ImageLoadCallback
import extensions.viewScope
import foc.FocUseCase
import databinding.InfoBannerBinding
import databinding.InvitationStatusBinding
import databinding.PhotoRequestSentBinding
import databinding.PhotoStatusBinding
import databinding.ProfileCard2Binding
import databinding.RvGatedLayerBinding
import databinding.UploadPhotoBinding
import databinding.VisibleToPremiumBinding
import journey.EventJourney
import app.matches.list.ProfileClickListener
import app.di3.InjectorHolder

/**
 * Profile card showing a member's photo, details, relationship status banners and relationship CTAs.
 */
class ProfileCardView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImageLoadCallback {

    var profileClickListener: ProfileClickListener? = null
    var viewAdapterPosition: Int = 0
    /**
     * Handed to the relationship scene manager when it is built; initialize assigns it just before
     * that happens.
     */
    var profileTypeConstants: ProfileTypeConstants? = null

    /**
     * Inflated and attached in the init block, so it is ready before any observer or handler
     * touches it.
     */
    lateinit var binding: ProfileCard2Binding
    /**
     * Must be assigned by the host before initialize, setProfile or observeViewModel, all of which
     * read it; several inflated layer bindings also receive it through setViewModel.
     */
    lateinit var viewModel: ProfileActionLabelResolver
    /**
     * Must be assigned before initialize, which passes it to the relationship manager, and before
     * setProfile, which sends it the profile id.
     */
    lateinit var relationshipViewModel: ObviTroViewModel
    /**
     * Set by setProfile; the block, report, album, upload and payment handlers read it, so they
     * must not run before a profile has been set.
     */
    lateinit var currentProfile: Profile
    /**
     * Set by initialize; setProfile reads it to build the MetaKey, so initialize has to come
     * first.
     */
    lateinit var eventJourney: EventJourney

    /**
     * Held weakly so the card does not keep its activity alive; each use calls get() and skips the
     * work when the activity is gone or was never given.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Online-status pulse animator, created lazily on the first Online status and dropped when the
     * status moves away from Online or the view is detached.
     */
    var anim: ValueAnimator? = null

    /**
     * Records the viewed event when showUploadNordaFen displays the upload prompt.
     */
    @Inject
    lateinit var profileLorreDorTracker: ProfilePhotoGamificationTracker

    @Inject
    lateinit var repo: RelationshipRepository

    /**
     * Passed to the relationship scene manager as its CTA experiment bucket.
     */
    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket

    /**
     * Bucket A turns on the binding's photo-loader flag in setPhoto; bucket B instead shows and
     * hides the photoLoader view from the image-load callbacks.
     */
    @Inject
    lateinit var photoLoaderExperiment: ExperimentBucket

    /**
     * Checked before the filtered-out banner, which appears only while isFocEnabled() is false;
     * also passed to the relationship manager.
     */
    @Inject
    lateinit var focUsecase: FocUseCase

    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUseCase

    /**
     * Source of the member's premium flag, which picks the upsell variant and the guideline
     * offsets, and of the member's gender read by genderOf.
     */
    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    /**
     * Chooses the activity intent for the add-photo flow; the dialog's options are merged into it
     * as extras.
     */
    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    /**
     * Shows the album gamification fragment on the activity's support fragment manager.
     */
    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector

    /**
     * Stays uninitialized when initialize had no activity, so callers check isInitialized or catch
     * the access failure.
     */
    private lateinit var relationshipViewManager: RelationshipSceneBase
    /**
     * Last photo-request command handled; a new command equal to it is ignored so the overlay is
     * not inflated again.
     */
    var currentPhotoRequestViewState: ProfileCommand? = null
    /**
     * Gets the first chance at every ProfileEffect in dispatchAction, and returning true there
     * suppresses the card's own handling. The relationship manager captures its value when built,
     * so set it before initialize.
     */
    var profileCardActionListener: ActionStateListener<ProfileEffect>? = null
    /**
     * Read on every relationship action response, so it can be replaced at any time after
     * initialize.
     */
    var relationshipActionListener: ActionStateListener<Resource<ActionResponse>>? = null

    // region: ViewModel Observation

    private val viewStateObserver = Observer<ProfileUiState?> { state ->
        when (state) {
            is SetNewProfileUiState<*> -> setVariables(state.profile as Profile)
            is UpdateProfileUiState<*> -> updateProfileDiff(state.oldProfile as Profile, state.profile as Profile)
            else -> {}
        }
    }

    /**
     * Property initializers and init blocks run in declaration order: viewStateObserver exists
     * before this block, while the other observers and the CTA channel below are created after
     * binding has been inflated.
     */
    init {
        bindLayout()
        // Field injection happens here, so every @Inject member is usable once the constructor
        // returns.
        registerForEvents()
    }

    private val photoRequestStateObserver = Observer<ProfileCommand?> { state ->
        handlePhotoRequestState(state)
    }

    private val actionObserver = Observer<ProfileState?> { action ->
        handleProfileUpdate(action)
    }

    /**
     * Combined with the value passed to hideBinding to decide whether the photo picker icon shows.
     */
    private var photoPickerEnabled = true

    /**
     * Handed to the options bottom sheet; each chosen action string is routed through
     * handleRelationshipAction.
     */
    val menuListener: (String) -> Unit = { action ->
        handleRelationshipAction(action)
    }

    // CTA view states sent by the relationship view manager are applied to this card on the main thread
    private val ctaViewChangeChannel = Channel<CtaViewState>(Channel.RENDEZVOUS).also { channel ->
        viewScope().launch(Dispatchers.Main.immediate) {
            // The channel is rendezvous, so a sender suspends until this loop takes its value; the
            // loop ends only when the channel is closed or its coroutine scope is cancelled.
            for (ctaViewState in channel) {
                // Each received state triggers CtaUpsell.handleCtaViewState for obviTroView on the
                // main thread.
                CtaUpsell.handleCtaViewState(binding.obviTroView)
            }
        }
    }

    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
     */
    private fun bindLayout() {
        binding = ProfileCard2Binding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun registerForEvents() {
        InjectorHolder.injector.inject(this)
    }

    private fun handlePhotoRequestState(state: ProfileCommand?) {
        // Null and repeats of the previous command are ignored, so a LiveData redelivery, for
        // example after re-observing, does not rebuild the same overlay.
        if (state != null && state != currentPhotoRequestViewState) {
            when (state) {
                is BlockedPhotoState -> showUploadNordaFen()
                is PhotoRequestCommand -> showPhotoNotAdded(state.isMale)
                is ShowWhenIContactState -> showPhotoRequestSentTo(
                    state.name,
                    state.isMale
                )
                is ShowPhotoVisibleOnUpgradeState -> {
                    showPremiumMatchesBanner(state.name, state.isMale, state.data)
                }
                is PhotoComingSoonCommand -> showPhotoComingSoon(state.isMale)
                is PhotoRequestSentCommand -> showPhotoRequestSent(state.isMale)
                // Matched by equality rather than by type; it empties and hides the photo-request
                // layer.
                DismissCommand -> clearPhotoRequestLayer()
                else -> {}
            }
            // Recorded even when no branch matched, so an unhandled command also blocks an
            // identical next one.
            currentPhotoRequestViewState = state
        }
    }

    /**
     * z decides visibility: false hides the tag and skips the tooltip, true shows it and fills it
     * from the profile's expiring state and days left.
     */
    private fun updateExpiringTag(b: Profile, z: Boolean) {
        if (!z) {
            binding.expiringTagView.setTagVisibility(View.GONE)
            return
        }

        binding.expiringTagView.setTagVisibility(View.VISIBLE)
        binding.expiringTagView.setExpiringDataFixed(
            b.expiringState,
            b.expiringDaysLeft
        ) {
            // The callback given to setExpiringDataFixed schedules the balloon 10 ms later on this
            // view's handler; each run builds a new balloon anchored below the tag.
            postDelayed({
                val customBalloonForExpiringProfileCardV2 =
                    BalloonUtils.getCustomBalloonForExpiringProfileCardV2(context)
                // The balloon is shown first and its text is filled right after by
                // showExpiryTooltip.
                customBalloonForExpiringProfileCardV2.showAlignBottom(binding.expiringTagView)

                // pre-populate text content
                showExpiryTooltip(context, customBalloonForExpiringProfileCardV2, b)

                // The got-it button inside the balloon content dismisses that same balloon.
                customBalloonForExpiringProfileCardV2.getContentView().findViewById<Button>(R.id.textView_got_it)
                    .setOnClickListener { customBalloonForExpiringProfileCardV2.dismiss() }
            }, 10)
        }
    }

    /**
     * Every non-null state is dispatched first and viewModel.clearState() is called afterwards;
     * null states are skipped entirely.
     */
    private fun handleProfileUpdate(effect: ProfileState?) {
        if (effect != null) {
            dispatchAction(effect)
            viewModel.clearState()
        }
    }

    //endregion

    private fun setVariables(profile: Profile) {
        // An RV-gated profile gets only the gated flag and the photo.
        // Verification, basic info, banners, online status and the expiring tag are skipped, so
        // those views keep whatever they held before.
        binding.setIsRvGated(profile.profileFlags.isRvGated())
        setPhoto(profile.photoDetails)
        if (profile.profileFlags.isRvGated()) {
            return
        }

        binding.setVerification(profile.verification)

        binding.setVerification(profile.verification)
        binding.setBasic(profile.basic)
        binding.setChatDetails(profile.chatDetails)
        binding.setBriefInfo(profile.briefInfo)
        binding.setContactStatus(profile.contactStatus)
        // Statuses are compared with RelationshipStatus enum names, so the raw value is
        // upper-cased first: member_declined becomes MEMBER_DECLINED and selects
        // showDeclinedInvitation below.
        val contactStatus = profile.contactStatus.uppercase(Locale.getDefault())
        // Sets the guideline from the status before any banner runs; hidden, blocked,
        // cancelled-by-profile and declined-by-profile banners later override it with 28 dp.
        updateContactButtons(contactStatus)
        // Empties flRelationshipStatus and hides both status containers so a banner from an
        // earlier profile does not remain when this one needs none.
        clearRelationshipViews()

        when {
            // A hidden account wins over every contact status, so the status switch is skipped.
            isProfileHidden(profile) -> showHiddenProfile(
                profile.basic.displayName,
                profile.basic.isMale
            )
            else -> {
                // Statuses with no branch here leave both status containers hidden.
                when (profile.contactStatus.uppercase(Locale.getDefault())) {
                    RelationshipStatus.MEMBER_CANCELLED.name -> showCancelledInvitation()
                    RelationshipStatus.MEMBER_DECLINED.name -> showDeclinedInvitation(profile.basic.isMale)
                    // The reported flag picks between the reported and the blocked wording.
                    RelationshipStatus.MEMBER_BLOCKED.name -> showReportedBanner(
                        profile.relationshipActions.is_reported()
                    )
                    // Blocked and declined by the other profile share one banner.
                    RelationshipStatus.PROFILE_BLOCKED.name, RelationshipStatus.PROFILE_DECLINED.name -> {
                        showDeclinedByProfile(profile.basic.isMale)
                    }
                    RelationshipStatus.PROFILE_CANCELLED.name -> showCancelledByProfile(profile.basic.isMale)
                    RelationshipStatus.PROFILE_HIDDEN.name -> showHiddenProfile(
                        profile.basic.displayName,
                        profile.basic.isMale
                    )
                    // When isFocEnabled() is true no banner is shown and the status container
                    // stays hidden.
                    RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                        if (!focUsecase.isFocEnabled()) {
                            showFilteredOut(profile.basic.displayName)
                        }
                    }
                    // These three statuses show the premium or free upsell instead of a banner.
                    RelationshipStatus.MEMBER_CONTACTED_TODAY.name,
                    RelationshipStatus.MEMBER_ACCEPTED.name,
                    RelationshipStatus.PROFILE_ACCEPTED.name -> showAcceptedProfile()
                }
            }
        }

        // Runs after the status banner; when ignored is true its Scene replaces whatever banner
        // was placed in flRelationshipStatus above.
        showIgnoredBanner(profile.relationshipActions.ignored, profile.basic.isMale)

        updateOnlineStatus(profile.chatDetails.iconStatus())
        // Gated profiles returned earlier, so the gated flag is false here and the badge depends
        // only on shouldShowBadge.
        updateVerificationIcon(profile.verification, profile.profileFlags.isRvGated())
        loadRequestPhotoIcon(profile)
        // canShowTag decides whether the expiring tag and its tooltip appear at all.
        updateExpiringTag(profile, viewModel.canShowTag())
    }

    private fun setPhoto(details: PhotoDetails) {
        binding.setPhotoDetails(details)
        // Bucket A enables the binding's loader; bucket B leaves it off and relies on onStart,
        // onSuccess and onError.
        binding.setIsPhotoLoaderEnabled(photoLoaderExperiment == ExperimentBucket.A)

        val imageUrl = details.displayPicture?.semiLargeImage
        // Only the semi-large image URL is checked; null, empty or whitespace-only counts as no
        // image and clears the view and its Glide request.
        val hasImage = (imageUrl?.isNotBlank() == true)
        if (!hasImage) {
            clearPhotoImage()
        }
    }

    private fun showAcceptedProfile() {
        showPremiumUpsell()
    }

    private fun showPremiumUpsell() {
        // Premium state is read fresh from preferences on each call and picks the premium or free
        // CtaUpsell.
        val isPremium = preferenceHelper.isMemberPremium()
        if (!isPremium) {
            CtaUpsell.forFreeMember(this).show()
        } else {
            CtaUpsell.forPremiumMember(this).show()
        }
    }

    /**
     * z true shows the reported wording, false the blocked wording; obviTroView is hidden and the
     * guideline moves to 28 dp.
     */
    private fun showReportedBanner(z: Boolean) {
        binding.flProfileStatus.visibility = View.VISIBLE
        // The photo-request layer only supplies layout parameters because attachToRoot is false;
        // the Scene then places the view in flProfileStatus.
        val removeReportedContentBinding =
            InvitationStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        removeReportedContentBinding.txtInvitationStatus.text =
            if (z) context.getString(R.string.you_reported_this_profile) else context.getString(
                R.string.you_blocked_this_profile
            )
        // Scene.enter removes the container's current children before adding this layout, so only
        // one banner stays in it.
        Scene(binding.flProfileStatus, removeReportedContentBinding.root).enter()
        binding.obviTroView.visibility = View.GONE
        setGuidelineLayoutParams(28)
    }

    private fun showCancelledInvitation() {
        binding.flRelationshipStatus.visibility = View.VISIBLE
        val cancelledInvitationBinding =
            InvitationStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        cancelledInvitationBinding.txtInvitationStatus.text =
            context.getString(R.string.you_cancelled_your_invitation)
        Scene(binding.flRelationshipStatus, cancelledInvitationBinding.root).enter()
    }

    /**
     * z true picks the wording for declining his invitation, false the wording for hers.
     */
    private fun showDeclinedInvitation(z: Boolean) {
        binding.flRelationshipStatus.visibility = View.VISIBLE
        val declinedInvitationBinding =
            InvitationStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        declinedInvitationBinding.txtInvitationStatus.text =
            if (z) context.getString(R.string.you_declined_his_invitation) else context.getString(
                R.string.you_declined_her_invitation
            )
        Scene(binding.flRelationshipStatus, declinedInvitationBinding.root).enter()
    }

    /**
     * str is formatted into the message as the other member's display name.
     */
    private fun showFilteredOut(str: String) {
        binding.flRelationshipStatus.visibility = View.VISIBLE
        val filteredOutBinding =
            InvitationStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        filteredOutBinding.txtInvitationStatus.text = context.getString(R.string.has_filtered_you_out, str)
        Scene(binding.flRelationshipStatus, filteredOutBinding.root).enter()
    }

    /**
     * Reads only account.hidden; the PROFILE_HIDDEN contact status is handled separately in the
     * status switches.
     */
    private fun isProfileHidden(profile: Profile): Boolean {
        return profile.account.hidden
    }

    /**
     * str is the display name and z picks his or her wording; like the blocked banner it hides
     * obviTroView and pulls the guideline to 28 dp.
     */
    private fun showHiddenProfile(str: String, z: Boolean) {
        binding.flProfileStatus.visibility = View.VISIBLE
        val hiddenProfileBinding =
            InvitationStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        hiddenProfileBinding.txtInvitationStatus.text =
            if (z) context.getString(R.string.he_has_hidden_profile, str) else context.getString(
                R.string.she_has_hidden_profile,
                str
            )
        Scene(binding.flProfileStatus, hiddenProfileBinding.root).enter()
        binding.obviTroView.visibility = View.GONE
        setGuidelineLayoutParams(28)
    }

    /**
     * Builds the masked-layer promo from map; tapping the banner makes its bottomSheet visible
     * inside the same binding.
     */
    private fun showPromoBanner(map: Map<String, String>) {
        binding.flBannerContainer.visibility = View.VISIBLE
        val profileCardPromoBinding =
            InfoBannerBinding.inflate(LayoutInflater.from(context), binding.flBannerContainer, false)
        profileCardPromoBinding.setViewModel(viewModel)
        profileCardPromoBinding.setArguments(map)
        profileCardPromoBinding.root.setOnClickListener {
            profileCardPromoBinding.bottomSheet.visibility = View.VISIBLE
        }
        Scene(binding.flBannerContainer, profileCardPromoBinding.root).enter()
    }

    /**
     * Fills the top and the bottom balloon with the same proof rows, then shows only one of them.
     */
    private fun showVerificationTooltip(list: List<String>) {
        val customListBalloonForVerificationTop =
            BalloonUtils.getCustomListBalloonForVerificationTop(context)
        val customListBalloonForVerificationBottom =
            BalloonUtils.getCustomListBalloonForVerificationBottom(context)
        for (i in list.indices) {
            setTooltipItem(customListBalloonForVerificationTop, i, list)
            setTooltipItem(customListBalloonForVerificationBottom, i, list)
        }
        // The on-screen y of tvName is compared with the app bar height: with tvName at 120 px and
        // a 168 px app bar there is no room above, so the bottom balloon appears under
        // ivVerification; otherwise the top balloon appears above it.
        val measuredHeight = BalloonUtils.getViewLocationCoordinates(binding.tvName)[1]
        // context must be an Activity here because of the cast.
        if (measuredHeight <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            customListBalloonForVerificationBottom.showAlignBottom(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context, customListBalloonForVerificationBottom)
            return
        }
        customListBalloonForVerificationTop.showAlignTop(binding.ivVerification)
        BalloonUtils.handleToolTipDismiss(context, customListBalloonForVerificationTop)
    }

    /**
     * Clears the current image before showing the coming-soon overlay; z goes to the binding as
     * the male flag.
     */
    private fun showPhotoComingSoon(z: Boolean) {
        binding.ivProfilePhoto.setImageDrawable(null)
        binding.flPhotoRequestLayer.visibility = View.VISIBLE
        val photoComingSoonBinding = PhotoStatusBinding.inflate(
            LayoutInflater.from(context), binding.flPhotoRequestLayer, false
        )
        photoComingSoonBinding.setIsMale(z)
        photoComingSoonBinding.setMessage(context.getString(R.string.photo_coming_soon))
        Scene(binding.flPhotoRequestLayer, photoComingSoonBinding.root).enter()
    }

    /**
     * Unlike the other photo overlays, this one shows the request-photo button, binds the view
     * model and leaves the current image in place.
     */
    private fun showPhotoNotAdded(z: Boolean) {
        binding.flPhotoRequestLayer.visibility = View.VISIBLE
        val photoNotAddedBinding =
            PhotoStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        photoNotAddedBinding.setIsMale(z)
        photoNotAddedBinding.setMessage(context.getString(R.string.photo_not_added))
        photoNotAddedBinding.btnRequestPhoto.visibility = View.VISIBLE
        photoNotAddedBinding.setViewModel(viewModel)
        Scene(binding.flPhotoRequestLayer, photoNotAddedBinding.root).enter()
    }

    /**
     * The image is cleared first as in showPhotoComingSoon, and z picks the him or her wording.
     */
    private fun showPhotoRequestSent(z: Boolean) {
        binding.ivProfilePhoto.setImageDrawable(null)
        binding.flPhotoRequestLayer.visibility = View.VISIBLE
        val photoRequestSentBinding = PhotoStatusBinding.inflate(
            LayoutInflater.from(context), binding.flPhotoRequestLayer, false
        )
        photoRequestSentBinding.setIsMale(z)
        photoRequestSentBinding.setMessage(
            if (z) context.getString(R.string.you_sent_him_photo_request) else context.getString(
                R.string.you_sent_her_photo_request
            )
        )
        Scene(binding.flPhotoRequestLayer, photoRequestSentBinding.root).enter()
    }

    /**
     * str is formatted into the message and z picks which of the two string variants is used.
     */
    private fun showPhotoRequestSentTo(str: String, z: Boolean) {
        binding.flPhotoRequestLayer.visibility = View.VISIBLE
        val photoRequestSentBinding =
            PhotoRequestSentBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        photoRequestSentBinding.setMessage(
            if (z) context.getString(R.string.you_sent_her_photo_request_his, str) else context.getString(
                R.string.you_sent_her_photo_request_her,
                str
            )
        )
        Scene(binding.flPhotoRequestLayer, photoRequestSentBinding.root).enter()
    }

    /**
     * str is formatted into the message and z picks the string variant; the view model and map go
     * into the binding.
     */
    private fun showPremiumMatchesBanner(
        str: String,
        z: Boolean,
        map: Map<String, String>
    ) {
        binding.flPhotoRequestLayer.visibility = View.VISIBLE
        val premiumMatchesBinding =
            VisibleToPremiumBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        premiumMatchesBinding.setMessage(
            if (z) context.getString(R.string.visible_to_premium_matches_his, str) else context.getString(
                R.string.visible_to_premium_matches_her,
                str
            )
        )
        premiumMatchesBinding.setViewModel(viewModel)
        premiumMatchesBinding.setArguments(map)
        Scene(binding.flPhotoRequestLayer, premiumMatchesBinding.root).enter()
    }

    /**
     * This layer is inflated with attachToRoot true rather than through a Scene, so the visibility
     * check is what prevents a second copy; hidePhotoAlbumCard resets the container and allows it
     * again.
     */
    private fun showRvGatedLayer(map: Map<String, String>) {
        if (binding.flRvGatedLayer.visibility == View.VISIBLE) {
            return
        }
        binding.flRvGatedLayer.visibility = View.VISIBLE
        val rvGatedLayerBinding =
            RvGatedLayerBinding.inflate(LayoutInflater.from(context), binding.flRvGatedLayer, true)
        // The premium pitch opens the payment referral flow for the current profile.
        rvGatedLayerBinding.premiumPitch.setOnClickListener {
            showPaymentReferral()
        }
    }

    /**
     * str is the title and str2 the message; the positive button converts map to a Bundle and
     * launches the photos intent, and cancel only dismisses.
     */
    private fun showAddPhotoDialog(str: String, str2: String, map: Map<String, Any>) {
        AlertDialog.Builder(context)
            .setTitle(str)
            .setMessage(str2)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null as DialogInterface.OnClickListener?)
            .setPositiveButton(
                context.getString(R.string.cta_event_add_photo)
            ) { _, _ -> launchMyPhotosIntent(map.toBundle())
            }
            .show()
    }

    private fun showBlockConfirmation() {
        // profile is captured when the dialog is built and the block branch uses it, while the
        // report branch reads currentProfile at confirm time.
        val profile = currentProfile
        val okClickListener = object : OkClickListener() {
            override fun onConfirm(isReport: Boolean) {
                if (isReport) {
                    sendReportAction(BlockDialogBuilder.getBlockParams(ReportMisuseInput(currentProfile.basic.displayName)))
                } else {
                    // A plain block goes back to the view model as the block action, with
                    // parameters built from the display name.
                    viewModel.dispatchAction(
                        "block",
                        BlockDialogBuilder.getBlockParams(ReportMisuseInput(profile.basic.displayName)).toMutableMap(),
                        false,
                        ""
                    )
                }
            }
        }
        // Without a live activity no dialog is shown and nothing is dispatched.
        activityRef?.get()?.let {
            BlockDialogBuilder.createBlockDialog(it, null, okClickListener).show()
        }
    }

    private fun clearBannerContainer() {
        binding.flBannerContainer.removeAllViews()
        binding.flBannerContainer.visibility = View.GONE
    }

    /**
     * Empties only flRelationshipStatus; flProfileStatus is hidden but keeps its child until the
     * next Scene replaces it or updateContactStatus empties it.
     */
    private fun clearRelationshipViews() {
        binding.flRelationshipStatus.removeAllViews()
        binding.flRelationshipStatus.visibility = View.GONE
        binding.flProfileStatus.visibility = View.GONE
    }

    private fun clearPhotoRequestLayer() {
        binding.flPhotoRequestLayer.removeAllViews()
        binding.flPhotoRequestLayer.visibility = View.GONE
    }

    fun clearPhotoImage() {
        // Also called by setPhoto when there is no image. Glide.with throws for a destroyed
        // activity, so such exceptions are printed and swallowed.
        try {
            binding.ivProfilePhoto.setImageDrawable(null)
            Glide.with(binding.ivProfilePhoto.context).clear(binding.ivProfilePhoto)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on ResetEffect; emptying flRvGatedLayer lets showRvGatedLayer inflate it again later.
     */
    private fun hidePhotoAlbumCard() {
        binding.flRvGatedLayer.removeAllViews()
        binding.flRvGatedLayer.visibility = View.GONE
    }

    private fun showAlbumGamification(list: List<String>) {
        (activityRef?.get() as? AppCompatActivity)?.let {
            // Needs an AppCompatActivity; firstName falls back to displayName when it is null.
            albumGamificationFragmentSelector.showFragment(
                it.supportFragmentManager,
                currentProfile.basic.firstName ?: currentProfile.basic.displayName,
                list
            )
        }
    }

    /**
     * Starts the album with the image list, its location tag, the profile's mini data and tab
     * index 0; the result returns to the hosting activity's onActivityResult under the request
     * code given here.
     */
    private fun openPhotoAlbum(list: List<String>) {
        val miniData = currentProfile.toMiniData()
        val intent = Intent(context, AlbumActivity::class.java)
        val albumArray = list.toTypedArray()
        intent.putExtra("Image_array", albumArray)
        intent.putExtra("event_loc", "photo-profile")
        intent.putExtra("cardMiniData", miniData)
        intent.putExtra("tabSelectedCount", 0)
        BaseFragment.putEventJourney(intent, eventJourney)
        activityRef?.get()?.startActivityForResult(intent, 2026)
        // The transition has to be applied right after startActivity to take effect.
        activityRef?.get()?.overridePendingTransition(R.anim.animate_scale_in_fade_in, android.R.anim.fade_out)
    }

    private fun showProfileOptions(list: List<ProfileMenu>) {
        val activity = activityRef?.get()
        // The bottom sheet needs a support fragment manager, so nothing shows unless the activity
        // is an AppCompatActivity.
        if (activity != null && activity is AppCompatActivity) {
            ProfileOptionBottomSheet().showMenu(
                list,
                activity.supportFragmentManager,
                listener = menuListener,
            )
        }
    }

    private fun handleRelationshipAction(action: String) {
        // Five action strings are handled here and any other string goes to
        // viewModel.performAction; report dispatches straight away, while block first asks for
        // confirmation.
        when (action) {
            "cancel" -> relationshipViewModel.cancelInvite()
            "remind" -> relationshipViewModel.remind()
            "report" -> sendReportAction(
                BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(currentProfile.basic.displayName))
            )
            "block" -> showBlockConfirmation()
            "decline" -> relationshipViewModel.declineInvite()
            else -> viewModel.performAction(action)
        }
    }

    /**
     * Unlike clearRelationshipViews, this empties both status containers before resetting the
     * guideline.
     */
    private fun updateContactStatus(str: String) {
        binding.flRelationshipStatus.removeAllViews()
        binding.flProfileStatus.removeAllViews()
        binding.flRelationshipStatus.visibility = View.GONE
        binding.flProfileStatus.visibility = View.GONE
        updateContactButtons(str)
    }

    /**
     * Guideline offsets in dp. Free member: PROFILE_CONTACTED 84, MEMBER_CONTACTED or
     * MEMBER_FILTERED_CONTACTED 80 plus an 18 dp bottom margin on clProfileDetails,
     * PROFILE_BLOCKED 28 with obviTroView hidden, anything else 74. Premium member: the two
     * member-contacted statuses 84 with the margin, PROFILE_DECLINED or PROFILE_BLOCKED 28 with
     * obviTroView hidden, anything else 84.
     */
    private fun updateContactButtons(str: String) {
        if (!preferenceHelper.isMemberPremium()) {
            when (str) {
                RelationshipStatus.PROFILE_CONTACTED.name -> setGuidelineLayoutParams(84)
                RelationshipStatus.MEMBER_CONTACTED.name, RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    setGuidelineLayoutParams(80)
                    ConstraintProperties(binding.clProfileDetails).margin(ConstraintSet.BOTTOM, dpToPx(18.0f)).apply()
                }
                RelationshipStatus.PROFILE_BLOCKED.name -> {
                    binding.obviTroView.visibility = View.GONE
                    setGuidelineLayoutParams(28)
                }
                else -> setGuidelineLayoutParams(74)
            }
        } else if (str == RelationshipStatus.MEMBER_CONTACTED.name || str == RelationshipStatus.MEMBER_FILTERED_CONTACTED.name) {
            setGuidelineLayoutParams(84)
            ConstraintProperties(binding.clProfileDetails).margin(ConstraintSet.BOTTOM, dpToPx(18.0f)).apply()
        } else if (str == RelationshipStatus.PROFILE_DECLINED.name || str == RelationshipStatus.PROFILE_BLOCKED.name) {
            binding.obviTroView.visibility = View.GONE
            setGuidelineLayoutParams(28)
        } else {
            setGuidelineLayoutParams(84)
        }
    }

    /**
     * The photo is always reapplied. The basic, verification, chat and brief-info
     * bindings are set only when their values differ from the previous profile.
     */
    private fun updateProfileDiff(profile: Profile, profile2: Profile) {
        setPhoto(profile2.photoDetails)
        // When the gated flag flips, only the flag is rebound and the rest of the diff is skipped,
        // so the basic, banner and icon views keep their earlier content.
        if (profile.profileFlags.isRvGated() != profile2.profileFlags.isRvGated()) {
            binding.setIsRvGated(profile2.profileFlags.isRvGated())
            return
        }
        if (profile.verification != profile2.verification) {
            binding.setVerification(profile2.verification)
        }
        if (profile.basic != profile2.basic) {
            binding.setBasic(profile2.basic)
        }
        if (profile.chatDetails != profile2.chatDetails) {
            binding.setChatDetails(profile2.chatDetails)
        }
        if (profile.briefInfo != profile2.briefInfo) {
            binding.setBriefInfo(profile2.briefInfo)
        }
        val contactStatus = profile2.contactStatus.uppercase(Locale.getDefault())
        // Banners are rebuilt on every diff: both status containers are emptied and the guideline
        // is reset from the new status.
        updateContactStatus(contactStatus)
        if (isProfileHidden(profile2)) {
            showHiddenProfile(profile2.basic.displayName, profile2.basic.isMale)
        } else {
            // Same status switch as setVariables, except that accepted statuses show no upsell
            // here.
            when (profile2.contactStatus.uppercase(Locale.getDefault())) {
                RelationshipStatus.MEMBER_CANCELLED.name -> showCancelledInvitation()
                RelationshipStatus.MEMBER_DECLINED.name -> showDeclinedInvitation(profile2.basic.isMale)
                RelationshipStatus.MEMBER_BLOCKED.name -> showReportedBanner(profile2.relationshipActions.is_reported())
                RelationshipStatus.PROFILE_BLOCKED.name, RelationshipStatus.PROFILE_DECLINED.name -> showDeclinedByProfile(
                    profile2.basic.isMale
                )
                RelationshipStatus.PROFILE_CANCELLED.name -> showCancelledByProfile(profile2.basic.isMale)
                RelationshipStatus.PROFILE_HIDDEN.name -> showHiddenProfile(profile2.basic.displayName, profile2.basic.isMale)
                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    if (!focUsecase.isFocEnabled()) {
                        showFilteredOut(profile2.basic.displayName)
                    }
                }
            }
        }
        // Applied last, so an ignored banner replaces the status banner in flRelationshipStatus.
        showIgnoredBanner(profile2.relationshipActions.ignored, profile2.basic.isMale)

        // Reaching this point means the gated flag is the same in both profiles.
        updateVerificationIcon(
            profile2.verification,
            profile2.profileFlags.isRvGated()
        )

        loadRequestPhotoIcon(profile2)
        // The expiring tag is refreshed only when relationshipActions.contactStatus differs
        // between the old and new profile.
        if (profile.relationshipActions.contactStatus != profile2.relationshipActions.contactStatus) {
            updateExpiringTag(profile2, viewModel.canShowTag())
        }
    }

    /**
     * If no listener consumes this effect, dispatchAction has no branch for ShowReportMisuseScreen, so
     * nothing further happens.
     */
    private fun sendReportAction(map: Map<String, String>) {
        dispatchAction(ShowReportMisuseScreen(currentProfile.id, map))
    }

    private fun showUploadNordaFen() {
        // The viewed event is recorded with the journey source before inflating, so eventJourney
        // and currentProfile must both be set by then.
        profileLorreDorTracker.trackEvent(
            ProfileLorreDorEvent.profile_photo_gamification_viewed, eventJourney.source
        )
        binding.flPhotoRequestLayer.visibility = View.VISIBLE
        val uploadPhotoBinding =
            UploadPhotoBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        uploadPhotoBinding.setMessage(
            context.getString(
                R.string.upload_to_view_photo, currentProfile.basic.displayName
            )
        )
        uploadPhotoBinding.setViewModel(viewModel)
        Scene(binding.flPhotoRequestLayer, uploadPhotoBinding.root).enter()
    }

    /**
     * z picks his or her wording; like the other blocking banners it hides obviTroView and sets
     * the guideline to 28 dp.
     */
    private fun showCancelledByProfile(z: Boolean) {
        binding.flRelationshipStatus.visibility = View.VISIBLE
        val cancelledByProfileBinding =
            InvitationStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        cancelledByProfileBinding.txtInvitationStatus.text =
            if (z) context.getString(R.string.he_cancelled_his_invitation) else context.getString(
                R.string.she_cancelled_her_invitation
            )
        Scene(binding.flRelationshipStatus, cancelledByProfileBinding.root).enter()
        binding.obviTroView.visibility = View.GONE
        setGuidelineLayoutParams(28)
    }

    /**
     * Shared by PROFILE_BLOCKED and PROFILE_DECLINED; z picks the wording, and the CTA area is
     * hidden with the guideline at 28 dp.
     */
    private fun showDeclinedByProfile(z: Boolean) {
        binding.flRelationshipStatus.visibility = View.VISIBLE
        val declinedByProfileBinding =
            InvitationStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
        declinedByProfileBinding.txtInvitationStatus.text =
            if (z) context.getString(R.string.he_declined_your_invitation_to_connect) else context.getString(
                R.string.she_declined_your_invitation_to_connect
            )
        Scene(binding.flRelationshipStatus, declinedByProfileBinding.root).enter()
        binding.obviTroView.visibility = View.GONE
        setGuidelineLayoutParams(28)
    }

    private fun showPaymentReferral() {
        // Opens payment from the premium pitch on the RV-gated layer, tagged with the current
        // profile id and a referral model built from eventJourney.
        ZalvaraUtils.showPaymentActivityReferral(
            activityRef?.get(),
            "app_rv_premiumpitch_list",
            currentProfile.id,
            PaymentUtils.getPaymentReferralModel(eventJourney)
        )
    }

    private fun updateVerificationBadge(badge: Boolean, gated: Boolean) {
        // The icon shows only when badge is true and gated is false; badge true with gated true,
        // or badge false, hides it.
        if (gated || !badge) {
            binding.ivVerification.visibility = View.GONE
        } else {
            binding.ivVerification.visibility = View.VISIBLE
        }
    }

    /**
     * isGreen picks the green or yellow icon, which is set even when the badge ends up hidden.
     */
    private fun updateVerificationIcon(verification: Verification, gated: Boolean) {
        binding.ivVerification.setImageResource(
            if (verification.isGreen) R.drawable.ic_profile_card_verify_green else R.drawable.ic_profile_card_verify_yellow
        )
        updateVerificationBadge(verification.shouldShowBadge, gated)
    }

    private fun setTooltipItem(balloon: Balloon, i: Int, list: List<String>) {
        val tooltipLayout = balloon.getContentView()
        val tv1 = tooltipLayout.findViewById<TextView>(R.id.tv_verification1)
        val tv2 = tooltipLayout.findViewById<TextView>(R.id.tv_verification2)
        val tv3 = tooltipLayout.findViewById<TextView>(R.id.tv_verification3)
        val tv4 = tooltipLayout.findViewById<TextView>(R.id.tv_verification4)
        // Indexes 0 to 3 fill tv_verification1 to tv_verification4 and make each visible; a higher
        // index matches no branch, so at most four proofs appear.
        when (i) {
            0 -> {
                tv1.text = list[i]
                tv1.visibility = View.VISIBLE
            }
            1 -> {
                tv2.text = list[i]
                tv2.visibility = View.VISIBLE
            }
            2 -> {
                tv3.text = list[i]
                tv3.visibility = View.VISIBLE
            }
            3 -> {
                tv4.text = list[i]
                tv4.visibility = View.VISIBLE
            }
        }
    }

    /**
     * i is in dp; it is converted to pixels for guideBegin, and reassigning layoutParams makes the
     * view lay itself out again.
     */
    private fun setGuidelineLayoutParams(i: Int) {
        val layoutParams = binding.guideline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guideBegin = ZalvaraUtils.convertDip2Pixels(context, i)
        binding.guideline.layoutParams = layoutParams
    }

    /**
     * z shows the banner and z2 picks the him or her wording; when z is false the container is
     * left as the status switch set it.
     */
    private fun showIgnoredBanner(z: Boolean, z2: Boolean) {
        if (z) {
            binding.flRelationshipStatus.visibility = View.VISIBLE
            val ignoredBinding =
                InvitationStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequestLayer, false)
            ignoredBinding.txtInvitationStatus.text =
                if (z2) context.getString(R.string.member_ignored_him) else context.getString(
                    R.string.member_ignored_her
                )
            Scene(binding.flRelationshipStatus, ignoredBinding.root).enter()
        }
    }

    private fun updateOnlineStatus(status: ChatStatus) {
        // Online reuses the existing animator or creates one with a 2 dp value, then starts it.
        if (status == ChatStatus.Online) {
            if (anim == null) {
                anim = OnlineStatusAnimator.createOnlineAnimator(
                    binding.tvOnlinestatus,
                    dpToPx(2.0f)
                )
            }
            toggleOnlineAnimation(true)
            return
        }

        // Any other status gets a static style, with only Offline passing true; the animator is
        // then cancelled, stripped of listeners and dropped so the next Online creates a new one.
        OnlineStatusAnimator.applyStatus(
            binding.tvOnlinestatus,
            status == ChatStatus.Offline,
            dpToPx(2.0f)
        )
        toggleOnlineAnimation(false)
        anim?.removeAllUpdateListeners()
        anim?.cancel()
        anim = null
    }

    private fun toggleOnlineAnimation(b: Boolean) {
        // Both branches do nothing when anim is null.
        if (b) {
            anim?.start()
        } else {
            anim?.cancel()
        }
    }

    private fun loadRequestPhotoIcon(profile: Profile) {
        // For a photo_request status the photo view is filled with the divider colour at immediate
        // priority, replacing any image already loaded.
        if (profile.photoDetails.photoStatus == PhotoStatus.photo_request) {
            Glide.with(binding.ivProfilePhoto.context)
                .load(R.color.ColorDivider)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivProfilePhoto)
        }
    }

    private fun setupRelationshipView() {
        // Without a live activity the manager is not created and relationshipViewManager stays
        // uninitialized.
        val activity = activityRef?.get() ?: return
        relationshipViewManager = createRelationshipViewManager(
            activity,
            relationshipViewModel,
            genderOf(),
            ctaViewChangeChannel,
            viewScope(),
            whatsappCtaExperiment
        )
        // The manager is attached to obviTroView before its response listener is set.
        binding.obviTroView.setupWithManager(relationshipViewManager)
        // Responses go to relationshipActionListener, which is read on each call.
        relationshipViewManager.setActionResponseListener { response ->
            relationshipActionListener?.onActionStateReceived(response)
        }
    }

    private fun createRelationshipViewManager(
        activity: Activity,
        relationshipViewModel: ObviTroViewModel,
        gender: GenderEnum,
        ctaChannel: Channel<CtaViewState>,
        coroutineScope: CoroutineScope,
        ctaExperiment: ExperimentBucket
    ): RelationshipSceneBase {
        // The manager is built from this view's own fields and genderOf(), plus focUsecase,
        // malePaStatusUsecase, profileCardActionListener and profileTypeConstants, all read once
        // here.
        return ProfileCard2ViewManager(
            activity,
            relationshipViewModel,
            genderOf(),
            whatsappCtaExperiment,
            ctaViewChangeChannel,
            viewScope(),
            focUsecase,
            malePaStatusUsecase,
            profileCardActionListener,
            profileTypeConstants,
        )
    }

    private fun genderOf(): GenderEnum {
        val gender = preferenceHelper.memberInfo.gender
        // Compares the stored gender with MALE ignoring case: "male" or "MALE" gives MALE, and any
        // other value gives FEMALE.
        return if (!gender.equals(GenderEnum.MALE.toString(), ignoreCase = true)) GenderEnum.FEMALE else GenderEnum.MALE
    }

    // region: ViewModel operations

    private fun dispatchAction(effect: ProfileState) {
        val listener = profileCardActionListener
        // The listener sees only ProfileEffect states; if it is absent, the state is not a
        // ProfileEffect, or onActionStateReceived returns false, the card handles the state
        // itself.
        if (listener == null || effect !is ProfileEffect || !listener.onActionStateReceived(effect)) {
            // Each state maps to one UI action and states without a branch are dropped;
            // ErrorState2 and AddPhotoFirstState replace a null title with an empty string.
            when (effect) {
                is VerificationPopupState -> showVerificationTooltip(effect.proofs)
                is FullScreenImageState -> openPhotoAlbum(effect.images)
                is AlbumGamificationState -> showAlbumGamification(effect.images)
                is PopupOptionsState -> showProfileOptions(effect.options)
                is MaskedLayerState -> showPromoBanner(effect.data)
                is RvGatedLayerState -> showRvGatedLayer(effect.data)
                is ResetEffect -> hidePhotoAlbumCard()
                is ProfileOptionsVisibilityState -> hideBinding(effect.available)
                is ErrorState2 -> showAlertDialog(effect.title.orEmpty(), effect.msg)
                is PhotoRequestSuccessState -> showAlertDialog(effect.title, effect.msg)
                is ClearEffect -> clearBannerContainer()
                is ChatScreenState -> openPrivateChat(effect.data)
                is AddPhotoFirstState -> showAddPhotoDialog(effect.title.orEmpty(), effect.msg, effect.data)
                is RefreshEffect -> openImagePicker()
                else -> {}
            }
        }
    }

    private fun openPrivateChat(data: Map<String, Any>) {
        val intent = Intent(context, PrivateChatActivity::class.java)
        // The data map becomes the intent's extras, and the chat is started from context rather
        // than from the stored activity.
        intent.putExtras(data.toBundle())
        context.startActivity(intent)
    }

    private fun openImagePicker() {
        // Needs a live AppCompatActivity for its fragment manager; otherwise nothing happens.
        val activity = activityRef?.get() as? AppCompatActivity ?: return

        // Exceptions while creating or showing the sheet, such as a fragment manager that has
        // already saved its state, are printed and dropped.
        try {
            val bundle = Bundle()
            bundle.putString("eventReferrer", "eventRef")
            bundle.putString("eventLoc", "photos_album")
            bundle.putBoolean("fromLorreDor", true)

            val fragment = ImagePickerBottomSheetFragment()
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager, "BottomSheet Fragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun launchMyPhotosIntent(options: Bundle) {
        activityRef?.get()?.let {
            // The selector decides which activity opens; the Bundle from the dialog is added as
            // extras.
            val intent = myPhotosIntentSelector.createIntent(it).apply {
                putExtras(options)
            }
            it.startActivity(intent)
        }
    }

    private fun showAlertDialog(title: String, message: String) {
        // The single OK button only dismisses the dialog.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK", null as DialogInterface.OnClickListener?)
            .show()
    }

    private fun showExpiryTooltip(context: Context, tooltip: Balloon, profile: Profile) {
        // Fills the balloon's tooltip_txt with getTooltipTextContent for this profile.
        tooltip.getContentView().findViewById<TextView>(R.id.tooltip_txt).text =
            getTooltipTextContent(context, profile)
    }

    // endregion

    private fun bindViewModel() {
        // The view model goes into the main binding before the relationship manager is built.
        binding.setViewModel(viewModel)
        setupRelationshipView()
    }

    fun initialize(
        activity: Activity?,
        eventJourney: EventJourney,
        profileTypeConstants: ProfileTypeConstants
    ) {
        // Registers this view for image load start, success and error callbacks, which drive the
        // bucket B placeholder.
        binding.setImageLoadCallback(this)
        // Assigned before bindViewModel because the relationship manager reads it when created.
        this.profileTypeConstants = profileTypeConstants
        // A null activity keeps any reference stored by an earlier call.
        activity?.let { this.activityRef = WeakReference(it) }
        bindViewModel()
        // The manager is built in bindViewModel before eventJourney is stored, so it receives the
        // journey separately below.
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        // The manager exists only if an activity was available.
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.initEventJourney(eventJourney)
        }
    }

    fun setProfile(profile: Profile) {
        // currentProfile is stored first so handlers triggered by the view model can read it;
        // relationshipViewModel is then pointed at the new id with a MetaKey from eventJourney.
        currentProfile = profile
        viewModel.onProfileLoaded(profile)
        relationshipViewModel.updateProfileId(profile.id, MetaKey(eventJourney))
    }

    fun setImageHeight(height: Int) {
        // Changes the current layout params in place without calling setLayoutParams, so the view
        // must already have layout params.
        layoutParams.height = height
    }

    fun observeViewModel() {
        // observeForever has no lifecycle owner, so these observers stay registered until
        // removeViewModelObservers runs; pair each call with one removal.
        viewModel.state.observeForever(viewStateObserver)
        viewModel.eventLiveData.observeForever(photoRequestStateObserver)
        viewModel.stateLiveData.observeForever(actionObserver)
        // The relationship manager starts only if it was built.
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.start()
        }
    }

    fun removeViewModelObservers() {
        viewModel.state.removeObserver(viewStateObserver)
        viewModel.eventLiveData.removeObserver(photoRequestStateObserver)
        viewModel.stateLiveData.removeObserver(actionObserver)
        // Touching the manager throws UninitializedPropertyAccessException when it was never
        // built; the catch keeps removal working in that case.
        try {
            relationshipViewManager.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess() {
        // Bucket B hides the placeholder once the image loads; bucket A ignores these callbacks.
        if (photoLoaderExperiment == ExperimentBucket.B) {
            hidePhotoPlaceholder()
        }
    }

    override fun onError() {
        // A failed load also hides the bucket B placeholder, so it never stays on screen after an
        // error.
        if (photoLoaderExperiment == ExperimentBucket.B) {
            hidePhotoPlaceholder()
        }
    }

    private fun showPhotoPlaceholderFromCard() {
        binding.photoLoader.visibility = View.VISIBLE
    }

    private fun hidePhotoPlaceholder() {
        binding.photoLoader.visibility = View.GONE
    }

    override fun onStart() {
        // Bucket B shows the placeholder when a load begins.
        if (photoLoaderExperiment == ExperimentBucket.B) {
            showPhotoPlaceholderFromCard()
        }
    }

    fun setInitialized(value: Boolean) {
    }

    fun hideBinding(value: Boolean) {
        // The picker icon is visible only when photoPickerEnabled and value are both true;
        // ProfileOptionsVisibilityState supplies value.
        binding.ivPhotoPicker.visibility = if (photoPickerEnabled && value) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator is cancelled and dropped so a detached card does not keep running it; a
        // later Online status builds a new one.
        anim?.cancel()
        anim = null
    }
}
