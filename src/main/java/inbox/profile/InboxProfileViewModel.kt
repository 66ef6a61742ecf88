/*
 * Drives one inbox card. A selected member or banner id is posted into MutableLiveData sources,
 * and switchMap turns each one into a profile load, a menu load, an option action or a photo
 * request. resultMediator folds those results into a single card model, while one-off dialogs,
 * errors and toasts go to events. selectProfileOrBanner must run first: its bannerMode flag
 * decides whether the mediator publishes the full card from the combined profile-and-menu pair or
 * the lighter banner details. A successful profile load also caches currentProfile and the menus,
 * which the click handlers, labels and photo-request messages read later.
 */
package inbox.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.viewmodel.AddPhotoFirstState
import app.profile.viewmodel.ErrorState2
import app.profile.viewmodel.HideEffect
import app.profile.viewmodel.PhotoRequestSuccessState
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileOptionActionState
import app.profile.viewmodel.ProfileViewCallbacks
import app.profile.viewmodel.StringConstants
import app.profile.viewmodel.ToastMessage
import app.profile.viewmodel.TwoWayPayUpgradeState
import com.justadeveloper96.helpers.arch.Status.ERROR
import com.justadeveloper96.helpers.arch.Status.SUCCESS
import com.justadeveloper96.helpers.arch.Status.UNSUCCESSFUL
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_CONTACTED
import com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_CONTACTED_TODAY
import com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_REMINDER_SENT
import com.zalvara.android.model.relationship.RelationshipStatus.PROFILE_CANCELLED
import com.zalvara.android.model.relationship.RelationshipStatus.PROFILE_DECLINED
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.matches.revamp.data.BannerId
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import com.zalvara.android.ui.matches.revamp.data.ProfileOrBannerId
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.PhotoStatus.photo_request
import com.zalvara.android.ui.profile.detail.data.PhotoStatus.photo_request_sent
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.stringloader.IStringLoader
import profile.detail.source.ProfileLoader
import photorequest.PhotoRequestUseCase2
import livedata.LiveDataUtils
import inboxcard.InboxCard
import inboxcard.InboxCardModel
import inboxcard.InboxDetailsModel
import app.actions.BaseView
import journey.EventJourney

/**
 * Every label and message text comes from the string loader and constants, and the experiment
 * bucket only decides one flag on each built card.
 */
