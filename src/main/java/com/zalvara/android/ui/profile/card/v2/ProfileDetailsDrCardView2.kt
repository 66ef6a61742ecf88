/*
 * Renders one profile card as a ConstraintLayout and drives it from three LiveData streams on an
 * injected ProfileActionLabelResolver. Profile UI states bind or diff the card's fields,
 * photo-request commands fill the photo prompt area, and action states open screens, dialogs,
 * sheets and tooltips. The constructor inflates the binding and injects dependencies; a host then
 * calls initialize to supply the activity, journey and pager listener, and setProfile to store the
 * profile that photo prompts, menus and the album read. Observers are registered with
 * observeForever when the view is attached to a window and removed on detach, where the
 * online-status animator is also released. Each message is placed by entering a transition Scene
 * on its container, which replaces whatever that container held, so each container shows at most
 * one message at a time.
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
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.transition.Scene
import app.binding.ProfileDetailsDrCardBinding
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
import app.profile.viewmodel.ProfileActionLabelResolver
import app.profile.viewmodel.ProfileCommand
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileOptionsVisibilityState
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileUiState
import app.profile.viewmodel.RefreshEffect
import app.profile.viewmodel.ShowReportMisuseScreen
import app.profile.viewmodel.SetNewProfileUiState
import app.profile.viewmodel.ShowPhotoVisibleOnUpgradeState
import app.profile.viewmodel.ShowWhenIContactState
import app.profile.viewmodel.UpdateProfileUiState
import app.profile.viewmodel.VerificationPopupState
import app.profile.viewmodel.YouAndThemState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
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
import com.zalvara.android.ui.matches.BaseFragment
import androidx.fragment.app.Fragment
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import dialogs.ProfileOptionsDialog
import gamification.ProfilePhotoGamificationTracker
import album.AlbumGamificationFragmentSelector
import onlinestatus.OnlineStatusAnimator
import profilecard.ProfilePagerListener
import app.matches.list.ThreadNameFactory
import myphotos.MyPhotosIntentSelector
import bindings.ImageLoadCallback
import foc.FocUseCase
import journey.EventJourney
import app.di3.InjectorHolder
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Implements ImageLoadCallback so image loading can toggle this card's progress bar. JvmOverloads
 * produces the one-, two- and three-argument View constructors, including the (Context,
 * AttributeSet) form used when inflating from XML.
 */
class ProfileDetailsDrCardView2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ImageLoadCallback {

    /**
     * Created in the constructor and attached to this view; every other method reads the card's
     * views through it.
     */
    lateinit var binding: ProfileDetailsDrCardBinding
    /**
     * Held weakly so the card does not keep a finished activity alive. Each activity-dependent
     * action checks get() and does nothing when it is null or was never set.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Set only when the fragment passed to initialize implements ProfilePagerListener; used to
     * request the expiring-tag tooltip.
     */
    private var detailsListener: ProfilePagerListener? = null

    /**
     * Source of all three observed streams and target of layout callbacks through
     * binding.viewModel and the message bindings that receive it.
     */
    @Inject
    lateinit var viewModel: ProfileActionLabelResolver

    /**
     * Gets first refusal on ProfileEffect actions; see handleProfileCardAction.
     */
    var profileCardActionListener: ActionStateListener<ProfileEffect>? = null

    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector

    @Inject
    lateinit var eventJourney: EventJourney
    /**
     * Assigned only in setProfile. Photo prompts, the album, the options menu and block or report
     * actions read it, so setProfile must run before any of them or the lateinit access throws.
     */
    lateinit var currentProfile: Profile

    /**
     * Receives the profile id in setProfile and carries out the cancel, remind and decline menu
     * commands.
     */
    @Inject
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var repo: ThreadNameFactory

    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket

    @Inject
    lateinit var focUsecase: FocUseCase

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var expiringInterestProfileDetailsUseCase: ExpiringInterestProfileDetailUseCase

    @Inject
    lateinit var profileLorreDorTracker: ProfilePhotoGamificationTracker

    /**
     * Online-status animator. It is created on the first Online status, and it is cancelled and
     * set to null on any other status and on detach, so the next Online status builds a new one.
     */
    var anim: ValueAnimator? = null

    /**
     * Last photo command handled by photoRequestObserver; it starts as null, so the first non-null
     * command always runs.
     */
    var currentPhotoRequestViewState: ProfileCommand? = null
    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    init {
        inflateBinding()
        injectDependencies()
    }

