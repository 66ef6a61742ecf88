/*
 * Turns a loaded profile and user clicks into ProfileUiState values that the screen reads through
 * state. Three trigger LiveData (profile id, option click, photo request) feed switchMap chains
 * into use cases, and a MediatorLiveData maps each result onto mutableState. The click callbacks
 * route action strings to analytics, to direct state posts, or to those triggers. The menu list
 * cached from the profile-id chain is what onRetryClicked later shows as a popup, so it needs
 * onProfileLoaded to have run first. No chain reaches the use cases or mutableState unless state
 * has an active observer.
 */
package app.profile.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.tracking.AnalyticsTracker
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.tracking.ProfileLorreDorEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.inbox.expiring.ExpiringTagUseCase
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.stringloader.IStringLoader
import gamification.eligibility.GamificationChecker
import gamification.ProfilePhotoGamificationTracker
import nordafen.AlbumGamificationUseCase
import photorequest.PhotoRequestUseCase2

/**
 * Implements ProfileViewCallbacks, so the card's views call the on...Clicked methods and
 * dispatchAction here; the open members let subclasses change the labels, the tag check and the
 * option mode.
 */
open class ProfileDetailViewModel(
    private val photoRequestUseCase: PhotoRequestUseCase2,
    private val profileOptionsUseCase: IProfileOption.UseCase,
    private val stringLoader: IStringLoader,
    private val stringConstants: StringConstants,
    private val tracker: AnalyticsTracker,
    private val preferenceUtil: PreferenceUtil,
    private val albumGamificationCase: AlbumGamificationUseCase,
    private val allowProfileLorreDor: GamificationChecker,
    private val profileLorreDorTracker: ProfilePhotoGamificationTracker,
    private val expiringTagUseCase: ExpiringTagUseCase
) : BaseProfileCardViewModel<Profile>(), ProfileViewCallbacks {

    /**
     * Holds the last menu list from profileMenuResult; it stays null until that chain first emits,
     * and onRetryClicked reads it.
     */
    protected var profileMenus: List<ProfileMenu>? = null

    /**
     * Protected so that subclasses can post option clicks straight into the profileOptionResult
     * chain.
     */
    protected val optionClickTrigger by lazy { MutableLiveData<IProfileOption.UseCase.ProfileOptionDataHolder>() }
    private val photoRequestTrigger by lazy { MutableLiveData<String>() }
    private val profileIdTrigger by lazy { MutableLiveData<String>() }

    /*
    * Trigger all the states
    * then emit as per the result
    * */

    private val profileMenuResult by lazy {
        // Each new id swaps in the LiveData that getProfileMenu returns for it, and results from
        // the LiveData of an earlier id are no longer forwarded.
        Transformations.switchMap(profileIdTrigger) {
            profileOptionsUseCase.getProfileMenu(it)
        }
    }


    /**
     * The sources below are declared after this block, but they are lazy, so the first read of
     * stateMediator builds them whatever the declaration order.
     */
    private val stateMediator by lazy {
        MediatorLiveData<ProfileUiState>().apply {
            // MediatorLiveData listens to its sources only while it has an active observer, so
            // nothing here runs until `state` is observed. Results are set on mutableState on the
            // main thread, so two arriving together both reach it; this mediator's own value comes
            // only from postEvent.
            addSource(profileMenuResult) {
                // The cache is updated even when the list is null or empty, so onRetryClicked then
                // posts an empty popup or does nothing.
                profileMenus = it
                if (!profileMenus.isNullOrEmpty()) {
                    mutableState.setValue(ProfileOptionsVisibilityState(true))
                } else {
                    mutableState.setValue(ProfileOptionsVisibilityState(false))
                }
            }

            addSource(photoRequestResult) { result ->
                when (result?.status) {
                    Status.SUCCESS -> {
                        // The template takes one placeholder, filled with the display name. The
                        // first variant is used when hasPhotoAccess is true.
                        val message = String.format(
                            if (hasPhotoAccess) stringLoader.getStringResource(stringConstants.photoRequestMaleMessage())
                            else stringLoader.getStringResource(stringConstants.photoRequestFemaleMessage()),
                            currentProfile.basic.displayName
                        )

                        val successTitle = stringLoader.getStringResource(stringConstants.photoRequestSuccessTitle())
                        mutableState.setValue(PhotoRequestSuccessState(successTitle, message))
                    }

                    // An error with no errorModel, or with a blank message, sets no state at all.
                    Status.ERROR, Status.UNSUCCESSFUL -> {
                        val error = result.errorModel
                        if (error != null) {
                            val message = error.message
                            if (!message.isNullOrBlank()) {
                                val shortCode = error.message_shortcode
                                // A limit-reached shortcode sets an add-photo prompt carrying the
                                // journey's ref and loc, in place of the plain error.
                                if (shortCode == PhotoRequestUseCase2.limitReachedShortcode) {
                                    val params = mapOf(
                                        "evt_ref" to eventJourney.ref,
                                        "evt_loc" to eventJourney.loc,
                                    )
                                    mutableState.setValue(AddPhotoFirstState(error.header, message, params))
                                } else {
                                    mutableState.setValue(ErrorState2(error.header, message))
                                }
                            }
                        }
                    }
                    else -> Unit
                }
            }

            addSource(profileOptionResult) {
                when (it?.status) {
                    Status.ERROR, Status.UNSUCCESSFUL -> {
                        val errorModel = it.errorModel
                        if (errorModel != null && !errorModel.message.isNullOrBlank()) {
                            // The !! holds because the check above has already ruled out a null
                            // message.
                            mutableState.setValue(ErrorState2(errorModel.header, errorModel.message!!))
                        }
                    }

                    else -> Unit
                }
                // This runs for every non-null result, so an error result sets ErrorState2 first
                // and then ProfileOptionActionState, one after the other.
                it?.let { actionResponse -> mutableState.setValue(ProfileOptionActionState(actionResponse)) }
            }
        }
    }

    private val profileOptionResult by lazy {
        Transformations.switchMap(optionClickTrigger) {
            profileOptionsUseCase.onProfileMenuOptionClick(it)
        }
    }

    private val photoRequestResult by lazy {
        Transformations.switchMap(photoRequestTrigger) {
            photoRequestUseCase.sendPhotoRequest(
                profileId = it,
                eventJourney = eventJourney
            )
        }
    }

    /**
     * The screen must observe this getter for any of the chains above to run.
     */
    open val state: LiveData<ProfileUiState>
        get() = stateMediator

    /**
     * Bound to the main looper, so postEvent's runnables run one at a time, in the order they were
     * posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This sets the mediator directly and does not go through mutableState. Each event is delivered in turn:
     * postValue keeps only the last one posted before the main thread runs, and an update posted right after a new
     * profile would leave the card without the profile.
     */
    override fun postEvent(state: ProfileUiState) {
        mainHandler.post { stateMediator.value = state }
    }

    override val photoUseCase: GamificationChecker
        get() = allowProfileLorreDor

    override val memberId: String
        get() = currentProfile.relationshipActions.contactStatus
    override val photoUrl: String
        get() = currentProfile.basic.displayName
    override val displayStatus2: String
        get() = currentProfile.photoDetails.displayStatus
    override val photoStatus2: PhotoStatus
        get() = currentProfile.photoDetails.photoStatus
    override val profileId: String
        get() = currentProfile.id

    override val hasPhotoAccess: Boolean
        get() = currentProfile.basic.isMale

    override val isUpgradeRequired: Boolean
        get() = currentProfile.other.maskNewProfile

    override val isBlockedProfile: Boolean
        get() = currentProfile.profileFlags.isRvGated()

    override fun performAction(actionType: String) {
        // Carries no bundle, popup flag or view text, so the action can't pass extra parameters
        // through.
        dispatchAction(actionType, null, false, "")
    }

    override fun onRetryClicked() {
        // While profileMenus is still null this does nothing and tracks nothing; each menu is
        // copied with a label from getMenuLabel, which is empty for unknown actions.
        profileMenus?.let { value ->
            val menus = value.map { menu ->
                menu.copy(displayText = getMenuLabel(menu.action)) }
            // postValue can be called from any thread, but if it is called twice before the main
            // thread runs, only the second value is delivered.
            mutableState.postValue(PopupOptionsState(menus))
            trackAction("profile_list_down")
        }
    }

    override fun onUpgradeClicked() {
        // The album_view event is tracked only once a profile is set, even when no image list
        // follows.
        if (isInitialized()) {
            trackAction("album_view")
            if (currentProfile.photoDetails.shouldShowPhotoCount) {
                if (albumGamificationCase.isEnabled()) {
                    // With album gamification on, medium images are used; photos with no medium
                    // image are dropped, and an empty result posts nothing.
                    val images = currentProfile.photoDetails.photos.mapNotNull { it.mediumImage }.takeIf { it.isNotEmpty() }
                    images?.let {
                        // A blocked profile gets RefreshEffect in place of the album, but only
                        // when at least one image exists.
                        if (isBlocked()) {
                            mutableState.postValue(RefreshEffect)
                        } else {
                            mutableState.postValue(AlbumGamificationState(images))
                        }
                    }
                } else {
                    // With gamification off, the large images open full screen instead; again,
                    // nothing is posted when none exist.
                    val images = currentProfile.photoDetails.photos.mapNotNull { it.largeImage }.takeIf { it.isNotEmpty() }
                    images?.let {
                        mutableState.postValue(FullScreenImageState(images))
                    }
                }
            }
        }
    }

    override fun onDismissClicked() {
        trackAction("you_her_view")
        // Only the first matching section is used, and a missing or empty section still leaves the
        // tracked event.
        currentProfile.sections.firstOrNull { it.isMatchingDataSection() }
            ?.data?.map { it.value }
            ?.takeIf { it.isNotEmpty() }
            ?.let { mutableState.postValue(YouAndThemState(currentProfile.basic.gender, it)) }

    }

    override fun onPhotoRequestClicked() {
        val proofs = currentProfile.verification.verified_proofs
        // The event is tracked only when there is at least one proof to show.
        if (proofs.isNotEmpty()) {
            mutableState.postValue(VerificationPopupState(proofs))
            trackAction("profile_verification_badge")
        }
    }

    override fun dispatchAction(
        actionType: String,
        bundle: MutableMap<String, String>?,
        showPopup: Boolean,
        viewText: String
    ) {
        // Action strings are matched exactly; any string not listed in this chain does nothing.
        if (actionType == "upgrade") {
            mutableState.postValue(ShowProfileUpgradeState(bundle))
        } else if (actionType == "openChat") {
            trackAction("chat")
            // An inactive member gets a generic error with an empty header in place of the chat
            // screen.
            if (preferenceUtil.isMemberActive) {
                val data = currentProfile.toMiniData()
                // Insertion order is kept; parent_source and source hold enum ordinals, which are
                // ints, not names.
                val params = LinkedHashMap<String, Any>()
                params["parent_source"] = AppConstants.PANEL_ITEMS.CARD_VIEW.ordinal
                params["source"] = AppConstants.PARENT_SOURCE.PROFILE_DATA.ordinal
                params["memberlogin"] = data.memberlogin
                // ImagePathForChat is left out when the image path is null, so the receiver must
                // handle that missing key.
                data.image_path?.let { params["ImagePathForChat"] = it }
                params["LastOnlineStatus"] = data.lastonlinestatus
                params["ImageStatusForChat"] = data.photograph_status
                params["ChatStatus"] = data.chat_status
                params["display_name"] = data.display_name
                mutableState.postValue(ChatScreenState(params))
            } else {
                mutableState.postValue(ErrorState2("", stringLoader.getStringResource(stringConstants.genericError())))
            }
        } else if (actionType == "open_add_photo_layer") {
            profileLorreDorTracker.trackEvent(
                ProfileLorreDorEvent.profile_photo_gamification_add_photo_cta,
                eventJourney.ref
            )

            // The add-photo action only logs to the gamification tracker and posts RefreshEffect.
            mutableState.postValue(RefreshEffect)
        } else if (actionType == "requestPhoto") {
            trackAction("photo_request")
            // The request result comes back through photoRequestResult into stateMediator, which
            // sets a success, add-photo or error state.
            photoRequestTrigger.postValue(profileId)
        } else if (actionType == "view_similar_profile") {
            mutableState.postValue(SimilarProfilesState(currentProfile))
        } else if (actionType == "dont_show_again" ||
            actionType == "shortlist" ||
            actionType == "un_shortlist" ||
            actionType == "cancel" ||
            actionType == "remind" ||
            actionType == "unblock" ||
            actionType == "block" ||
            actionType == "decline"
        ) {
            // These actions share one route: the holder goes into optionClickTrigger, and the
            // outcome comes back through profileOptionResult.
            val holder = IProfileOption.UseCase.ProfileOptionDataHolder(profileId, actionType, bundle, eventJourney)
            optionClickTrigger.postValue(holder)
        }
    }

    override fun isSameProfile(currentData: Profile, newData: Profile): Boolean {
        // Two profiles count as the same whenever their ids match, even if every other field
        // differs.
        return currentData.id == newData.id
    }

    open fun canShowTag(): Boolean {
        return expiringTagUseCase.canShowTag()
    }

    open fun onProfileLoaded(profile: Profile) {
        super.setProfile(profile)
        expiringTagUseCase.setProfile(profile)
        // This is posted after setProfile, and the id is read from currentProfile rather than from
        // the argument.
        profileIdTrigger.postValue(currentProfile.id)
        val image = profile.photoDetails.displayPicture?.semiLargeImage
        // Only a non-blank name with no slash is logged, with cache set to true: "abc.jpg" is
        // logged, while "a/b.jpg", null or "" are not.
        if (!image.isNullOrBlank() && !image.contains("/")) {
            trackAction(TrackableEvent.image_empty.toString(), true)
        }
    }

    open fun setOptionMode(optionMode: ProfileOptionsUseCase.OptionMode) {
        profileOptionsUseCase.setOptionMode(optionMode)
    }

    protected fun trackAction(event: String, cache: Boolean = false) {
        val params = mapOf(
            "profile_id" to profileId,
            "event_type" to event,
            "cache" to cache.toString(),
        )
        // Map.plus lets entries from the journey map replace keys of the same name, so a journey
        // "event_type" would win over the event argument.
        val payload = params.plus(eventJourney.asMap())
        tracker.track(payload)
    }

    protected open fun getMenuLabel(profileAction: String): String {
        // Unknown actions return an empty string. Block and unblock pick their variant from
        // hasPhotoAccess on each call.
        return when (profileAction) {
            "dont_show_again" -> stringLoader.getStringResource(stringConstants.dontShowAgain())
            "shortlist" -> stringLoader.getStringResource(stringConstants.shortlist())
            "un_shortlist" -> stringLoader.getStringResource(stringConstants.unShortlist())
            "cancel" -> stringLoader.getStringResource(stringConstants.cancel())
            "remind" -> stringLoader.getStringResource(stringConstants.remind())
            "report" -> stringLoader.getStringResource(stringConstants.report())
            "unblock" -> {
                // Block and unblock labels have two variants, chosen by hasPhotoAccess.
                if (hasPhotoAccess) {
                    stringLoader.getStringResource(stringConstants.unblockForMale())
                } else {
                    stringLoader.getStringResource(stringConstants.unblockForFemale())
                }
            }

            "block" -> {
                if (hasPhotoAccess) {
                    stringLoader.getStringResource(stringConstants.blockForMale())
                } else {
                    stringLoader.getStringResource(stringConstants.blockForFemale())
                }
            }

            "decline" -> stringLoader.getStringResource(stringConstants.decline())
            "view_similar_profile" -> {
                stringLoader.getStringResource(stringConstants.viewZalveTia())
            }

            else -> ""
        }
    }
}