open class InboxProfileViewModel(
    private val repo: ProfileDetailViewModelApi,
    private val photoRequestUseCase: PhotoRequestUseCase2,
    protected val stringLoader: IStringLoader,
    protected val stringConstants: StringConstants,
    protected val profileOptionsUseCase: IProfileOption.UseCase,
    private val profileDecorator: ProfileLoader,
    private val qrMessageStateExperiment: ExperimentBucket,
) : BaseView, ProfileViewCallbacks {

    /**
     * Set synchronously in selectProfileOrBanner before any id is posted, so when a load result
     * reaches resultMediator the flag already says which branch may publish; results for the other
     * mode are dropped.
     */
    private var bannerMode = false
    /**
     * Assigned only when a non-banner profile load succeeds; the action handlers, labels and photo
     * messages read it, and reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var currentProfile: Profile
    /**
     * Menus that arrived with the last successful profile; it stays null until then, and
     * onRetryClicked does nothing while it is null.
     */
    private var profileMenus: List<ProfileMenu>? = null
    /**
     * Must be set by the owner before an option action or photo request fires, because both the
     * request and the limit-reached payload read it.
     */
    lateinit var eventJourney: EventJourney

    /**
     * Runs before the property initializers declared below it, so the option use case is already
     * in inbox mode when profileMenusData is built on it.
     */
    init {
        profileOptionsUseCase.setOptionMode(ProfileOptionsUseCase.OptionMode.Inbox)
    }

    private val bannerIdSource by lazy { MutableLiveData<String>() }
    /**
     * Loads the member through the inbox decorator and keeps only the fields a banner shows, with
     * the message fixed to "accepted"; a resource without data maps to null, and the mediator
     * still publishes that null in banner mode.
     */
    private val inboxDetailsLiveData: LiveData<InboxDetailsModel?> by lazy {
        bannerIdSource.switchMap {
            profileDecorator.load(it, DECORATOR.INBOX, false)
        }
            .map {
                val data = it.data
                if (data != null) {
                    with(data) {
                        InboxDetailsModel(
                            userId = id,
                            bannerImageUrl = photoDetails.displayPicture?.mediumImage,
                            gender = basic.gender,
                            displayName = basic.displayName,
                            number = phoneDetails?.phone,
                            photostatus = photoDetails.photoStatus,
                            message = "accepted"
                        )
                    }
                } else
                    null
            }
    }
    private val inboxIdSource by lazy { MutableLiveData<String>() }
    private val profileOptionSource by lazy {
        MutableLiveData<IProfileOption.UseCase.ProfileOptionDataHolder>()
    }
    private val inboxProfileIdSource by lazy { MutableLiveData<String>() }

    /**
     * Each new id posted to inboxIdSource swaps to a fresh menu load, and switchMap stops
     * listening to the previous one.
     */
    private val profileMenusData: LiveData<List<ProfileMenu>> =
        inboxIdSource.switchMap {
            loadProfileMenus(it)
        }
    /**
     * Each posted option holder starts a new action call; only the latest action's result reaches
     * the mediator, because switchMap drops the earlier one.
     */
    private val menuActionResult: LiveData<Resource<String>> =
        profileOptionSource.switchMap {
            profileOptionsUseCase.onProfileMenuOptionClick(it)
        }
    /**
     * Fed the same id as the menu source by selectProfileOrBanner, so combinedState pairs a
     * profile and menus for one member.
     */
    private val profileDetailResource: LiveData<Resource<Profile>> by lazy {
        inboxProfileIdSource.switchMap { inboxProfileId ->
            profileDecorator.load(inboxProfileId, DECORATOR.INBOX, false)
        }
    }
    /**
     * Like any MediatorLiveData, it listens to its sources only while it has an active observer,
     * so the loads, option actions and photo requests below run only while uiState is observed.
     */
    val resultMediator: MediatorLiveData<InboxCardModel> by lazy {
        MediatorLiveData<InboxCardModel>().apply {
            addSource(combinedState) {
                // Only SUCCESS publishes. A loading or failed pair leaves the previous card in
                // place, and a success without profile data is skipped.
                when (it.first.status) {
                    SUCCESS -> {
                        if (!bannerMode) {
                            val data = it.first.data ?: return@addSource
                            // The caches are written before the card is built, so later clicks act
                            // on the member now shown.
                            currentProfile = data
                            profileMenus = it.second
                            postValue(buildInboxState(data, it.second))
                        }
                    }
                    else -> {
                    }
                }
            }
            addSource(inboxDetailsLiveData) {
                // Banner results are ignored while an inbox profile is selected, just as the
                // combined branch above ignores inbox results in banner mode.
                if (bannerMode) {
                    postValue(it)
                }
            }
            addSource(menuActionResult) { result ->
                when (result?.status) {
                    ERROR, UNSUCCESSFUL -> {
                        // An error without a readable message posts no error dialog; every
                        // non-null result is then also posted as ProfileOptionActionState,
                        // whatever its status.
                        result?.errorModel
                            ?.takeIf { !it.message.isNullOrBlank() }
                            ?.let {
                                events.postValue(
                                    ErrorState2(
                                        title = it.header,
                                        msg = it.message!!
                                    )
                                )
                            }
                    }
                    else -> {
                    }
                }
                result?.let {
                    events.postValue(ProfileOptionActionState(it))
                }
            }
            addSource(photoRequestResult) { result ->
                when (result?.status) {
                    SUCCESS -> {
                        // The success text picks the male or female template from the current
                        // member, and the member's display name is formatted into it.
                        val messagePlaceholder =
                            if (isMaleProfile()) stringLoader.getStringResource(stringConstants.photoRequestMaleMessage()) else stringLoader.getStringResource(
                                stringConstants.photoRequestFemaleMessage()
                            )
                        val message =
                            String.format(messagePlaceholder, currentProfile.basic.displayName)
                        val title = stringLoader.getStringResource(stringConstants.photoRequestSuccessTitle())
                        events.postValue(
                            PhotoRequestSuccessState(
                                title = title,
                                msg = message
                            )
                        )
                    }
                    ERROR, UNSUCCESSFUL -> {
                        result?.errorModel
                            ?.takeIf { !it.message.isNullOrBlank() }
                            ?.let {
                                // The limit-reached shortcode turns the error into a prompt to add
                                // a photo first, carrying the journey's ref and loc; any other
                                // shortcode becomes a plain error dialog, and a blank message
                                // posts nothing.
                                when (it.message_shortcode) {
                                    PhotoRequestUseCase2.limitReachedShortcode ->
                                        events.postValue(
                                            AddPhotoFirstState(
                                                title = it.header,
                                                msg = it.message!!,
                                                data = mapOf(
                                                    "evt_ref" to eventJourney.ref,
                                                    "evt_loc" to eventJourney.loc
                                                )
                                            )
                                        )
                                    else -> {
                                        events.postValue(
                                            ErrorState2(
                                                title = it.header,
                                                msg = it.message!!
                                            )
                                        )
                                    }
                                }
                            }
                    }
                    else -> {
                    }
                }
            }
        }
    }
    /**
     * Pairs the profile resource (first) with the menu list (second), and the mediator's first
     * source reads both sides.
     */
    private val combinedState =
        LiveDataUtils.combine(
            profileDetailResource,
            profileMenusData
        )
    /**
     * Carries one-off states such as dialogs, popups and toasts, separate from the card itself;
     * clearEvents can set it to null, so observers must accept null.
     */
    val events by lazy { MutableLiveData<ProfileState>() }
    private val photoRequestResult: LiveData<Resource<*>> by lazy {
        Transformations.switchMap(photoRequestSource) { profileId ->
            photoRequestUseCase.sendPhotoRequest(
                profileId,
                eventJourney
            )
        }
    }
    /**
     * Holds the id of the member whose photo is requested; each new id starts a new request
     * through photoRequestResult.
     */
    private val photoRequestSource by lazy { MutableLiveData<String>() }

    init {
        // The lowercase contacted-status names are computed but not kept.
        listOf(
            MEMBER_CONTACTED_TODAY,
            MEMBER_CONTACTED,
            MEMBER_REMINDER_SENT
        ).map { it.toString().lowercase() }
    }

    /**
     * Passes through only photo_request and photo_request_sent and maps every other status to
     * null, so the card's photoStatus is set just for those two while photoStatus2 keeps the raw
     * value.
     */
    protected fun filterPendingPhotoStatus(status: PhotoStatus) = when (status) {
        photo_request_sent, photo_request -> status
        else -> null
    }


    /**
     * Block and unblock pick the male or female wording from currentProfile, so a profile must be
     * loaded first; an unknown key yields an empty label.
     */
    protected open fun getActionLabel(profileAction: String): String {
        return when (profileAction) {
            "dont_show_again" -> stringLoader.getStringResource(stringConstants.dontShowAgain())
            "shortlist" -> stringLoader.getStringResource(stringConstants.shortlist())
            "un_shortlist" -> stringLoader.getStringResource(stringConstants.unShortlist())
            "cancel" -> stringLoader.getStringResource(stringConstants.cancel())
            "remind" -> stringLoader.getStringResource(stringConstants.remind())
            "report" -> stringLoader.getStringResource(stringConstants.report())
            "unblock" -> {
                if (isMaleProfile()) stringLoader.getStringResource(stringConstants.unblockForMale()) else stringLoader.getStringResource(
                    stringConstants.unblockForFemale()
                )
            }
            "block" -> {
                if (isMaleProfile()) stringLoader.getStringResource(stringConstants.blockForMale()) else stringLoader.getStringResource(
                    stringConstants.blockForFemale()
                )
            }
            "decline" -> stringLoader.getStringResource(stringConstants.decline())
            "view_similar_profile" -> stringLoader.getStringResource(stringConstants.viewZalveTia())
            else -> ""
        }
    }


    /**
     * An inbox id goes to both the profile and the menu source, while a banner id reaches only the
     * banner loader. Any other ProfileOrBannerId is ignored and leaves the mode unchanged.
     */
    open fun selectProfileOrBanner(profileId: ProfileOrBannerId) {
        if (profileId is InboxProfileId) {
            bannerMode = false
            inboxProfileIdSource.postValue(profileId.id)
            inboxIdSource.postValue(profileId.id)
        } else if (profileId is BannerId) {
            bannerMode = true
            bannerIdSource.postValue(profileId.id)
        }
    }

    open fun clearEvents() {
        // Replaces the last event, so an observer that subscribes again receives null instead of
        // the old event.
        events.postValue(null)
    }

    open val uiState: LiveData<InboxCardModel> get() = resultMediator

    open val eventsLiveData: LiveData<ProfileState> get() = events


    override fun onUpgradeClicked() {}
    override fun onPhotoRequestClicked() {}
    override fun onDismissClicked() {}
    open fun requestProfileRefresh() {
        // Only reports the member as viewed through repo; the card is not reloaded.
        repo.markProfileViewed(currentProfile.id)
    }

    protected open fun buildInboxState(
        data: Profile,
        option: List<ProfileMenu>
    ): InboxCardModel {
        // contactStatus and upgradeToTalk share one gate: the account is visible and the contact
        // status is neither "profile_declined" nor "profile_cancelled". The message's actionType
        // then picks which one gets the value, so at most one is non-null; for example, actionType
        // "upgrade" on a visible, undeclined profile fills upgradeToTalk and leaves contactStatus
        // null.
        val contactStatus =
            if (!data.account.hidden &&
                data.relationshipActions.contactStatus != PROFILE_DECLINED.name.lowercase() &&
                data.relationshipActions.contactStatus != PROFILE_CANCELLED.name.lowercase()
            )
                if (data.invitationData?.message?.actionType == "viewProfile") data.invitationData?.message?.value else null
            else
                null

        val upgradeToTalk =
            if (!data.account.hidden &&
                data.relationshipActions.contactStatus != PROFILE_DECLINED.name.lowercase() &&
                data.relationshipActions.contactStatus != PROFILE_CANCELLED.name.lowercase()
            )
                if (data.invitationData?.message?.actionType == "upgrade") data.invitationData?.message?.value else null
            else
                null

        // Invitation data lines are joined with newlines and trimmed, and a missing list gives an
        // empty string. receivedNew defaults to false, and the experiment flag is true only for
        // bucket B.
        return InboxCard(
            id = data.id,
            tag = data.account.membershipTag,
            matrimonyRelationType = data.relationshipActions.just_joined,
            photoUrl = data.photoDetails.displayPicture?.mediumImage,
            displayName = data.basic.displayName,
            data = data.invitationData?.data?.joinToString("\n").orEmpty().trim(),
            gender = GenderEnum.getEnum(data.basic.gender),
            status = data.invitationDetails?.actionstatustext.orEmpty(),
            contactStatus = contactStatus,
            upgradeToTalk = upgradeToTalk,
            photoStatus = filterPendingPhotoStatus(data.photoDetails.photoStatus),
            photoStatus2 = data.photoDetails.photoStatus,
            photoUpload = null,
            borderType = data.other.borderType,
            receivedNew = data.invitationDetails?.receivedNew ?: false,
            phone = data.phoneDetails?.phone.orEmpty(),
            options = option,
            qrMessageStateExperiment = ExperimentBucket.B == qrMessageStateExperiment,
            contactAllowed = data.relationshipActions.canCommunicate
        )
    }


    /**
     * profileMenusData calls this once for each posted id, and a subclass may override it to
     * supply menus from elsewhere.
     */
    protected open fun loadProfileMenus(profileId: String): LiveData<List<ProfileMenu>> {
        return profileOptionsUseCase.getProfileMenu(profileId)
    }

    override fun performAction(actionType: String) {
        // Forwards with no extra parameters, so a "twowaypay" action then carries only profile_id.
        dispatchAction(actionType, null, false, "")
    }

    override fun dispatchAction(
        actionType: String,
        extraParams: MutableMap<String, String>?,
        isInboxStated: Boolean,
        viewText: String,
    ) {
        // Only the four listed action types do anything; any other returns without posting.
        when (actionType) {
            "open_profile_detail" -> {
                events.postValue(HideEffect)
            }
            "block" -> {
                profileOptionSource.postValue(
                    IProfileOption.UseCase.ProfileOptionDataHolder(
                        profileId = currentProfile.id,
                        action = actionType,
                        options = extraParams,
                        eventJourney = eventJourney
                    )
                )
            }
            "twowaypay" -> {
                // Map addition lets entries from extraParams override profile_id: with extraParams
                // {profile_id=7, src=inbox} the payload is exactly that map, and without
                // extraParams it holds just the current id.
                val params = extraParams?.let { mapOf("profile_id" to currentProfile.id) + it }
                    ?: mapOf("profile_id" to currentProfile.id)
                events.postValue(TwoWayPayUpgradeState(jsonParams = params))
            }
            "requestPhoto" -> {
                // A request is sent only while the status is photo_request, so a member whose
                // status is already photo_request_sent is not asked again.
                if (currentProfile.photoDetails.photoStatus == photo_request) {
                    photoRequestSource.postValue(currentProfile.id)
                }
            }
            else -> return
        }
    }

    /** A menu option the card does not handle itself goes to the profile options. */
    fun onMenuAction(action: String) {
        // Takes the same path as the "block" action but without extra options; its result comes
        // back through menuActionResult in resultMediator.
        profileOptionSource.postValue(
            IProfileOption.UseCase.ProfileOptionDataHolder(currentProfile.id, action, null, eventJourney)
        )
    }

    /**
     * A relationship action that went through loads the member again, so the card shows where they stand, and is
     * handed on as a toast message, which the listing shows.
     */
    fun onRelationshipActionResponse(response: Resource<ActionResponse>) {
        // Anything but SUCCESS changes nothing. Reselecting the current id resets bannerMode and
        // posts the id to both the profile and menu sources, so the card is rebuilt once the new
        // load succeeds.
        if (response.status != SUCCESS) return
        selectProfileOrBanner(InboxProfileId(currentProfile.id))
        response.data?.let { events.postValue(ToastMessage(it)) }
    }

    override fun onRetryClicked() {
        // profileMenus is set only by a successful inbox load, so before then no popup is posted.
        val currentMenus = profileMenus
        if (currentMenus != null) {
            val mappedProfileMenus = currentMenus.map {
                // Each menu is copied with its label rebuilt by getActionLabel, so an action that
                // getActionLabel does not know shows empty text.
                val actionLabel = getActionLabel(it.action)
                it.copy(displayText = actionLabel)
            }
            events.postValue(PopupOptionsState(options = mappedProfileMenus))
        }
    }

    /**
     * Reads currentProfile, so every gendered label or message needs a loaded profile.
     */
    private fun isMaleProfile(): Boolean = currentProfile.basic.isMale

    protected fun noOpContactStatus(contactStatus: String, analyticText: String?, mainCta: Boolean): Void? = null
}