    /**
     * ImageLoadCallback hooks: the progress bar shows from load start until either success or
     * error hides it.
     */
    override fun onStart() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onError() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onSuccess() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Also driven by ProfileOptionsVisibilityState through handleProfileCardAction.
     */
    fun setFooterVisible(isVisible: Boolean) {
        binding.footer.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setInitialized(initialized: Boolean) {
    }

    /**
     * Points the binding at this view and at viewModel, and copies the journey to both viewModel
     * and this view. The journey later feeds the photo tracking event, the album intent and the
     * MetaKey built in setProfile. A null activity leaves activityRef unset, so the my-photos
     * screen, album, option sheet, image picker, album gamification and block dialog then do
     * nothing.
     */
    fun initialize(activity: Activity?, eventJourney: EventJourney, listener: Fragment) {
        binding.cardView = this@ProfileDetailsDrCardView2
        activity?.let { activityRef = WeakReference(it) }

        bindViewModel()

        viewModel.eventJourney = eventJourney

        this.eventJourney = eventJourney

        // Any fragment is accepted; one that is not a ProfilePagerListener leaves detailsListener
        // null, so no expiring-tag tooltip is requested.
        if(listener is ProfilePagerListener){
            detailsListener = listener
        }
    }

    private fun bindViewModel() {
        binding.viewModel = viewModel
        setupListeners()
    }

    /**
     * A SetNewProfileUiState rebuilds the whole card, while an UpdateProfileUiState rebinds only
     * the parts that changed; both payloads are cast to Profile.
     */
    private val profileObserver = Observer<ProfileUiState> {
        it?.let {
            when (it) {
                is SetNewProfileUiState<*> -> setVariables(it.profile as Profile)
                is UpdateProfileUiState<*> -> updateProfileDiff(it.oldProfile as Profile, it.profile as Profile)
            }
        }
    }
    /**
     * Consecutive equal commands are ignored, so a repeated emission does not re-inflate the
     * prompt or re-fire the tracking in showUploadNordaFen. The last handled command is stored
     * only after its branch has run.
     */
    private val photoRequestObserver = Observer<ProfileCommand> {
        it?.let {
            if (currentPhotoRequestViewState != it) {
                when (it) {
                    is BlockedPhotoState ->
                        showUploadNordaFen()
                    is PhotoRequestCommand -> {
                        showPhotoNotAdded(it.isMale)
                    }
                    is ShowWhenIContactState ->
                        showPhotoRequestSentMessage(it.isMale)
                    is ShowPhotoVisibleOnUpgradeState ->
                        showVisibilityMessage(it.isMale, it.data)

                    is PhotoComingSoonCommand -> showPhotoComingSoon(it.isMale)
                    is PhotoRequestSentCommand ->
                        showPhotoRequestSent(it.isMale)
                    // Matched by equality rather than by type, so this branch takes the single
                    // DismissCommand value.
                    DismissCommand -> clearPhotoMessage()
                }
                currentPhotoRequestViewState = it
            }
        }
    }

    /**
     * The stream carries ProfileState?, so a null value neither runs an action nor calls
     * clearState.
     */
    private val actionObserver = Observer<ProfileState?> {
        it?.let {
            handleProfileCardAction(it)
            viewModel.clearState()
        }
    }

    /**
     * Builds the intent through MyPhotosIntentSelector and adds the dialog's data as extras; it is
     * skipped when the activity is gone.
     */
    private fun startMyPhotosActivity(bundle: Bundle) {
        activityRef?.get()?.let {
            val intent = myPhotosIntentSelector.createIntent(it)
            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    }

    /**
     * Starts the chat from this view's context rather than activityRef, with every map entry
     * copied into the intent extras through toBundle.
     */
    private fun openPrivateChat(data: Map<String, Any?>) {
        context.startActivity(Intent(context, PrivateChatActivity::class.java).apply {
            putExtras(data.toBundle())
        })
    }

    /**
     * Used for ClearEffect to remove the masked verification layer placed by
     * showVerificationMessage.
     */
    private fun clearTopMessage() {
        binding.flTopMessage.removeAllViews()
        binding.flTopMessage.visibility = View.GONE
    }

    /**
     * Called at the start of setVariables and updateProfileDiff so status messages from a previous
     * profile or state never remain; both the top and the centred containers are emptied and
     * hidden.
     */
    private fun clearMessageViews() {
        binding.flOtherMessages.removeAllViews()
        binding.flOtherMessagesCenter.removeAllViews()
        binding.flOtherMessages.visibility = View.GONE
        binding.flOtherMessagesCenter.visibility = View.GONE
        setGuidelineLayoutParams(90)
    }

    /**
     * Reached through DismissCommand; the next photo command makes the container visible again.
     */
    private fun clearPhotoMessage() {
        binding.flPhotoRequest.removeAllViews()
        binding.flPhotoRequest.visibility = View.GONE
    }

    /**
     * Null-safe: with no animator, as after detach or a non-online status, both branches do
     * nothing.
     */
    private fun toggleOnlineAnimation(isActive: Boolean) {
        if (isActive) {
            anim?.start()
        } else {
            anim?.cancel()
        }

    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun inflateBinding() {
        binding = ProfileDetailsDrCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Compares the stored member gender to MALE ignoring case; any other value yields FEMALE.
     */
    private fun getGender(): GenderEnum {
        return if (preferenceHelper.memberInfo.gender.lowercase() == GenderEnum.MALE.toString().lowercase()) {
            GenderEnum.MALE
        } else {
            GenderEnum.FEMALE
        }
    }

    /**
     * Full bind for a new profile. It assigns every bound section, reads the premium flag from
     * preferences, then rebuilds the messages, the online status and the expiring tag in that
     * order. A hidden account wins over contactStatus. contactStatus is upper-cased before
     * matching enum names, so "member_declined" selects showDeclinedMessage; a status with no
     * branch leaves only the ignored and expired messages possible.
     */
    private fun setVariables(profile: Profile) {
        binding.verification = profile.verification
        binding.basic = profile.basic
        binding.chatDetails = profile.chatDetails
        binding.briefInfo = profile.briefInfo
        binding.viewerFlag = preferenceHelper.isMemberPremium()
        binding.photoDetails = profile.photoDetails
        binding.contactStatus = profile.contactStatus
        // Must run before the message calls below, because the expired check at the end reads the
        // container visibility that these calls set.
        clearMessageViews()
        if (isHidden(profile)) {
            showHiddenMessage(profile.basic.displayName, profile.basic.isMale)
        } else {
            when (profile.contactStatus.uppercase()) {
                RelationshipStatus.MEMBER_CANCELLED.name ->
                    showCancelledMessage()

                RelationshipStatus.MEMBER_DECLINED.name ->
                    showDeclinedMessage(profile.basic.isMale)

                RelationshipStatus.MEMBER_BLOCKED.name ->
                    showBlockedMessage(profile.relationshipActions.is_reported())

                RelationshipStatus.PROFILE_DECLINED.name ->
                    showDeclinedByProfileMessage(profile.basic.isMale)

                RelationshipStatus.PROFILE_CANCELLED.name ->
                    showCancelledByMemberMessage(profile.basic.isMale)

                RelationshipStatus.PROFILE_HIDDEN.name ->
                    showHiddenMessage(profile.basic.displayName, profile.basic.isMale)
                // This status shows a message only while focUsecase.isFocEnabled() returns false;
                // when it returns true, no status message is shown for it.
                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    if (!focUsecase.isFocEnabled())
                        showFilteredOutMessage(profile.basic.displayName)
                }
            }
        }
        // Runs after the status message and uses the same flOtherMessages container. For an
        // ignored profile its Scene replaces a declined or cancelled message there, while a
        // centred hidden or blocked message stays beside it.
        showIgnoredMessage(profile.relationshipActions.ignored,profile.basic.isMale)
        // iconStatus() decides between the pulsing online animator and a static status.
        updateOnlineStatus(profile.chatDetails.iconStatus())
        // viewModel.canShowTag() gates the tag on top of the profile's own relationship status.
        updateExpiringTag(profile,viewModel.canShowTag())

        // An expired request is only shown when no other message is visible
        if(RelationshipStatus.PROFILE_CONTACTED.name.equals(profile.contactStatus,ignoreCase = true)
                    && !binding.flOtherMessages.isVisible && !binding.flOtherMessagesCenter.isVisible
                    && RelationshipActions.EnumExpiringStates.expired.name == profile.relationshipActions.expiryStatus){
            // Example: contactStatus "PROFILE_CONTACTED", not ignored, and expiryStatus equal to
            // the expired name. No branch above matched and both containers stay hidden, so this
            // message appears.
            showRequestExpiredMessage()
        }
    }

    private fun setGuidelineLayoutParams(i: Int) {

    }

    /**
     * Read from the account section; when true, the hidden message replaces every contactStatus
     * message.
     */
    private fun isHidden(profile: Profile) = profile.account.hidden

    /**
     * Like the other message builders, this inflates without attaching and lets Scene.enter clear
     * the container and add the new root, so calling it twice still leaves one message.
     */
    private fun showRequestExpiredMessage() {
        binding.flOtherMessages.visibility = View.VISIBLE

        val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {
                tvMessage.text = context.getString(R.string.profile_request_expired)
        }
        Scene(binding.flOtherMessages, msgBinding.root).enter()
    }

    /**
     * name fills the placeholder in has_filtered_you_out.
     */
    private fun showFilteredOutMessage(name: String) {
        binding.flOtherMessages.visibility = View.VISIBLE

        val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {
                tvMessage.text = context.getString(R.string.has_filtered_you_out, name)
        }
        Scene(binding.flOtherMessages, msgBinding.root).enter()
    }

    /**
     * Uses the centred container, which is shared only with the blocked message; the other status
     * messages go to flOtherMessages.
     */
    private fun showHiddenMessage(name: String, isMale: Boolean) {
        binding.flOtherMessagesCenter.visibility = View.VISIBLE

        val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {

                tvMessage.text =
                        if (isMale) {
                            context.getString(R.string.he_has_hidden_profile, name)
                        } else {
                            context.getString(R.string.she_has_hidden_profile, name)
                        }

        }
        Scene(binding.flOtherMessagesCenter, msgBinding.root).enter()

        setGuidelineLayoutParams(28)
    }

    /**
     * Shown for PROFILE_CANCELLED, where the other side cancelled; isMale picks the his or her
     * wording.
     */
    private fun showCancelledByMemberMessage(isMale: Boolean) {

        binding.flOtherMessages.visibility = View.VISIBLE

        val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {

                tvMessage.text =
                        if (isMale) {
                            context.getString(R.string.he_cancelled_his_invitation)
                        } else {
                            context.getString(R.string.she_cancelled_her_invitation)
                        }

        }

        val scene = Scene(binding.flOtherMessages, msgBinding.root)

        scene.enter()
        setGuidelineLayoutParams(28)
    }

    /**
     * Shown for PROFILE_DECLINED, where the other side declined the viewer's invitation.
     */
    private fun showDeclinedByProfileMessage(isMale: Boolean) {

        binding.flOtherMessages.visibility = View.VISIBLE

        val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {

                tvMessage.text =
                        if (isMale) {
                            context.getString(R.string.he_declined_your_invitation_to_connect)
                        } else {
                            context.getString(R.string.she_declined_your_invitation_to_connect)
                        }

        }
        val scene = Scene(binding.flOtherMessages, msgBinding.root)

        scene.enter()
        setGuidelineLayoutParams(28)
    }

    /**
     * Shown for MEMBER_CANCELLED, where the viewer cancelled; it has no gender variant.
     */
    private fun showCancelledMessage() {

        binding.flOtherMessages.visibility = View.VISIBLE

        val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {

                tvMessage.text = context.getString(R.string.you_cancelled_your_invitation)

        }

        val scene = Scene(binding.flOtherMessages, msgBinding.root)

        scene.enter()

    }

    /**
     * Shown for MEMBER_DECLINED, where the viewer declined the other side's invitation.
     */
    private fun showDeclinedMessage(isMale: Boolean) {
        binding.flOtherMessages.visibility = View.VISIBLE

        val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {

                tvMessage.text = if (isMale) {
                    context.getString(R.string.you_declined_his_invitation)
                } else {
                    context.getString(R.string.you_declined_her_invitation)
                }
        }

        val scene = Scene(binding.flOtherMessages, msgBinding.root)

        scene.enter()
    }

    /**
     * Shown for MEMBER_BLOCKED; is_reported() on relationshipActions switches to the reported
     * wording.
     */
    private fun showBlockedMessage(isReported: Boolean) {
        binding.flOtherMessagesCenter.visibility = View.VISIBLE

        val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {

                tvMessage.text =
                        if (isReported)
                            context.getString(R.string.you_reported_this_profile)
                        else
                            context.getString(R.string.you_blocked_this_profile)
        }

        val scene = Scene(binding.flOtherMessagesCenter, msgBinding.root)

        scene.enter()

        setGuidelineLayoutParams(28)
    }

    /**
     * Does nothing when the profile is not ignored, which leaves any earlier message in
     * flOtherMessages in place.
     */
    private fun showIgnoredMessage(isIgnored: Boolean, isMale: Boolean) {
        if (isIgnored) {
            binding.flOtherMessages.visibility = View.VISIBLE

            val msgBinding = PhotoRequestMessageBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false).apply {
                    tvMessage.text =
                        if (isMale)
                            context.getString(R.string.member_ignored_him)
                        else
                            context.getString(R.string.member_ignored_her)
            }

            val scene = Scene(binding.flOtherMessages, msgBinding.root)

            scene.enter()
        }
    }

    /**
     * Incremental bind: each section is reassigned only when it differs by equals, so unchanged
     * bindings are not re-triggered. viewerFlag and photoDetails are always reassigned, and the
     * messages are always rebuilt from scratch as in setVariables.
     */
    private fun updateProfileDiff(old: Profile, profile: Profile) {
        if (old.verification != profile.verification) {
            binding.verification = profile.verification
        }

        if (old.basic != profile.basic) {
            binding.basic = profile.basic
        }

        if (old.chatDetails != profile.chatDetails) {
            binding.chatDetails = profile.chatDetails
        }
        if (old.briefInfo != profile.briefInfo) {
            binding.briefInfo = profile.briefInfo
        }
        if (old.contactStatus != profile.contactStatus) {
            binding.contactStatus = profile.contactStatus
        }
        binding.viewerFlag = preferenceHelper.isMemberPremium()

        binding.photoDetails = profile.photoDetails

        clearMessageViews()
        if (isHidden(profile)) {
            showHiddenMessage(profile.basic.displayName, profile.basic.isMale)
        } else {
            when (profile.contactStatus.uppercase()) {
                RelationshipStatus.MEMBER_CANCELLED.name ->
                    showCancelledMessage()

                RelationshipStatus.MEMBER_DECLINED.name ->
                    showDeclinedMessage(profile.basic.isMale)

                RelationshipStatus.MEMBER_BLOCKED.name ->
                    showBlockedMessage(profile.relationshipActions.is_reported())

                RelationshipStatus.PROFILE_DECLINED.name ->
                    showDeclinedByProfileMessage(profile.basic.isMale)

                RelationshipStatus.PROFILE_CANCELLED.name ->
                    showCancelledByMemberMessage(profile.basic.isMale)

                RelationshipStatus.PROFILE_HIDDEN.name ->
                    showHiddenMessage(profile.basic.displayName, profile.basic.isMale)

                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    if (!focUsecase.isFocEnabled())
                        showFilteredOutMessage(profile.basic.displayName)
                }
            }
        }
        showIgnoredMessage(profile.relationshipActions.ignored,profile.basic.isMale)

        // The expiring tag is recomputed only when relationshipActions.contactStatus changed; if
        // the status is the same, the tag stays as last drawn.
        if(old.relationshipActions.contactStatus != profile.relationshipActions.contactStatus){
            updateExpiringTag(profile,viewModel.canShowTag())
        }

        // Same check as in setVariables, run after the containers have been rebuilt.
        if(RelationshipStatus.PROFILE_CONTACTED.name.equals(profile.contactStatus,ignoreCase = true)
                && !binding.flOtherMessages.isVisible && !binding.flOtherMessagesCenter.isVisible
                && RelationshipActions.EnumExpiringStates.expired.name == profile.relationshipActions.expiryStatus){
            showRequestExpiredMessage()
        }
    }

    /**
     * Logs the viewed event with the journey source every time it runs; the dedupe in
     * photoRequestObserver stops repeated equal commands from logging again. The message names the
     * profile, so setProfile must have run first.
     */
    private fun showUploadNordaFen() {
        profileLorreDorTracker.trackEvent(ProfileLorreDorEvent.profile_photo_gamification_viewed, eventJourney.source)
        binding.flPhotoRequest.visibility = View.VISIBLE

        val messageBinding = UploadPhotoBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
                .apply {
                    message = context.getString(R.string.upload_to_view_photo, currentProfile.basic.displayName)
                    setViewModel(this@ProfileDetailsDrCardView2.viewModel)
                }

        val scene = Scene(binding.flPhotoRequest, messageBinding.root)

        scene.enter()
    }

    /**
     * Shown for ShowWhenIContactState; isMale picks the string, and the display name fills it.
     */
    private fun showPhotoRequestSentMessage(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE

        val messageBinding = PhotoRequestSentBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
                .apply {
                    message = if (isMale) {
                        context.getString(R.string.you_sent_her_photo_request_his, currentProfile.basic.displayName)
                    } else {
                        context.getString(R.string.you_sent_her_photo_request_her, currentProfile.basic.displayName)
                    }
                }

        val scene = Scene(binding.flPhotoRequest, messageBinding.root)

        scene.enter()
    }

    /**
     * Unlike showPhotoRequestSentMessage, this uses the PhotoStatusBinding layout with the gender
     * flag bound and no name.
     */
    private fun showPhotoRequestSent(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE

        val messageBinding = PhotoStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
                .apply {
                    setIsMale(isMale)
                    message = if (isMale) {
                        context.getString(R.string.you_sent_him_photo_request)
                    } else {
                        context.getString(R.string.you_sent_her_photo_request)
                    }
                }

        val scene = Scene(binding.flPhotoRequest, messageBinding.root)

        scene.enter()
    }

    private fun showPhotoComingSoon(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE

        val messageBinding = PhotoStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
                .apply {
                    setIsMale(isMale)
                    message = context.getString(R.string.photo_coming_soon)
                }

        val scene = Scene(binding.flPhotoRequest, messageBinding.root)

        scene.enter()
    }

    /**
     * The only PhotoStatusBinding variant that reveals btnRequestPhoto and binds viewModel, so a
     * tap on it can reach the view model.
     */
    private fun showPhotoNotAdded(isMale: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE

        val messageBinding = PhotoStatusBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
                .apply {
                    setIsMale(isMale)
                    message = context.getString(R.string.photo_not_added)
                    btnRequestPhoto.visibility = View.VISIBLE
                    setViewModel(this@ProfileDetailsDrCardView2.viewModel)
                }

        val scene = Scene(binding.flPhotoRequest, messageBinding.root)

        scene.enter()
    }

    /**
     * The messages from ShowPhotoVisibleOnUpgradeState become the binding's arguments; the
     * headline itself is built from gender and the display name.
     */
    private fun showVisibilityMessage(isMale: Boolean, messages: Map<String, String>) {
        binding.flPhotoRequest.visibility = View.VISIBLE

        val messageBinding = VisibleToPremiumBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
                .apply {
                    setMessage(
                            if (isMale) {
                                context.getString(R.string.visible_to_premium_matches_his, currentProfile.basic.displayName)
                            } else {
                                context.getString(R.string.visible_to_premium_matches_her, currentProfile.basic.displayName)
                            }
                    )
                    setViewModel(this@ProfileDetailsDrCardView2.viewModel)

                    arguments = messages
                }

        val scene = Scene(binding.flPhotoRequest, messageBinding.root)
        scene.enter()

    }

    /**
     * Shown in the top container for MaskedLayerState, and tapping anywhere on it makes viewMask
     * visible. It stays until a ClearEffect empties the top container.
     */
    private fun showVerificationMessage(data: Map<String, String>) {
        binding.flTopMessage.visibility = View.VISIBLE

        val messageBinding = ContainerMaskBinding.inflate(LayoutInflater.from(context), binding.flTopMessage, false)
                .apply {
                    setViewModel(this@ProfileDetailsDrCardView2.viewModel)
                    setData(data)
                    root.setOnClickListener {
                        viewMask.visibility = View.VISIBLE
                    }

                }

        val scene = Scene(binding.flTopMessage, messageBinding.root)

        scene.enter()
    }

    private fun setupListeners() {
    }

    /**
     * An external listener gets the first chance and consumes the effect by returning true. A null
     * listener or a false result falls through to local handling, and effects with no branch here,
     * such as ShowReportMisuseScreen, are then dropped.
     */
    private fun handleProfileCardAction(profileCardAction: ProfileState) {

        // A state that is not a ProfileEffect makes the safe cast yield null, so it skips the
        // listener and goes straight to the when below.
        if ((profileCardAction as? ProfileEffect)?.let { profileCardActionListener?.onActionStateReceived(it) } != true) {
            when (profileCardAction) {
                is ChatScreenState -> openPrivateChat(profileCardAction.data)
                is PopupOptionsState -> showProfileOptions(profileCardAction.options)
                is AddPhotoFirstState -> showAddPhotoDialog(profileCardAction.title, profileCardAction.msg, profileCardAction.data)
                is RefreshEffect -> refreshPhotoUpload()
                is AlbumGamificationState -> showAlbumGamification(profileCardAction.images)
                is FullScreenImageState -> openAlbum(profileCardAction.images)
                is ClearEffect -> clearTopMessage()
                is ErrorState2 -> showAlertDialog(profileCardAction.title, profileCardAction.msg)
                is PhotoRequestSuccessState -> showAlertDialog(profileCardAction.title, profileCardAction.msg)
                is MaskedLayerState -> showVerificationMessage(profileCardAction.data)
                is ProfileOptionsVisibilityState ->
                    setFooterVisible(profileCardAction.available)
                is YouAndThemState ->
                    showListDialog(profileCardAction.gender, profileCardAction.matches)
                is VerificationPopupState ->
                    showVerificationTooltip(profileCardAction.proofs)
                else -> {}
            }
        }
    }

    /**
     * Both the top and the bottom balloons are filled with the same proofs before the position of
     * tvName decides which one is shown.
     */
    private fun showVerificationTooltip(proofs: List<String>) {
        val context=context
        val customListBalloonForVerificationTop =
            BalloonUtils.getCustomListBalloonForVerificationTop(context)
        val customListBalloonForVerificationBottom =
            BalloonUtils.getCustomListBalloonForVerificationBottom(context)


        // Example: three proofs fill rows 1 to 3 on each balloon; a fifth proof or any later one
        // matches no row in setTooltipText.
        proofs.forEachIndexed { i, s -> setTooltipText( customListBalloonForVerificationTop,i,proofs)
            setTooltipText( customListBalloonForVerificationBottom,i,proofs)
        }

        val tvName=binding.tvName
        // Index 1 of the returned coordinates is the vertical position compared with the app bar
        // height below.
        var viewLocationCoordinates = BalloonUtils.getViewLocationCoordinates(tvName)
        Utils.showLog("ProfileCardView2 X "+viewLocationCoordinates[0]+" Y "+viewLocationCoordinates[1])
        // Show the tooltip below the icon when the name sits under the app bar
        if(viewLocationCoordinates[1]>BalloonUtils.getAppBarSizeAsPerDisplay(getContext() as Activity)){
            // When tvName's y exceeds the app bar height, the balloon is placed above
            // ivVerification; otherwise it is placed below. handleToolTipDismiss is given the
            // balloon that is actually shown.
            customListBalloonForVerificationTop.showAlignTop(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context,customListBalloonForVerificationTop)
        } else{
            customListBalloonForVerificationBottom.showAlignBottom(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context,customListBalloonForVerificationBottom)

        }


    }

    /**
     * Fills one row per call: an index from 0 to 3 sets and reveals the matching text view, and
     * any other index changes nothing. The content view is searched again on each call.
     */
    private fun setTooltipText(
        customListBalloonForVerification: Balloon,
        i: Int,
        proofs: List<String>
    ) {
        val contentView= customListBalloonForVerification.getContentView()
        val tvVerification1=contentView.findViewById<TextView>(R.id.tv_verification1)
        val tvVerification2=contentView.findViewById<TextView>(R.id.tv_verification2)
        val tvVerification3=contentView.findViewById<TextView>(R.id.tv_verification3)
        val tvVerification4=contentView.findViewById<TextView>(R.id.tv_verification4)

        when(i)
        {
            0->{
                tvVerification1.text=proofs[i]
                tvVerification1.visibility = VISIBLE
            }
            1->{
                tvVerification2.text=proofs[i]
                tvVerification2.visibility = VISIBLE

            }
            2->{
                tvVerification3.text=proofs[i]
                tvVerification3.visibility = VISIBLE

            }
            3->{
                tvVerification4.text=proofs[i]
                tvVerification4.visibility = VISIBLE

            }
        }

    }

    /**
     * Falls back to displayName when firstName is null, and does nothing without an
     * AppCompatActivity.
     */
    private fun showAlbumGamification(images: List<String>) {
        (activityRef?.get() as? AppCompatActivity)?.let {
            albumGamificationFragmentSelector.showFragment(
                    it.supportFragmentManager, currentProfile.basic.firstName ?: currentProfile.basic.displayName,
                    images
            )
        }
    }

    /**
     * Opens the image picker sheet with fixed referrer and location values and the fromLorreDor
     * flag. Any exception while building or showing it is printed rather than thrown.
     */
    private fun refreshPhotoUpload() {
        (activityRef?.get() as? AppCompatActivity)?.let {
            try {
                val bundle = Bundle()
                bundle.putString("eventReferrer", "eventRef")
                bundle.putString("eventLoc", "photos_album")
                bundle.putBoolean("fromLorreDor", true)
                val fragment = ImagePickerBottomSheetFragment()
                fragment.arguments = bundle
                fragment.show(it.supportFragmentManager, "BottomSheet Fragment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * title may be null. The positive button opens the my-photos screen with data as extras, and
     * the negative button only dismisses.
     */
    private fun showAddPhotoDialog(title: String?, message: String, data: Map<String, Any>) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
                .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ ->
                    startMyPhotosActivity(data.toBundle())
                }
                .show()
    }

    /**
     * Passes the images, a fixed location, the profile's mini data, tab index 0 and the event
     * journey. overridePendingTransition follows startActivity because it applies to the activity
     * just started; without an activity, both calls are skipped.
     */
    private fun openAlbum(images: List<String>) {
        val card = currentProfile.toMiniData()
        val intent = Intent(context, AlbumActivity::class.java).apply {
            putExtra("Image_array", images.toTypedArray())
            putExtra("event_loc", "photo-profile")
            putExtra("cardMiniData", card)
            putExtra("tabSelectedCount", 0)
            BaseFragment.putEventJourney(this, this@ProfileDetailsDrCardView2.eventJourney)
        }
        activityRef?.get()?.startActivity(intent)
        activityRef?.get()?.overridePendingTransition(R.anim.animate_scale_in_fade_in, android.R.anim.fade_out)
    }

    /**
     * Writes the height straight into layoutParams, so the view must already have layout params
     * from a parent.
     */
    fun setImageHeight(height: Int) {
        layoutParams.height = height
    }

    /**
     * Stores the profile before notifying viewModel, so any state emitted in response finds
     * currentProfile set. The relationship view model gets the id with a MetaKey built from the
     * current eventJourney.
     */
    fun setProfile(profile: Profile) {
        this.currentProfile = profile
        viewModel.onProfileLoaded(profile)
        relationshipViewModel.updateProfileId(profile.id, eventJourney.let(::MetaKey))
    }

    private fun showListDialog(gender: String, matches: List<String>) {
        ProfileOptionsDialog(context, gender, matches).show()
    }

    /**
     * observeForever is not tied to a lifecycle, so these registrations last exactly from attach
     * to detach; registering also delivers each stream's current value, if one is set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.state.observeForever(profileObserver)
        viewModel.eventLiveData.observeForever(photoRequestObserver)
        viewModel.stateLiveData.observeForever(actionObserver)
    }

    /**
     * Removing the observers here stops the view model from holding this view after detach. The
     * animator is also stripped of listeners, cancelled and dropped, and any exception is printed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.state.removeObserver(profileObserver)
        viewModel.eventLiveData.removeObserver(photoRequestObserver)
        viewModel.stateLiveData.removeObserver(actionObserver)
        try {
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Has a single OK button that only dismisses; it is used for both errors and photo request
     * success.
     */
    private fun showAlertDialog(title: String?, message: String?) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("OK", null)
                .show()
    }

    /**
     * Presents the menu sheet only with an AppCompatActivity; the chosen item's command comes back
     * through menuListener.
     */
    private fun showProfileOptions(options: List<ProfileMenu>) {
        (activityRef?.get() as? AppCompatActivity)?.let {
            ProfileOptionBottomSheet().apply {
                showMenu(options, it.supportFragmentManager, listener = menuListener )
            }
        }
    }


    /**
     * Function reference handed to the options sheet so that choices land in handleMenuCommand.
     */
    val menuListener: (String)->Unit = ::handleMenuCommand

    /**
     * "block" asks for confirmation first and "report" takes the misuse screen route. "cancel",
     * "remind" and "decline" go to relationshipViewModel, and every other command string is passed
     * unchanged to viewModel.performAction.
     */
    private fun handleMenuCommand(string:String){
       when(string){
           "block" -> showBlockConfirmation()

           "cancel" -> {
               relationshipViewModel.cancelInvite()
           }
           "report" -> sendReportAction(BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(currentProfile.basic.displayName)))

           "remind" ->  relationshipViewModel.remind()

           "decline" ->  relationshipViewModel.declineInvite()
           else -> viewModel.performAction(string)
       }
    }

    /**
     * profile is captured when the dialog is built. Report-and-block routes to the misuse screen
     * with block params, while plain block dispatches a "block" action on viewModel with params
     * built from the captured profile.
     */
    private fun showBlockConfirmation() {
        val profile = currentProfile
        activityRef?.get()?.let {
            BlockDialogBuilder.createBlockDialog(it, null, object : OkClickListener() {

                override fun onConfirm(isReportAndBlock: Boolean) {
                    if (isReportAndBlock) {
                        sendReportAction(BlockDialogBuilder.getBlockParams(ReportMisuseInput(currentProfile.basic.displayName)))
                    } else {
                        viewModel.dispatchAction("block",BlockDialogBuilder.getBlockParams(ReportMisuseInput(profile.basic.displayName)).toMutableMap(),false,"")
                    }
                }
            }).show()
        }
    }

    /**
     * Routes through handleProfileCardAction so profileCardActionListener can consume
     * ShowReportMisuseScreen carrying the profile id and params.
     */
    private fun sendReportAction(input: Map<String, String>) {
        handleProfileCardAction(ShowReportMisuseScreen(currentProfile.id, input))
    }

            /**
             * The tag shows only when show is true, the account is not hidden and
             * relationshipActions.contactStatus exactly equals the lower-case name of
             * PROFILE_CONTACTED, PROFILE_FILTERED_CONTACTED or PROFILE_FILTERED. This comparison
             * is case-sensitive, unlike the upper-cased match in setVariables. Example:
             * "profile_filtered" with show true shows the tag, while "PROFILE_FILTERED" hides it.
             */
            private fun updateExpiringTag(b:Profile,show: Boolean) {

                val showExpiring =  !b.account.hidden && (
                        b.relationshipActions.contactStatus == RelationshipStatus.PROFILE_CONTACTED.name.lowercase() ||
                                b.relationshipActions.contactStatus == RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.lowercase()
                                || b.relationshipActions.contactStatus == RelationshipStatus.PROFILE_FILTERED.name.lowercase())


                if (show && showExpiring) {
                    val daysLeft = b.expiringDaysLeft
                    binding.expiringTagView.setTagVisibility(View.VISIBLE)


                    // The lambda passed to setExpiringDataFixed posts a 10 ms delayed request for
                    // the pager listener to show a tooltip anchored on the tag; with no listener,
                    // nothing is shown.
                    binding.expiringTagView.setExpiringDataFixed(b.expiringState, daysLeft) {
                        postDelayed({
                            detailsListener?.showTooltip(binding.expiringTagView, b) {

                            }
                        }, 10)

                    }
                } else {
                    binding.expiringTagView.setTagVisibility(View.GONE)
                }
            }


        /**
         * Online builds the animator once and starts it. Every other status, including null, draws
         * a static status with offline styling only for Offline, then stops and drops the animator
         * so that a later Online status creates a fresh one.
         */
        private fun updateOnlineStatus(status: ChatStatus?) {
                when (status) {
                    ChatStatus.Online -> {
                        if (null == anim)
                            anim = OnlineStatusAnimator.createOnlineAnimator(
                                    binding.tvOnlinestatus, dpToPx(2f)
                            )

                        toggleOnlineAnimation(true)
                    }
                    else -> {
                        OnlineStatusAnimator.applyStatus(
                                binding.tvOnlinestatus, status == ChatStatus.Offline, dpToPx(2f)
                        )
                        toggleOnlineAnimation(false)
                        anim?.removeAllUpdateListeners()
                        anim?.cancel()
                        anim = null
                    }
                }
         }
}
