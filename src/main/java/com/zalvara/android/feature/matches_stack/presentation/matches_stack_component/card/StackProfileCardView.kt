/*
 * A swipeable stack card that renders one profile, its relationship status, photo-access messages
 * and the drag overlays shown while the card is swiped. A host calls bindCard, then setProfile,
 * then startObserving, and finally stopObserving. bindCard stores the activity, wires the injected
 * ProfileDetailViewModel into the data binding and builds a RelationshipSceneRouter. Three
 * LiveData streams from that view model drive the UI: full or incremental profile renders,
 * photo-related commands, and one-shot card states that outside listeners may handle first. User
 * choices flow back out as CardAction values through onCardActionListener, or as calls on the two
 * view models.
 */
package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.Scene
import com.bumptech.glide.Priority
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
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
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoDetails
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Verification
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.applyFadeInAnimation
import com.zalvara.android.utils.extensions.applyFadeOutAnimation
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import databinding.InfoBannerBinding
import databinding.InvitationStatusBinding
import databinding.PhotoRequestSentBinding
import databinding.PhotoStatusBinding
import databinding.RvGatedLayerBinding
import databinding.StackProfileCardBinding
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
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileOptionsVisibilityState
import app.profile.viewmodel.ProfileUiState
import app.profile.viewmodel.RefreshEffect
import app.profile.viewmodel.ResetEffect
import app.profile.viewmodel.RvGatedLayerState
import app.profile.viewmodel.SetNewProfileUiState
import app.profile.viewmodel.ShowPhotoVisibleOnUpgradeState
import app.profile.viewmodel.ShowWhenIContactState
import app.profile.viewmodel.UpdateProfileUiState
import app.profile.viewmodel.VerificationPopupState
import app.profile.viewmodel.YouAndThemState
import app.relationship.scene.RelationshipSceneRouter
import app.matches.list.ProfileClickListener
import app.di3.InjectorHolder
import bindings.ImageLoadCallback
import malepa.MalePaStatusUseCase
import gamification.ProfilePhotoGamificationTracker
import album.AlbumGamificationFragmentSelector
import cardaction.CardAction
import myphotos.MyPhotosIntentSelector
import foc.FocUseCase
import journey.EventJourney
import dialogs.ProfileOptionsDialog
import onlinestatus.OnlineStatusAnimator
import com.yuyakaido.android.cardstackview.Direction
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject

/**
 * Implements ImageLoadCallback so the data-bound photo loader can report start, success and error
 * back to this card; bindCard registers it on the binding.
 */
class StackProfileCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImageLoadCallback {

    /**
     * Inflated and attached to this FrameLayout in init, before injection, so it exists for every
     * method called after construction.
     */
    lateinit var binding: StackProfileCardBinding
    var profileTypeConstants: ProfileTypeConstants? = null

    /**
     * Supplies the three LiveData streams observed in startObserving. It is also handed to several
     * inflated sub-bindings, so their buttons call back into this same instance.
     */
    @Inject
    lateinit var viewModel: ProfileDetailViewModel

    /**
     * Receives cancel, remind and decline calls from handleCardAction; setProfile points it at the
     * current profile, and createRelationshipManager builds the router on top of it.
     */
    @Inject
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUseCase

    /**
     * Bucket A turns on blur-hash placeholders in setPhoto; bucket B turns on the dimmer that the
     * ImageLoadCallback methods show and hide.
     */
    @Inject
    lateinit var photoLoaderExperiment: ExperimentBucket

    /**
     * When its check reports enabled, both render paths skip the filtered-out status message.
     */
    @Inject
    lateinit var focUsecase: FocUseCase

    /**
     * Receives a viewed event each time the photo upload prompt is shown.
     */
    @Inject
    lateinit var profileLorreDorTracker: ProfilePhotoGamificationTracker

    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector

    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    /**
     * Set by bindCard and read by setProfile, the upload prompt and the premium pitch, so bindCard
     * must run first or those reads throw an uninitialized-property exception.
     */
    lateinit var eventJourney: EventJourney

    /**
     * Set by setProfile. Action callbacks read its id when they fire rather than when they are
     * created, so a later setProfile changes which profile later actions target.
     */
    lateinit var currentProfile: Profile

    /**
     * Created only when bindCard runs with an activity available. startRelationshipManager and
     * bindCard check isInitialized, and stopObserving catches the exception from reading it
     * uninitialized.
     */
    private lateinit var relationshipViewManager: RelationshipSceneBase

    var profileClickListener: ProfileClickListener? = null
    /**
     * Gets the first chance at each one-shot ProfileState; returning true stops the card from
     * handling that state itself.
     */
    var profileCardActionListener: ActionStateListener<ProfileState>? = null
    /**
     * Receives every action response the relationship router reports.
     */
    var relationshipActionListener: ActionStateListener<Resource<ActionResponse>>? = null
    /**
     * Receives the album bundle built by openAlbumView; when it is null, a full-screen image
     * request does nothing.
     */
    var openAlbumViewListener: ((Bundle) -> Unit)? = null
    var viewAdapterPosition: Int = 0
    /**
     * Outlet for connect, ignore, report, block and block-failed outcomes; all of them are dropped
     * if no listener is set.
     */
    var onCardActionListener: ((CardAction) -> Unit)? = null

    /**
     * Renders full or incremental profile updates from viewModel.state. All three observers are
     * kept as fields so stopObserving can remove the exact instances that were added.
     */
    private val chatStatusObserver = Observer(::onProfileStateChanged)

    /**
     * Runs after chatStatusObserver is initialized but before the properties declared below it;
     * neither inflation nor injection reads those later properties.
     */
    init {
        injectBinding()
        injectDependencies()
    }

    /**
     * Handles photo and relationship commands from eventLiveData, skipping any command equal to
     * lastContactState.
     */
    private val contactStateObserver = Observer(::onRelationshipStateChanged)
    /**
     * Handles one-shot card states from stateLiveData; each one is followed by
     * viewModel.clearState().
     */
    private val cardObserver = Observer(::onProfileCardAction)

    /**
     * Combined with the view model's availability flag in updateOptionsVisibility; both must be
     * true for the options button to show.
     */
    private var photoGateEnabled = true

    /**
     * Passed to the options bottom sheet so the string code of a chosen menu item reaches
     * handleCardAction.
     */
    private val overlayActionListener: (String) -> Unit = { action -> handleCardAction(action) }

    /**
     * A drag scale at or below this fraction leaves the swipe tint fully transparent in
     * updateDragOverlay.
     */
    private val dragThreshold = 0.2f
    /**
     * Tint alpha applied by the showXxxOverlay methods, as opposed to the scale-derived alpha used
     * during a drag.
     */
    private val overlayAlpha = 0.8f

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun injectBinding() {
        binding = StackProfileCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The online-status pulse. It is created lazily for Online, and is cancelled and nulled both
     * for other statuses and on detach, so each later Online status builds a fresh one.
     */
    var anim: ValueAnimator? = null

    /**
     * Held weakly so the card does not keep an activity alive. Every activity-dependent action
     * does nothing once the reference is cleared or was never set.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * The last command rendered from eventLiveData. An equal command arriving again, for example
     * the current value redelivered on a new subscription, is not re-inflated.
     */
    private var lastContactState: ProfileCommand? = null

    /**
     * Order matters here. activityRef is stored before bindViewModel because
     * setupRelationshipManager reads it to build the router, and the router must exist before it
     * receives the journey. With a null activity, any activity stored by an earlier call is
     * reused.
     */
    fun bindCard(
            activity: Activity?,
            eventJourney: EventJourney,
            profileTypeConstants: ProfileTypeConstants
    ) {
        binding.imageLoadCallback = this
        this.profileTypeConstants = profileTypeConstants
        activity?.let {
            activityRef = WeakReference(it)
        }
        bindViewModel()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        if (::relationshipViewManager.isInitialized)
            relationshipViewManager.initEventJourney(eventJourney)
    }

    /**
     * Each call replaces the relationship manager with a new one whenever an activity is
     * available, so repeated bindCard calls rebuild it.
     */
    private fun bindViewModel() {
        binding.viewModel = viewModel
        setupRelationshipManager()
    }

    fun setInitialized(init: Boolean) {
    }

    /**
     * Stores the profile, hands it to the detail view model and re-targets the relationship view
     * model. Must follow bindCard, because MetaKey reads the lateinit eventJourney.
     */
    fun setProfile(profile: Profile) {
        currentProfile = profile
        viewModel.onProfileLoaded(profile)
        relationshipViewModel.updateProfileId(profile.id, MetaKey(eventJourney, profile.id))
    }

    /**
     * The signed-in member's gender from preferences. A case-insensitive match of
     * GenderEnum.MALE's string form gives MALE; any other value, such as "Male " with a trailing
     * space, gives FEMALE.
     */
    private val gender: GenderEnum
        get() = when {
            preferenceHelper.getMemberInfo().gender.equals(GenderEnum.MALE.toString(), ignoreCase = true) -> GenderEnum.MALE
            else -> GenderEnum.FEMALE
        }

    /*
     * Starts the relationship manager, if it has been set up
     * */
    private fun startRelationshipManager() {
        if (::relationshipViewManager.isInitialized)
            relationshipViewManager.start()
    }

    /**
     * Incremental render that compares the old profile with the new card and rebinds only the
     * parts that changed. If the gating flag flipped, only the photo and that flag are updated and
     * the status messages are left as they were. Otherwise both status containers are cleared and
     * rebuilt from the new card.
     */
    private fun updateCardUI(profile: Profile, card: Profile) {
        setPhoto(card.photoDetails)

        // Example: old profile not gated and new card gated sets binding.isRvGated to true and
        // skips the whole else branch.
        if (isRvGated(profile.profileFlags) != isRvGated(card.profileFlags)) {
            binding.isRvGated = isRvGated(card.profileFlags)
        } else {
            if (profile.verification != card.verification)
                binding.verification = card.verification
            if (profile.basic != card.basic)
                binding.basicInfo = card.basic
            if (profile.chatDetails != card.chatDetails)
                binding.chatDetails = card.chatDetails
            if (profile.briefInfo != card.briefInfo)
                binding.briefInfo = card.briefInfo
            // Status messages are rebuilt on every non-flip update, even when the contact status
            // is unchanged, because the containers are emptied first.
            hideRequestContainer()
            // A hidden account takes precedence over any contact status.
            if (isHidden(card)) {
                showHiddenProfile(card.basic.displayName, card.basic.isMale)
            } else {
                // The status is upper-cased with the default locale and matched against enum
                // constant names, so "member_declined" matches MEMBER_DECLINED. A status matching
                // no branch shows no message.
                when (card.contactStatus.uppercase(Locale.getDefault())) {
                    RelationshipStatus.MEMBER_CANCELLED.name -> showCancelledByMember()
                    RelationshipStatus.MEMBER_DECLINED.name -> showYouDeclined(card.basic.isMale)
                    RelationshipStatus.MEMBER_BLOCKED.name -> showBlockedStatus()
                    RelationshipStatus.PROFILE_DECLINED.name,
                    RelationshipStatus.PROFILE_BLOCKED.name -> {
                        showDeclinedInvitation(card.basic.isMale)
                    }
                    RelationshipStatus.PROFILE_CANCELLED.name -> {
                        showCancelledInvitation(card.basic.isMale)
                    }
                    RelationshipStatus.PROFILE_HIDDEN.name -> {
                        showHiddenProfile(card.basic.displayName, card.basic.isMale)
                    }
                    RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                        if (!focUsecase.isFocEnabled())
                            showFilteredOut(card.basic.displayName)
                    }
                }
            }
            // Runs after the status message. Scene.enter replaces whatever bottomContainer holds,
            // so when ignored is true the ignored text displaces a contact message shown there,
            // such as the declined one. The hidden-profile text lives in a separate container and
            // stays.
            showIgnoredStatus(
                card.relationshipActions.ignored,
                card.basic.isMale
            )
            updateVerificationBadge(card.verification, isRvGated(card.profileFlags))
            loadPhotoRequestIcon(card)
            // Example: if relationshipActions.contactStatus is the same in both profiles, the
            // expiring tag keeps its current state.
            if (profile.relationshipActions.contactStatus != card.relationshipActions.contactStatus)
                updateExpiringTag(card, viewModel.canShowTag())
        }
    }

    /**
     * The options button shows only when photoGateEnabled and visible are both true; otherwise it
     * is GONE rather than INVISIBLE, so it takes no layout space.
     */
    private fun updateOptionsVisibility(visible: Boolean) {
        binding.btnOptions.visibility = if (photoGateEnabled && visible) View.VISIBLE else View.GONE
    }

    /**
     * Full render for a newly set profile. A gated profile gets only its photo and the gating
     * flag, and the early return skips every binding after that point.
     */
    private fun setVariables(profile: Profile) {
        binding.isRvGated = isRvGated(profile.profileFlags)
        setPhoto(profile.photoDetails)

        if (isRvGated(profile.profileFlags)) {
            return
        }
        binding.verification = profile.verification
        binding.basicInfo = profile.basic
        binding.chatDetails = profile.chatDetails
        binding.briefInfo = profile.briefInfo
        binding.contactStatus = profile.contactStatus
        hideRequestContainer()
        if (isHidden(profile)) {
            showHiddenProfile(profile.basic.displayName, profile.basic.isMale)
        } else {
            when (profile.contactStatus.uppercase(Locale.getDefault())) {
                RelationshipStatus.MEMBER_CANCELLED.name -> showCancelledByMember()
                RelationshipStatus.MEMBER_DECLINED.name -> showYouDeclined(profile.basic.isMale)
                RelationshipStatus.MEMBER_BLOCKED.name -> showBlockedStatus()
                RelationshipStatus.PROFILE_DECLINED.name,
                RelationshipStatus.PROFILE_BLOCKED.name -> {
                    showDeclinedInvitation(profile.basic.isMale)
                }
                RelationshipStatus.PROFILE_CANCELLED.name -> {
                    showCancelledInvitation(profile.basic.isMale)
                }
                RelationshipStatus.PROFILE_HIDDEN.name -> {
                    showHiddenProfile(profile.basic.displayName, profile.basic.isMale)
                }
                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    if (!focUsecase.isFocEnabled())
                        showFilteredOut(profile.basic.displayName)
                }
                // These statuses are matched but add no message, the same outcome as a status that
                // matches no branch.
                RelationshipStatus.MEMBER_CONTACTED_TODAY.name,
                RelationshipStatus.MEMBER_ACCEPTED.name,
                RelationshipStatus.PROFILE_ACCEPTED.name -> {
                }
            }
        }

        showIgnoredStatus(
            profile.relationshipActions.ignored,
            profile.basic.isMale
        )
        // Only the full render updates the online pulse; updateCardUI never changes it.
        updateOnlineStatus(profile.chatDetails.iconStatus())
        updateVerificationBadge(profile.verification, isRvGated(profile.profileFlags))
        loadPhotoRequestIcon(profile)
        // Unlike the incremental path, the full render always recomputes the expiring tag.
        updateExpiringTag(profile, viewModel.canShowTag())
    }

    /**
     * The badge shows only for a non-gated profile whose verification asks for it; every other
     * combination hides it.
     */
    private fun setBadgeVisibility(shouldShowBadge: Boolean, isRvGated: Boolean) {
        if (!isRvGated && shouldShowBadge) {
            binding.ivVerification.visibility = View.VISIBLE
        } else
            binding.ivVerification.visibility = View.GONE
    }

    /**
     * The photo itself is loaded through the data binding. A null displayPicture or a blank
     * semiLargeImage also clears the image view and any pending Glide request, so no earlier
     * picture remains.
     */
    private fun setPhoto(photoDetails: PhotoDetails) {
        binding.photoDetails = photoDetails
        binding.isWithBlurHash = photoLoaderExperiment == ExperimentBucket.A

        if (photoDetails.displayPicture?.semiLargeImage.isNullOrBlank()) clearPhotoImage()
    }

    /**
     * Green verification selects the green icon and anything else selects yellow. The icon is set
     * even when setBadgeVisibility then hides the badge.
     */
    private fun updateVerificationBadge(verification: Verification, isRvGated: Boolean) {
        if (verification.isGreen)
            binding.ivVerification.setImageResource(R.drawable.ic_profile_card_verify_green)
        else
            binding.ivVerification.setImageResource(R.drawable.ic_profile_card_verify_yellow)

        setBadgeVisibility(verification.shouldShowBadge, isRvGated)
    }

    private fun isHidden(profile: Profile) =
        profile.account.hidden

    /**
     * Like the other status helpers, this inflates with binding.container only for layout
     * parameters (attach false), then lets Scene.enter empty the target container and add the new
     * view. This one uses hiddenProfileContainer and also hides the relationship action buttons.
     */
    private fun showHiddenProfile(name: String, isHe: Boolean) {
        binding.hiddenProfileContainer.visibility = View.VISIBLE
        val photoNotAddedBinding = InvitationStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.txtInvitationStatus.text =
            if (isHe)
                context.getString(R.string.he_has_hidden_profile, name)
            else
                context.getString(R.string.she_has_hidden_profile, name)
        Scene(binding.hiddenProfileContainer, photoNotAddedBinding.root).enter()
        binding.relationshipContactContainer.visibility = View.GONE
    }

    /**
     * The declined, cancelled-by-profile and blocked messages hide the relationship buttons. The
     * filtered-out, you-declined, you-cancelled and ignored messages leave them visible.
     */
    private fun showDeclinedInvitation(isHe: Boolean) {
        binding.bottomContainer.visibility = View.VISIBLE
        val photoNotAddedBinding = InvitationStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.txtInvitationStatus.text =
            if (isHe)
                context.getString(R.string.he_declined_your_invitation_to_connect)
            else
                context.getString(R.string.she_declined_your_invitation_to_connect)
        Scene(binding.bottomContainer, photoNotAddedBinding.root).enter()
        binding.relationshipContactContainer.visibility = View.GONE
    }

    /**
     * Callers skip this helper entirely when the FocUseCase reports enabled.
     */
    private fun showFilteredOut(name: String) {
        binding.bottomContainer.visibility = View.VISIBLE
        val photoNotAddedBinding = InvitationStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.txtInvitationStatus.text =
            context.getString(R.string.has_filtered_you_out, name)

        Scene(binding.bottomContainer, photoNotAddedBinding.root).enter()
    }

    private fun showCancelledInvitation(isHe: Boolean) {
        binding.bottomContainer.visibility = View.VISIBLE
        val photoNotAddedBinding = InvitationStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.txtInvitationStatus.text =
            if (isHe)
                context.getString(R.string.he_cancelled_his_invitation)
            else
                context.getString(R.string.she_cancelled_her_invitation)
        Scene(binding.bottomContainer, photoNotAddedBinding.root).enter()
        binding.relationshipContactContainer.visibility = View.GONE
    }

    private fun showYouDeclined(isHe: Boolean) {
        binding.bottomContainer.visibility = View.VISIBLE
        val photoNotAddedBinding = InvitationStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.txtInvitationStatus.text =
            if (isHe)
                context.getString(R.string.you_declined_his_invitation)
            else
                context.getString(R.string.you_declined_her_invitation)
        Scene(binding.bottomContainer, photoNotAddedBinding.root).enter()
    }

    private fun showBlockedStatus() {
        binding.bottomContainer.visibility = View.VISIBLE
        val photoNotAddedBinding = InvitationStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.txtInvitationStatus.text =
            context.getString(R.string.you_blocked_this_profile)
        Scene(binding.bottomContainer, photoNotAddedBinding.root).enter()
        binding.relationshipContactContainer.visibility = View.GONE
    }

    private fun showCancelledByMember() {
        binding.bottomContainer.visibility = View.VISIBLE
        val photoNotAddedBinding = InvitationStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.txtInvitationStatus.text =
            context.getString(R.string.you_cancelled_your_invitation)
        Scene(binding.bottomContainer, photoNotAddedBinding.root).enter()
    }

    /**
     * Does nothing when isIgnored is false, so an old ignored message is removed only by
     * hideRequestContainer at the start of a render. When owner is true, the "him" wording is
     * used.
     */
    private fun showIgnoredStatus(isIgnored: Boolean, owner: Boolean) {
        if (isIgnored) {
            binding.bottomContainer.visibility = View.VISIBLE
            val photoNotAddedBinding = InvitationStatusBinding.inflate(
                LayoutInflater.from(context),
                binding.container,
                false
            )
            photoNotAddedBinding.txtInvitationStatus.text =
                if (owner) context.getString(R.string.member_ignored_him) else context.getString(R.string.member_ignored_her)
            Scene(binding.bottomContainer, photoNotAddedBinding.root).enter()
        }
    }

    /**
     * Builds the router for the member's gender. Its when expression has no else branch, so it
     * must cover every InternalStackCardAction value, mapping each to a CardAction that carries
     * currentProfile's id at the moment the action fires.
     */
    private fun createRelationshipManager(
            activity: Activity,
            relationshipVM: ObviTroViewModel
    ): RelationshipSceneBase {

        val relationshipManager = RelationshipSceneRouter(activity, relationshipVM, gender)
        relationshipManager.stateListener = { action ->
            val cardAction = when (action) {
                InternalStackCardAction.CONNECT -> CardAction.Connect(ProfileId(currentProfile.id))
                InternalStackCardAction.IGNORE -> CardAction.Ignore(ProfileId(currentProfile.id))
            }
            onCardActionListener?.invoke(cardAction)
        }
        return relationshipManager
    }

    /*
    * Sets up the relationship manager
    * */
    private fun setupRelationshipManager() {
        // Skipped when no activity is held, which leaves the manager uninitialized. Otherwise the
        // router's views are attached to relationshipContactContainer, and its action responses
        // are forwarded to relationshipActionListener.
        activityRef?.get()?.let {
            relationshipViewManager = createRelationshipManager(it, relationshipViewModel)
            binding.relationshipContactContainer.setupWithManager(relationshipViewManager)
            relationshipViewManager.setActionResponseListener { actionResponse ->
                relationshipActionListener?.onActionStateReceived(actionResponse)
            }
        }
    }

    /**
     * Both balloons are filled, but only one is shown. Text goes into at most four slots: an empty
     * list gives the empty range 0..-1 and fills nothing, and a fifth item is ignored by
     * fillTooltipItem. Example: tvName at y=100 with a 150 px app bar opens the bottom balloon
     * under the badge; at y=400 the top balloon opens above it.
     */
    private fun showVerificationTooltip(texts: List<String>) {
        val balloonForVerificationMoreThanThree =
            BalloonUtils.getCustomListBalloonForVerificationTop(context)

        val balloonForVerificationLessThanThree =
            BalloonUtils.getCustomListBalloonForVerificationBottom(context)

        for (i in 0..(texts.size.minus(1))) {
            fillTooltipItem(balloonForVerificationMoreThanThree, i, texts)
            fillTooltipItem(balloonForVerificationLessThanThree, i, texts)
        }

        val intArray =
            BalloonUtils.getViewLocationCoordinates(binding.tvName)

        // The cast requires this view's context to be an Activity; with any other context it
        // throws ClassCastException here.
        if (intArray[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            balloonForVerificationLessThanThree.showAlignBottom(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(
                context,
                balloonForVerificationLessThanThree
            )
        } else {
            balloonForVerificationMoreThanThree.showAlignTop(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(
                context,
                balloonForVerificationMoreThanThree
            )
        }
    }

    /**
     * Empties the photo view and clears its Glide request, so an in-flight load cannot paint an
     * earlier photo afterwards. Any exception is printed and swallowed.
     */
    fun clearPhotoImage() {
        try {
            binding.photoContainer.setImageDrawable(null)
            Glide.with(binding.photoContainer.context).clear(binding.photoContainer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes texts[index] into one of four fixed TextViews and makes it visible; indices outside
     * 0..3 change nothing. Slots that are not written keep whatever visibility the balloon layout
     * gives them.
     */
    private fun fillTooltipItem(tooltip: Balloon, index: Int, texts: List<String>) {
        val contentView = tooltip.getContentView()
        val tv0 = contentView.findViewById<TextView>(R.id.tv_verification1)
        val tv1 = contentView.findViewById<TextView>(R.id.tv_verification2)
        val tv2 = contentView.findViewById<TextView>(R.id.tv_verification3)
        val tv3 = contentView.findViewById<TextView>(R.id.tv_verification4)
        when (index) {
            0 -> tv0.apply {
                text = texts[index]
                visibility = View.VISIBLE
            }
            1 -> tv1.apply {
                text = texts[index]
                visibility = View.VISIBLE
            }
            2 -> tv2.apply {
                text = texts[index]
                visibility = View.VISIBLE
            }
            3 -> tv3.apply {
                text = texts[index]
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both calls are skipped when anim is null.
     */
    private fun toggleOnlineAnimation(startOnline: Boolean) {
        if (startOnline)
            anim?.start()
        else anim?.cancel()
    }

    /*
   * Updates the online tag as per the chat status
   * */
    private fun updateOnlineStatus(iconStatus: ChatStatus) {
        // Online reuses an existing animator, or creates one on tvOnlinestatus, and starts it. Any
        // other status paints the static indicator, with the offline flag true only for Offline,
        // then discards the animator along with its update listeners so the next Online builds a
        // new one.
        when (iconStatus) {
            ChatStatus.Online -> {
                if (null == anim) {
                    anim = OnlineStatusAnimator.createOnlineAnimator(binding.tvOnlinestatus, dpToPx(2f))
                }
                toggleOnlineAnimation(true)
            }
            else -> {
                OnlineStatusAnimator.applyStatus(
                    binding.tvOnlinestatus,
                    iconStatus == ChatStatus.Offline,
                    dpToPx(2f)
                )

                toggleOnlineAnimation(false)
                anim?.removeAllUpdateListeners()
                anim?.cancel()
                anim = null
            }
        }
    }

    /**
     * Stops the pulse when the card leaves the window; the next Online status recreates it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
        anim = null
    }

    /**
     * When the photo status is photo_request, the divider color is painted into the photo view at
     * immediate priority in place of any image. Other statuses leave the image untouched, and
     * Glide exceptions are printed and swallowed.
     */
    private fun loadPhotoRequestIcon(profile: Profile) {
        if (profile.photoDetails.photoStatus == PhotoStatus.photo_request) {
            try {
                Glide.with(binding.photoContainer.context).load(R.color.ColorDivider)
                    .priority(Priority.IMMEDIATE).into(binding.photoContainer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every swipe overlay follows one pattern: the fade is started first, then the label, side
     * background and tint change immediately. The animator's start listeners switch visibility
     * only after the 100 ms start delay.
     */
    fun showReportOverlay() {
        animateRightOverlayIn()
        binding.dragOverlay.tvRight.text = context.getString(R.string.report)
        binding.dragOverlay.viewRight.background = ContextCompat.getDrawable(context, R.drawable.view_report)
        binding.dragOverlay.viewSwipe.alpha = overlayAlpha
        binding.dragOverlay.viewSwipe.background = ContextCompat.getDrawable(context, R.drawable.bg_report)
    }

    /**
     * profile is captured when the dialog opens and supplies the name for the misuse report, while
     * the id is read from currentProfile when the user answers. A confirmation emits Block and any
     * other answer emits BlockFailed. Without a live activity, no dialog is shown.
     */
    private fun blockProfile() {
        val profile = currentProfile
        val okClick = object : OkClickListener() {
            override fun onConfirm(isConfirmed: Boolean) {
                if (isConfirmed) {
                    onCardActionListener?.invoke(CardAction.Block(ProfileId(currentProfile.id)))
                } else {
                    onCardActionListener?.invoke(CardAction.BlockFailed(ProfileId(currentProfile.id),
                            BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(profile.basic.displayName))
                    ))
                }
            }
        }

        activityRef?.get()?.let {
            BlockDialogBuilder.createBlockDialog(it, null, okClick).show()
        }
    }

    private fun hideShadowOverlay() {
        binding.dimmer.visibility = View.GONE
    }

    /**
     * The text is filled in after the balloon has already been shown by its caller.
     */
    private fun updateExpiryTooltip(context: Context, tooltip: Balloon, currentProfile: Profile) {
        tooltip.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = getTooltipTextContent(context, currentProfile)
    }

    /**
     * With showTag false, the tag is hidden and nothing else is set. Otherwise, whenever
     * setExpiringDataFixed invokes the trailing lambda, a task is posted 10 ms later that builds a
     * new balloon under the tag, fills its text and makes the got-it button dismiss it.
     */
    private fun updateExpiringTag(profile: Profile, showTag: Boolean) {
        if (!showTag) {
            binding.expiringTagView.setTagVisibility(View.GONE)
            return
        }
        binding.expiringTagView.setTagVisibility(View.VISIBLE)
        binding.expiringTagView.setExpiringDataFixed(
            profile.expiringState,
            profile.expiringDaysLeft
        ) {
            postDelayed({
                val balloon = BalloonUtils.getCustomBalloonForExpiringProfileCardV2(context)
                balloon.showAlignBottom(binding.expiringTagView)
                updateExpiryTooltip(context, balloon, profile)
                balloon.getContentView().findViewById<Button>(R.id.textView_got_it)
                    .setOnClickListener { balloon.dismiss() }
            }, 10L)
        }
    }

    /**
     * Hides only the overlay root. The child views keep their visibility, alpha and backgrounds
     * until the next show or drag update changes them.
     */
    private fun hideDragOverlay() {
        binding.dragOverlay.clOverlay.visibility = View.GONE
    }

    /**
     * Requires an AppCompatActivity for its fragment manager; any other activity, or a cleared
     * reference, does nothing. The argument keys and values are fixed strings, and any exception
     * from showing the sheet is printed and swallowed.
     */
    private fun openImagePicker() {
        activityRef?.get()?.let {
            if (it is AppCompatActivity) {
                try {
                    val args = Bundle().apply {
                        putString("eventReferrer", "eventRef")
                        putString("eventLoc", "photos_album")
                        putBoolean("fromLorreDor", true)
                    }
                    val fragment = ImagePickerBottomSheetFragment()
                    fragment.arguments = args
                    fragment.show(
                        it.supportFragmentManager,
                        "BottomSheet Fragment"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Null emissions are ignored; each non-null state is dispatched once, and then
     * viewModel.clearState() is called.
     */
    private fun onProfileCardAction(action: ProfileState?) {
        action?.let {
            dispatchCardEvent(it)
            viewModel.clearState()
        }
    }

    /**
     * onActionStateReceived is reached through a safe call, so only an explicit true counts as
     * handled. Example: with no listener set, null != true, so a VerificationPopupState opens the
     * tooltip here. States that match no branch are ignored.
     */
    private fun dispatchCardEvent(it: ProfileState) {
        if (profileCardActionListener?.onActionStateReceived(it) != true) {
            when (it) {
                is YouAndThemState -> showOptionsDialog(it.gender, it.matches)
                is VerificationPopupState -> showVerificationTooltip(it.proofs)
                is FullScreenImageState -> openAlbumView(it.images)
                is AlbumGamificationState -> openAlbumGamification(it.images)
                is PopupOptionsState -> showProfileOptions(it.options)
                is MaskedLayerState -> showInfoBanner(it.data)
                is RvGatedLayerState -> showRvGatedOverlay()
                is ResetEffect -> clearRvGatedLayer()
                is ProfileOptionsVisibilityState -> updateOptionsVisibility(it.available)
                is ErrorState2 -> showAlertDialog(it.title, it.msg)
                is PhotoRequestSuccessState -> showAlertDialog(it.title, it.msg)
                is ClearEffect -> clearTagContainer()
                is ChatScreenState -> openPrivateChat(it.data)
                is AddPhotoFirstState -> showPhotoRequestDialog(it.title, it.msg, it.data)
                is RefreshEffect -> openImagePicker()
                else -> {
                }
            }
        }
    }

    /**
     * Nulls and commands equal to the last one rendered are skipped. The rest are routed to a
     * message in binding.container, and DismissCommand, matched as a single object, empties that
     * container.
     */
    private fun onRelationshipStateChanged(profileState: ProfileCommand?) {
        if (profileState != null && profileState != lastContactState) {
            when (profileState) {
                is BlockedPhotoState -> showUploadNordaFen()
                is PhotoRequestCommand -> showPhotoNotAdded(profileState.isMale)
                is ShowWhenIContactState -> showPhotoRequestSentToHer(profileState.name, profileState.isMale)
                is ShowPhotoVisibleOnUpgradeState -> showVisibleToPremium(profileState.name, profileState.isMale, profileState.data)
                is PhotoComingSoonCommand -> showPhotoComingSoon(profileState.isMale)
                is PhotoRequestSentCommand -> showPhotoRequestSent(profileState.isMale)
                DismissCommand -> clearMessageContainer()
                else -> {
                }
            }
            // Updated even for commands that fall through to else, so the next equal command of
            // that kind is also skipped.
            lastContactState = profileState
        }
    }

    /**
     * The casts throw if the payload is not a Profile.
     */
    private fun onProfileStateChanged(profileUiState: ProfileUiState?) {
        // SetNewProfileUiState triggers the full render; UpdateProfileUiState triggers the diffing
        // render with the old and new profiles. Null and any other state do nothing.
        if (profileUiState != null)
            when (profileUiState) {
                is SetNewProfileUiState<*> -> setVariables(profileUiState.profile as Profile)
                is UpdateProfileUiState<*> -> updateCardUI(profileUiState.oldProfile as Profile, profileUiState.profile as Profile)
                else -> {
                }
            }
    }

    /**
     * Passes firstName when it is non-null, else displayName, together with the photos; requires
     * an AppCompatActivity.
     */
    private fun openAlbumGamification(photos: List<String>) {
        activityRef?.get()?.let {
            if (it is AppCompatActivity) {
                albumGamificationFragmentSelector.showFragment(
                    it.supportFragmentManager,
                    currentProfile.basic.firstName ?: currentProfile.basic.displayName,
                    photos
                )
            }
        }
    }

    /**
     * Logs a viewed event with the journey source on every call, then replaces binding.container
     * with the upload prompt, whose controls bind to viewModel.
     */
    private fun showUploadNordaFen() {
        profileLorreDorTracker.trackEvent(
            ProfileLorreDorEvent.profile_photo_gamification_viewed,
            eventJourney.source
        )
        binding.container.visibility = View.VISIBLE
        val uploadPhotoBinding = UploadPhotoBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        uploadPhotoBinding.message = context.getString(
            R.string.upload_to_view_photo,
            currentProfile.basic.displayName
        )
        uploadPhotoBinding.viewModel = viewModel
        Scene(binding.container, uploadPhotoBinding.root).enter()
    }

    /**
     * A new bottom sheet is created on each call; the code of the chosen option comes back through
     * overlayActionListener.
     */
    private fun showProfileOptions(options: List<ProfileMenu>) {
        activityRef?.get()?.let {
            if (it is AppCompatActivity) {
                ProfileOptionBottomSheet().showMenu(
                    options,
                    it.supportFragmentManager,
                    listener = overlayActionListener
                )
            }
        }
    }

    /**
     * Only this photo message makes the request-photo button visible; the button reaches viewModel
     * through the binding.
     */
    private fun showPhotoNotAdded(isHe: Boolean) {
        binding.container.visibility = View.VISIBLE
        val photoNotAddedBinding = PhotoStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.isMale = isHe
        photoNotAddedBinding.message =
            context.getString(R.string.photo_not_added)
        photoNotAddedBinding.btnRequestPhoto.visibility = View.VISIBLE
        photoNotAddedBinding.viewModel = viewModel
        Scene(binding.container, photoNotAddedBinding.root).enter()
    }

    /**
     * Clears the current image before showing the message; showPhotoNotAdded and the
     * request-sent-to-her message keep it.
     */
    private fun showPhotoComingSoon(isHe: Boolean) {
        binding.photoContainer.setImageDrawable(null)
        binding.container.visibility = View.VISIBLE
        val photoNotAddedBinding = PhotoStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.isMale = isHe
        photoNotAddedBinding.message =
            context.getString(R.string.photo_coming_soon)
        Scene(binding.container, photoNotAddedBinding.root).enter()
    }

    private fun showPhotoRequestSent(isHe: Boolean) {
        binding.photoContainer.setImageDrawable(null)
        binding.container.visibility = View.VISIBLE
        val photoNotAddedBinding = PhotoStatusBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoNotAddedBinding.isMale = isHe
        photoNotAddedBinding.message =
            if (isHe)
                context.getString(R.string.you_sent_him_photo_request)
            else
                context.getString(R.string.you_sent_her_photo_request)
        Scene(binding.container, photoNotAddedBinding.root).enter()
    }

    /**
     * Uses the same container as the other photo messages, so Scene.enter replaces whichever of
     * them was showing.
     */
    private fun showPhotoRequestSentToHer(name: String, isHe: Boolean) {
        binding.container.visibility = View.VISIBLE
        val photoRequestSentBinding = PhotoRequestSentBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        photoRequestSentBinding.message =
            if (isHe)
                context.getString(R.string.you_sent_her_photo_request_his, name)
            else
                context.getString(R.string.you_sent_her_photo_request_her, name)
        Scene(binding.container, photoRequestSentBinding.root).enter()
    }

    /**
     * The arguments map is passed straight to the premium prompt's binding, together with
     * viewModel.
     */
    private fun showVisibleToPremium(name: String, isHe: Boolean, arguments: Map<String, String>) {
        binding.container.visibility = View.VISIBLE
        val visibleToPremiumBinding = VisibleToPremiumBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        visibleToPremiumBinding.message =
            if (isHe)
                context.getString(R.string.visible_to_premium_matches_his, name)
            else
                context.getString(R.string.visible_to_premium_matches_her, name)
        visibleToPremiumBinding.viewModel = viewModel
        visibleToPremiumBinding.arguments = arguments
        Scene(binding.container, visibleToPremiumBinding.root).enter()
    }

    private fun clearPhotoContainer() {
        binding.bottomContainer.removeAllViews()
        binding.bottomContainer.visibility = View.GONE
    }

    /**
     * Removes the info banner added by showInfoBanner and hides its container; triggered by
     * ClearEffect.
     */
    private fun clearTagContainer() {
        binding.premiumContainer.removeAllViews()
        binding.premiumContainer.visibility = View.GONE
    }

    /**
     * Empties both status containers at the start of a render so messages from a previous render
     * or profile do not remain. binding.container and premiumContainer are left as they are.
     */
    private fun hideRequestContainer() {
        binding.bottomContainer.removeAllViews()
        binding.hiddenProfileContainer.removeAllViews()
        binding.bottomContainer.visibility = View.GONE
        binding.hiddenProfileContainer.visibility = View.GONE
    }

    /**
     * Triggered by DismissCommand; empties the photo-message container.
     */
    private fun clearMessageContainer() {
        binding.container.removeAllViews()
        binding.container.visibility = View.GONE
    }

    /**
     * Setting visibility back to GONE is what lets showRvGatedOverlay inflate the layer again next
     * time.
     */
    private fun clearRvGatedLayer() {
        binding.flRvGatedLayer.removeAllViews()
        binding.flRvGatedLayer.visibility = View.GONE
    }

    private fun showOptionsDialog(title: String, options: List<String>) {
        ProfileOptionsDialog(context, title, options).show()
    }

    /**
     * The visibility check keeps repeated gating states from stacking a second layer. Unlike the
     * Scene-based helpers, this one inflates straight into the container with attach set to true.
     */
    private fun showRvGatedOverlay() {
        if (binding.flRvGatedLayer.visibility != View.VISIBLE) {
            binding.flRvGatedLayer.visibility = View.VISIBLE
            RvGatedLayerBinding.inflate(LayoutInflater.from(context), binding.flRvGatedLayer, true)
                    .premiumPitch.setOnClickListener { onPremiumPitchClicked(it) }
        }
    }

    /**
     * A null title is passed straight through; the single OK button only dismisses the dialog.
     */
    private fun showAlertDialog(dialogTitle: String?, message: String) {
        AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setMessage(message)
                .setNegativeButton("OK", null)
                .show()
    }

    /**
     * Maps option codes from the bottom sheet. cancel, remind and decline go to the relationship
     * view model, report and block become card actions, and any other code is passed unchanged to
     * viewModel.performAction.
     */
    private fun handleCardAction(type: String) {
        when (type) {
            "cancel" -> relationshipViewModel.cancelInvite()
            "remind" -> relationshipViewModel.remind()
            "report" -> onCardActionListener?.invoke(CardAction.Report(ProfileId(currentProfile.id)))
            "block" -> blockProfile()
            "decline" -> relationshipViewModel.declineInvite()
            else -> viewModel.performAction(type)
        }
    }

    /*
    * Starts receiving updates/events.
    * */
    fun startObserving() {
        // observeForever is not bound to a lifecycle, so each startObserving needs a matching
        // stopObserving, or the view model keeps references to this view. LiveData delivers each
        // stream's current value on subscription, so the card renders the latest state right away.
        viewModel.state.observeForever(chatStatusObserver)
        viewModel.eventLiveData.observeForever(contactStateObserver)
        viewModel.stateLiveData.observeForever(cardObserver)
        startRelationshipManager()
    }

    /*
    * Releases any operation, resources and stops any updates/events.
    * */
    fun stopObserving() {
        // The drag overlay is hidden first. stop() is wrapped in a try because reading the
        // lateinit manager throws when bindCard never had an activity; that exception is printed
        // and ignored.
        hideDragOverlay()
        viewModel.state.removeObserver(chatStatusObserver)
        viewModel.eventLiveData.removeObserver(contactStateObserver)
        viewModel.stateLiveData.removeObserver(cardObserver)
        try {
            relationshipViewManager.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same left-side slot and backgrounds as showConnectOverlay; only the label differs.
     */
    fun showAcceptOverlay() {
        animateLeftOverlayIn()
        binding.dragOverlay.tvLeft.text = context.getString(R.string.accept)
        binding.dragOverlay.viewLeft.background = ContextCompat.getDrawable(context, R.drawable.view_connect)
        binding.dragOverlay.viewSwipe.alpha = overlayAlpha
        binding.dragOverlay.viewSwipe.background = ContextCompat.getDrawable(context, R.drawable.layer_connect_overlay)
    }

    /**
     * Same effect as dismissDragOverlay: only the overlay root is hidden.
     */
    fun resetDragOverlay() {
        hideDragOverlay()
    }

    /**
     * dialog and which are not used; only the bundle is converted and forwarded.
     */
    private fun onPhotoDialogPositive(dialog: DialogInterface, which: Int, bundle: Map<String, Any>) {
        launchMyPhotos(bundle.toBundle())
    }

    /**
     * Passes a possibly null activity to the payment helper, along with a fixed referral code, the
     * profile id and a referral model built from eventJourney.
     */
    private fun onPremiumPitchClicked(view: View) {
        ZalvaraUtils.showPaymentActivityReferral(
            activityRef?.get(),
            "app_rv_premiumpitch_list",
            currentProfile.id,
            PaymentUtils.getPaymentReferralModel(eventJourney)
        )
    }

    /**
     * Packs the photo URLs, a fixed event location, a compact form of the current profile and a
     * count of 0. The host's listener decides how to open the album.
     */
    private fun openAlbumView(photos: List<String>) {
        val bundle = Bundle().apply {
            putStringArray("Image_array", photos.toTypedArray())
            putString("event_loc", "photo-profile")
            putSerializable("cardMiniData", currentProfile.toMiniData())
            putInt("tabSelectedCount", 0)
        }
        openAlbumViewListener?.invoke(bundle)
    }

    /**
     * Inside also, it refers to the new Intent, not the activity, so the extras are added before
     * startActivity runs.
     */
    private fun launchMyPhotos(bundle: Bundle) {
        activityRef?.get()?.let {
            it.startActivity(
                myPhotosIntentSelector.createIntent(it).also {
                    it.putExtras(bundle)
                }
            )
        }
    }

    /**
     * Starts the chat screen from this view's own context rather than activityRef, with the map
     * converted to intent extras.
     */
    private fun openPrivateChat(extras: Map<String, Any>) {
        val intent = Intent(context, PrivateChatActivity::class.java)
        intent.putExtras(extras.toBundle())
        context.startActivity(intent)
    }

    /**
     * Cancel only dismisses the dialog; Add photo forwards bundle to launchMyPhotos through
     * onPhotoDialogPositive.
     */
    private fun showPhotoRequestDialog(title: String?, message: String, bundle: Map<String, Any>) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
                .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { dialog, which ->
                    onPhotoDialogPositive(
                            dialog,
                            which,
                            bundle
                    )
                }
                .show()
    }

    /**
     * Each call replaces premiumContainer's content with a new banner; tapping the banner reveals
     * its bottom sheet.
     */
    private fun showInfoBanner(messages: Map<String, String>) {
        binding.premiumContainer.visibility = View.VISIBLE
        val infoBanner = InfoBannerBinding.inflate(LayoutInflater.from(context), binding.premiumContainer, false)
        infoBanner.viewModel = viewModel
        infoBanner.arguments = messages
        infoBanner.root.setOnClickListener { onInfoBannerClicked(infoBanner) }
        Scene(binding.premiumContainer, infoBanner.root).enter()
    }

    private fun onInfoBannerClicked(infoBanner: InfoBannerBinding) {
        infoBanner.bottomSheet.visibility = View.VISIBLE
    }

    /**
     * Chaining helpers: each adds a listener and returns its receiver, so a fade can be built,
     * hooked and passed to playTogether in a single expression.
     */
    private fun ObjectAnimator.withEndAction(action: () -> Unit): ObjectAnimator {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                action()
            }
        })
        return this
    }

    /**
     * Fires when the whole set starts, after any startDelay; that is when the other overlay slots
     * are hidden.
     */
    private fun AnimatorSet.withSetStartAction(action: () -> Unit): AnimatorSet {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                action()
            }
        })
        return this
    }

    private fun ObjectAnimator.withStartAction(action: () -> Unit): ObjectAnimator {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                action()
            }
        })
        return this
    }

    // Fades in the center (undo) overlay and hides the side overlays
    private fun animateCenterOverlayIn() {
        // No start delay, unlike the left and right variants, so undo appears at once;
        // showUndoOverlay then chains a fade-out on the same root.
        val animatorSet = AnimatorSet()
        animatorSet.withSetStartAction {
            binding.dragOverlay.viewLeft.visibility = View.GONE
            binding.dragOverlay.viewRight.visibility = View.GONE
            binding.dragOverlay.tvLeft.visibility = View.GONE
            binding.dragOverlay.tvRight.visibility = View.GONE
        }
        animatorSet.playTogether(
            binding.dragOverlay.viewCenter.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.viewCenter.visibility = View.VISIBLE
            },
            binding.dragOverlay.tvCenter.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.tvCenter.visibility = View.VISIBLE
            },
            binding.dragOverlay.clOverlay.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.clOverlay.visibility = View.VISIBLE
            }
        )
        animatorSet.start()
    }

    // Fades in the right overlay and hides the center and left overlays
    private fun animateRightOverlayIn() {
        val animatorSet = AnimatorSet()
        animatorSet.withSetStartAction {
            binding.dragOverlay.viewCenter.visibility = View.GONE
            binding.dragOverlay.viewLeft.visibility = View.GONE
            binding.dragOverlay.tvCenter.visibility = View.GONE
            binding.dragOverlay.tvLeft.visibility = View.GONE
        }
        animatorSet.playTogether(
            binding.dragOverlay.viewRight.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.viewRight.visibility = View.VISIBLE
            },
            binding.dragOverlay.tvRight.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.tvRight.visibility = View.VISIBLE
            },
            binding.dragOverlay.clOverlay.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.clOverlay.visibility = View.VISIBLE
            }
        )
        // The 100 ms delay also postpones the start listeners, so visibility flips 100 ms after
        // the call while text and backgrounds change immediately.
        animatorSet.startDelay = 100L
        animatorSet.start()
    }

    // Fades in the left overlay and hides the center and right overlays
    private fun animateLeftOverlayIn() {
        val animatorSet = AnimatorSet()
        animatorSet.withSetStartAction {
            binding.dragOverlay.viewCenter.visibility = View.GONE
            binding.dragOverlay.viewRight.visibility = View.GONE
            binding.dragOverlay.tvCenter.visibility = View.GONE
            binding.dragOverlay.tvRight.visibility = View.GONE
        }
        animatorSet.playTogether(
            binding.dragOverlay.viewLeft.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.viewLeft.visibility = View.VISIBLE
            },
            binding.dragOverlay.tvLeft.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.tvLeft.visibility = View.VISIBLE
            },
            binding.dragOverlay.clOverlay.applyFadeInAnimation(300L)?.withStartAction {
                binding.dragOverlay.clOverlay.visibility = View.VISIBLE
            }
        )
        animatorSet.startDelay = 100L
        animatorSet.start()
    }

    /**
     * Fades the center slot in, then fades the root out on its own animator.
     */
    fun showUndoOverlay() {
        animateCenterOverlayIn()
        binding.dragOverlay.tvCenter.text = context.getString(R.string.undo)
        binding.dragOverlay.viewCenter.background = ContextCompat.getDrawable(context, R.drawable.view_undo)
        binding.dragOverlay.viewSwipe.alpha = overlayAlpha
        binding.dragOverlay.viewSwipe.background = ContextCompat.getDrawable(context, R.drawable.bg_undo)
        // The end listener restores alpha to 1 and hides the root, so a later show that relies on
        // visibility alone does not start out transparent.
        binding.dragOverlay.clOverlay.applyFadeOutAnimation(300L, 500L)?.withEndAction {
            binding.dragOverlay.clOverlay.alpha = 1f
            binding.dragOverlay.clOverlay.visibility = View.GONE
        }?.start()
    }

    /**
     * Same effect as resetDragOverlay.
     */
    fun dismissDragOverlay() {
        hideDragOverlay()
    }

    fun showBlockedOverlay() {
        animateRightOverlayIn()
        binding.dragOverlay.tvRight.text = context.getString(R.string.block)
        binding.dragOverlay.viewRight.background = ContextCompat.getDrawable(context, R.drawable.view_blocked)
        binding.dragOverlay.viewSwipe.alpha = overlayAlpha
        binding.dragOverlay.viewSwipe.background = ContextCompat.getDrawable(context, R.drawable.bg_blocked)
    }

    /**
     * The dimmer shown in onStart is removed once the photo loads; onError removes it as well.
     */
    override fun onSuccess() {
        if (photoLoaderExperiment == ExperimentBucket.B)//B means with shadow overlay on profile image
            hideShadowOverlay()
    }

    private fun showShadowOverlay() {
        binding.dimmer.visibility = View.VISIBLE
    }

    override fun onStart() {
        if (photoLoaderExperiment == ExperimentBucket.B)//B means with shadow overlay on profile image
            showShadowOverlay()
    }

    override fun onError() {
        if (photoLoaderExperiment == ExperimentBucket.B)//B means with shadow overlay on profile image
            hideShadowOverlay()
    }

    fun showConnectOverlay() {
        animateLeftOverlayIn()
        binding.dragOverlay.tvLeft.text = context.getString(R.string.connect)
        binding.dragOverlay.viewLeft.background = ContextCompat.getDrawable(context, R.drawable.view_connect)
        binding.dragOverlay.viewSwipe.alpha = overlayAlpha
        binding.dragOverlay.viewSwipe.background = ContextCompat.getDrawable(context, R.drawable.layer_connect_overlay)
    }

    fun showNotNowOverlay() {
        animateRightOverlayIn()
        binding.dragOverlay.tvRight.text = context.getString(R.string.not_now)
        binding.dragOverlay.viewRight.background = ContextCompat.getDrawable(context, R.drawable.view_not_now)
        binding.dragOverlay.viewSwipe.alpha = overlayAlpha
        binding.dragOverlay.viewSwipe.background = ContextCompat.getDrawable(context, R.drawable.bg_not_now)
    }

    /**
     * Called on each drag step with the swipe direction and progress. Right uses the left-side
     * slot with Connect and Left uses the right-side slot with Not Now. Any other direction hides
     * both side slots but still applies the Not Now text and backgrounds.
     */
    fun updateDragOverlay(direction: Direction, scale: Float) {
        // No undo overlay during drag
        binding.dragOverlay.viewCenter.visibility = View.GONE
        binding.dragOverlay.tvCenter.visibility = View.GONE
        // Only Right and Left can show a side slot; every other Direction value leaves both flags
        // false.
        val showConnect = direction == Direction.Right
        val showNotNow = direction == Direction.Left

        binding.dragOverlay.viewLeft.visibility = if (showConnect) View.VISIBLE else View.GONE
        binding.dragOverlay.viewRight.visibility = if (showNotNow) View.VISIBLE else View.GONE
        binding.dragOverlay.tvLeft.visibility = if (showConnect) View.VISIBLE else View.GONE
        binding.dragOverlay.tvRight.visibility = if (showNotNow) View.VISIBLE else View.GONE
        val text = if (showConnect) "Connect" else "Not Now"
        binding.dragOverlay.tvLeft.text = text
        binding.dragOverlay.tvRight.text = text
        binding.dragOverlay.viewSwipe.background = ContextCompat.getDrawable(
                context,
                if (direction == Direction.Right) R.drawable.layer_connect_overlay else R.drawable.bg_not_now)
        // Picks the slot that matches the direction and gives it the matching side background; any
        // direction other than Right picks viewRight.
        binding.dragOverlay.let {
            if (direction == Direction.Right) it.viewLeft else it.viewRight
        }.apply {
            background =  ContextCompat.getDrawable(
                    context,
            if (direction == Direction.Right) R.drawable.view_connect else R.drawable.view_not_now)
        }

        // The root is visible for any positive scale, even while the tint below is still
        // transparent.
        binding.dragOverlay.clOverlay.visibility = if (scale > 0) View.VISIBLE else View.GONE
        // Examples: a scale of 0.15, or exactly 0.2, gives alpha 0 because the check is strictly
        // greater; 0.4 gives 0.6 and 0.6 gives 0.9.
        val alpha = if (scale > dragThreshold) scale * 1.5f else 0f
        binding.dragOverlay.viewSwipe.alpha = alpha
    }
}
