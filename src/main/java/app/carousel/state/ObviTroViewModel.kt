package app.carousel.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.IRelationshipEventListener
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.PremiumIntent
import com.zalvara.android.model.relationship.ProposePremium
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.model.relationship.RelationshipModel
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.model.relationship.WriteMessage
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.profile.PendingAction
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import app.tracking.AnalyticsTracker
import app.actions.BaseView
import app.livedata.mapOnExecutor
import journey.EventJourney
import executors.AppExecutors

open class ObviTroViewModel(
    private val relationshipModel: RelationshipModel,
    private val profileOptionsUseCase: IProfileOption.UseCase,
    private val tracker: AnalyticsTracker,
    private val connectQueue: ConnectQueue,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val membershipTagEnum: MembershipTagEnum,
    expiringInterestCase: ExpiringInterestCase,
    private val pendingAction: PendingAction,
    private val executors: AppExecutors
) : ViewModel(), BaseView, (Resource.Error) -> Unit {

    private lateinit var eventListener: IRelationshipEventListener

    private var relationshipStatus: RelationshipStatus? = null
    private val optionClickLiveData: LiveData<Resource<String>> by lazy {
        Transformations.switchMap(optionClickSource) {
            profileOptionsUseCase.onProfileMenuOptionClick(it)
        }
    }
    private var pendingProfileIds: List<String>? = null

    private var profileId: String = ""
    lateinit var metaKey: MetaKey
    private lateinit var mEvenJouney: EventJourney

    private val optionClickSource by lazy { MutableLiveData<IProfileOption.UseCase.ProfileOptionDataHolder>() }
    private val ctaViewStateLiveData by lazy {
        val viewStateLiveData = MediatorLiveData<CtaViewState>()
        // Built lazily, so the open loadContactStatus() runs on first ctaViewState read,
        // after any subclass has finished its own initialisation, and only once per instance.
        viewStateLiveData.addSource(
            loadContactStatus()
        ) { viewState ->
            viewStateLiveData.postValue(viewState)
            // Each new contact status also gets a chance to run the action left pending for this
            // profile.
            handleCtaAction(viewState)
        }


        viewStateLiveData.addSource(optionClickLiveData) { resource ->
            when (resource?.status) {
                // ERROR and UNSUCCESSFUL are handled alike. Every other status, including null, is
                // ignored.
                Status.ERROR, Status.UNSUCCESSFUL -> {
                    // Only errors that carry a message are passed on to the listener
                    resource.errorModel?.takeUnless { it.message.isNullOrBlank() }?.let {
                        // Requires setEventListener to have been called first. Unlike
                        // relationshipEventListener, this path does not check the lateinit.
                        eventListener.onEvent(
                            com.zalvara.android.model.relationship.Error(it.header, it.message!!)
                        )
                    }
                }
                else -> {}
            }
        }

        // The empty callback keeps profileMenuLiveData subscribed while the view state is
        // observed. A MediatorLiveData only observes its sources while it has active observers, so
        // without this the profile menu switchMap would never run.
        viewStateLiveData.addSource(profileMenuLiveData) {
        }
        // Queue changes only rebuild the CTA while connect requests are enabled. The last status
        // recorded by createCtaForStatus is reused, so nothing is posted before a first status
        // arrives.
        viewStateLiveData.addSource(connectQueue.queue()) { list ->
            if (isContactConnectRequested()) {
                pendingProfileIds = list
                relationshipStatus?.let {
                    viewStateLiveData.postValue(createCtaForStatus(it))
                }
            }
        }
        viewStateLiveData
    }

    init {
        // Celebration starts enabled for every instance. Call enableAcceptCelebration(false) to
        // turn it off.
        relationshipModel.enableAcceptCelebration(true)
        // A default view state is built here; the result is not kept
        AccessViewState(this, profileId = "")


    }

    private var isConnectRequested = false

    open fun accept() {
        relationshipModel.accept()
    }

    fun declineInvite() {
        relationshipModel.decline()
    }

    open fun verifyPhone() {
        relationshipModel.verifyPhone()
    }

    fun deleteInvite() {
        relationshipModel.delete()
    }

    fun remind() {
        relationshipModel.remind()
    }

    fun unblock() {
        relationshipModel.unblock()
    }

    fun cancelInvite() {
        relationshipModel.cancel()
    }

    fun reconnect() {
        relationshipModel.reconnect()
    }

    open fun connect() {
        // Free members with connect requests enabled are queued instead of connecting directly.
        // metaKey must already be set through updateProfileId, or the lateinit access throws.
        if (isConnectRequested && membershipTagEnum == MembershipTagEnum.FREE) {
            connectQueue.add(ConnectQueue.Request(this.profileId, metaKey), true)
        } else {
            relationshipModel.connect()

        }
    }

    fun unHide() {
        relationshipModel.unHide()
    }

    open fun viewContactNow() {
        relationshipModel.viewContact(whatsappCtaExperiment, true)
    }

    fun setActionDispatchListener(actionCallback: (ACTIONS) -> Unit) {
        relationshipModel.setActionDispatchListener(actionCallback)
    }

    fun setActionResponseListener(actionResponse: (Resource<ActionResponse>) -> Unit) {
        relationshipModel.setActionResponseListener(actionResponse)
    }

    fun setSceneResponseListener(actionResponse: (Resource<ActionResponse>) -> Unit) {
        relationshipModel.setSceneResponseListener(actionResponse)
    }

    fun isCurrentUserPremium() = relationshipModel.isCurrentUserPremium

    fun isCurrentUserFemale() = relationshipModel.isCurrentUserFemale

    fun isVIPProfile() = relationshipModel.isVIPProfile

    fun isContactConnectRequested(): Boolean {
        return isConnectRequested
    }

    fun autoConnect() {
        relationshipModel.autoConnect()
    }

    open fun upgrade() {
        relationshipModel.upgrade()
    }

    open fun openWhatsappChat() {
        relationshipModel.openWhatsappChat()
    }

    fun queueConnectRequest() {
        // Needs metaKey from updateProfileId first. Unlike connect(), this always queues, whatever
        // the membership, and from then on queue changes rebuild the CTA.
        isConnectRequested = true
        connectQueue.add(ConnectQueue.Request(this.profileId, metaKey), false)
    }

    open fun viewContact() {
        relationshipModel.viewContact(whatsappCtaExperiment)
    }

    open fun callConsultant() {
        relationshipModel.callConsultant()
    }

    open fun writeMessage() {
        relationshipModel.writeMessage(whatsappCtaExperiment)
    }

    fun skipConfirmations(skip: Boolean) {
        relationshipModel.skipConfirmations(skip)
    }

    fun enableAcceptCelebration(enabled: Boolean) {
        relationshipModel.enableAcceptCelebration(enabled)
    }

    fun setPendingProfileIds(ids: List<String>?) {
        pendingProfileIds = ids
    }

    fun setEventJourney(eventJourney: EventJourney) {
        mEvenJouney = eventJourney
    }

    fun setRelationshipStatus(relationshipStatus: RelationshipStatus?) {
        this.relationshipStatus = relationshipStatus
    }

    fun setEventListener(eventListener: IRelationshipEventListener) {
        this.eventListener = eventListener
        // The model is given the internal wrapper, not the caller's listener, so tracking runs for
        // every event as well.
        relationshipModel.setEventListener(relationshipEventListener)
    }
    private val profileMenuSource by lazy {
        MutableLiveData<String>()
    }
    private val profileMenuLiveData: LiveData<List<ProfileMenu>> by lazy {
        Transformations.switchMap(profileMenuSource) {
            profileOptionsUseCase.getProfileMenu(it)
        }
    }

    open val ctaViewState: LiveData<CtaViewState>
        get() = ctaViewStateLiveData

    protected open fun loadContactStatus(): LiveData<CtaViewState> {
        return mapOnExecutor(relationshipModel.contactStatus, { input ->
            createCtaForStatus(input)
        }, executors.relationshipIO)
    }

    protected open fun createCtaForStatus(
        relationshipStatus: RelationshipStatus
    ): CtaViewState {
        // Side effect: the last built status is stored so that connect-queue updates and
        // getRelationshipStatus() can use it. This runs on the relationshipIO thread when reached
        // through loadContactStatus.
        this.relationshipStatus = relationshipStatus
        val type: RelationshipStatus = relationshipStatus
        // Used as an expression over the enum, so the `when` must stay exhaustive. A new
        // RelationshipStatus value fails to compile until it gets a branch here.
        return when (type) {
            RelationshipStatus.NOT_CONTACTED -> {
                createNotContactedCta()
            }
            RelationshipStatus.MEMBER_FILTERED -> {
                // Only MEMBER_FILTERED marks the not-contacted state as filtered. PROFILE_FILTERED
                // uses the unfiltered form.
                createNotContactedCta(true)
            }
            RelationshipStatus.PROFILE_CONTACTED -> {
                createProfileContactedCta()
            }
            RelationshipStatus.PROFILE_FILTERED_CONTACTED -> {
                createProfileContactedCta()
            }
            RelationshipStatus.PROFILE_FILTERED -> {
                createNotContactedCta()
            }
            RelationshipStatus.MEMBER_CONTACTED_TODAY -> {
                createContactedCta()
            }

            RelationshipStatus.MEMBER_CONTACTED -> {
                createContactedCta(canRemind = relationshipModel.canRemind())
            }

            RelationshipStatus.MEMBER_REMINDER_SENT -> {
                createContactedCta(isReminded = true)
            }
            RelationshipStatus.MEMBER_FILTERED_CONTACTED -> {
                createContactedCta(isFiltered = true)
            }
            RelationshipStatus.MEMBER_ACCEPTED -> {
                createAcceptedCta()
            }
            RelationshipStatus.MEMBER_DECLINED -> {
                DeclinedMemberViewState(this, profileId)
            }
            RelationshipStatus.MEMBER_CANCELLED -> {
                BasicViewState(this, profileId)
            }
            RelationshipStatus.PROFILE_ACCEPTED -> {
                createProfileAcceptedCta()
            }
            RelationshipStatus.MEMBER_BLOCKED -> {
                BlockedMemberState(this, profileId)
            }
            RelationshipStatus.MEMBER_HIDDEN -> {
                BasicViewState2(this, profileId)
            }
            RelationshipStatus.PROFILE_DECLINED -> {
                DeclinedState(
                        this,
                        isBlocked = false,
                        profileId = profileId
                )
            }
            RelationshipStatus.PROFILE_BLOCKED -> {
                DeclinedState(
                        this,
                        isBlocked = true,
                        profileId = profileId
                )
            }
            RelationshipStatus.PROFILE_HIDDEN -> {
                BlockedState(this, relationshipModel.hiddenReason(), profileId)
            }
            RelationshipStatus.PROFILE_CANCELLED -> {
                CancelledViewState(this, profileId)
            }
            RelationshipStatus.SAME_GENDER -> {
                SameGenderViewState(this, profileId)
            }
        }
    }

    protected fun createProfileAcceptedCta(): CtaViewState {
        // Falls back to the constructor's default access type only when the user can neither
        // communicate nor is premium. Otherwise FREE_ACCESS is used.
        return if (!relationshipModel.canCommunicate()
                && !relationshipModel.isCurrentUserPremium)
            ProfileAcceptedViewState(this, isVIPProfile = relationshipModel.isVIPProfile,
                profileId = profileId)
        else
            ProfileAcceptedViewState(this, AccessType.FREE_ACCESS, relationshipModel.isVIPProfile, profileId)
    }

    private fun createProfileContactedCta(): CtaViewState {
        return if (!relationshipModel.canCommunicate()
                && !relationshipModel.isCurrentUserPremium)
            AcceptViewState(this, isVIPProfile = relationshipModel.isVIPProfile,
                profileId = profileId, isExpired = relationshipModel.isExpired, isWithCelebration = relationshipModel.acceptCelebration)
        else
            AcceptViewState(this, AccessType.FREE_ACCESS, relationshipModel.isVIPProfile,
                profileId, relationshipModel.isExpired, relationshipModel.acceptCelebration)
    }

    private fun createAcceptedCta(): CtaViewState {
        // The access type is DEFAULT only when the user cannot communicate and is not premium, and
        // FREE_ACCESS otherwise. It is never null by line 353.
        var accessType: AccessType? = null
        if (!relationshipModel.canCommunicate()
                && !relationshipModel.isCurrentUserPremium)
            accessType = AccessType.DEFAULT
        if (accessType == null)
            accessType = AccessType.FREE_ACCESS
        return if (relationshipModel.isVIPProfile) {
            AcceptedConversationViewState(this, accessType, profileId, relationshipModel.isCurrentUserPremium)
        } else {
            AcceptedChatViewState(this, accessType, profileId)
        }
    }

    private fun createContactedCta(
        canRemind: Boolean = false,
        isReminded: Boolean = false,
        isFiltered: Boolean = false
    ): CtaViewState {
        val canRemind2 = canRemind

        // VIP profiles short-circuit before the filtered and premium checks, so canRemind and
        // isReminded are ignored for them.
        if (relationshipModel.isVIPProfile) {
            return InvitationSentState(this,profileId,relationshipModel.isCurrentUserPremium)
        }
        // Both branches build the same state types and differ only in the isFiltered value passed
        // on.
        return if (isFiltered) {
            if (relationshipModel.isCurrentUserPremium) {

                MembershipViewState(this, canRemind, isReminded, relationshipModel.globalMembershipTag, profileId)
            } else {

                val ctaState =
                    ConnectSendConfirmState(
                        this, canRemind,
                        isReminded,
                        isFiltered,
                        if (relationshipModel.canCommunicate())
                            AccessType.FREE_ACCESS
                        else
                            AccessType.DEFAULT,
                        relationshipModel.globalMembershipTag,
                        profileId
                    )
                ctaState
            }
        } else {
            val isFiltered3 = isFiltered
            if (relationshipModel.isCurrentUserPremium) {

                MembershipViewState(this, canRemind2,
                    isReminded,
                    relationshipModel.globalMembershipTag,
                    profileId)
            } else {

                ConnectSendConfirmState(
                    this, canRemind2,
                    isReminded,
                    isFiltered3, if (relationshipModel.canCommunicate())
                        AccessType.FREE_ACCESS
                    else
                        AccessType.DEFAULT,
                    relationshipModel.globalMembershipTag,
                    profileId
                )
            }
        }
    }

    private fun createNotContactedCta(isFillted: Boolean = false): CtaViewState {
        var isFillted2 = isFillted
        // A profile already sitting in the connect queue shows the carousel state ahead of every
        // premium or access check.
        if (isConnectRequested && pendingProfileIds?.contains(profileId) == true) {

            return ViewStateCarouselState(this, profileId)
        }
        if (relationshipModel.isCurrentUserPremium) {

            return ConnectViewState(this, relationshipModel.ignored(),
                relationshipModel.isVIPProfile,
                profileId, isFillted2)
        }
        if (relationshipModel.canCommunicate()) {

            return AccessViewState(this, relationshipModel.ignored(),
                AccessType.FREE_ACCESS,
                relationshipModel.isVIPProfile,
                profileId, isFillted2)
        }
        // Premium and can-communicate users have already returned above. RECENTLY_JOINED therefore
        // only applies to non-premium users who cannot communicate.
        val connectBlocked = relationshipModel.isConnectBlocked
        if (connectBlocked && !relationshipModel.isCurrentUserPremium) {

            return AccessViewState(this, relationshipModel.ignored(),
                AccessType.RECENTLY_JOINED,
                relationshipModel.isVIPProfile,
                profileId, isFillted2)
        }

        val ctaState = AccessViewState(this, relationshipModel.ignored(),
            isVIPProfile = relationshipModel.isVIPProfile,
            profileId = profileId, isFiltered = isFillted2)
        return ctaState
    }

    private val relationshipEventListener = object : IRelationshipEventListener {
        override fun onEvent(relationshipEvent: RelationshipEvents) {
            // Events may arrive before setEventListener. They are still tracked but not forwarded.
            if (this@ObviTroViewModel::eventListener.isInitialized) {
                eventListener.onEvent(relationshipEvent)
            }
            handleRelationshipEvent(relationshipEvent)
        }
    }

    private fun handleRelationshipEvent(events: RelationshipEvents) {
        when(events){
            is ProposePremium ->{
                when(events.premiumIntent){
                    PremiumIntent.app_premiumcta_writemessage ->{
                        trackWriteMessage()
                    }
                    PremiumIntent.app_premiumcta_viewcontact ->{
                        trackViewContact()
                    }
                    else -> {}
                }
            }
            is WriteMessage ->{
               trackWriteMessage()
            }
            is ViewContactDetail ->{
                trackViewContact()

            }
            else -> {}
        }
    }

    private fun trackWriteMessage() {
        // Tracking is silently skipped until setEventJourney has been called.
        if (::mEvenJouney.isInitialized) {
            tracker.track(mapOf("profile_id" to profileId,"event_type" to "write_message") + mEvenJouney.asMap())
        }

    }

    private fun trackViewContact() {
        if (::mEvenJouney.isInitialized) {
            tracker.track(mapOf("profile_id" to profileId,"event_type" to "view_contact") + mEvenJouney.asMap())
        }

    }

    /**
     * A null message becomes an empty string. Routing through relationshipEventListener gives
     * errors the same forwarding path as model events.
     */
    override fun invoke(p1: Resource.Error) {
        relationshipEventListener.onEvent(
            com.zalvara.android.model.relationship.Error(p1.header, p1.message ?: "")
        )
    }

    override fun dispatchAction(
        actionType: String,
        options: MutableMap<String, String>?,
        isActionEventRequired: Boolean,
        viewText: String
    ) {
        // Only "block" and "unblock" are handled here. Any other action type is ignored.
        when (actionType) {
            "block", "unblock" -> {
                optionClickSource.postValue(
                    IProfileOption.UseCase.ProfileOptionDataHolder(profileId, actionType, options, mEvenJouney)
                )
            }
        }

    }
    override fun performAction(actionType: String) {
        dispatchAction(actionType, null,false,"")
    }
    protected fun handleCtaAction(
        ctaViewState: CtaViewState
    ) {
        // getProfileId() returns the same profileId, so the entry cleared below is the one just
        // read.
        val pendShipAction = pendingAction.getPendingAction(profileId)


        pendShipAction?.let {
            // The pending action is cleared before it runs, so later status emissions do not
            // repeat it. It is also dropped without running when the state is BasicViewState2.
            pendingAction.setPendingAction(getProfileId(), null)
            if (ctaViewState !is BasicViewState2) {
                when (it) {
                    PendingAction.ProfileInteractionOptions.CANCEL -> cancelInvite()
                    PendingAction.ProfileInteractionOptions.CONNECT -> connect()
                    PendingAction.ProfileInteractionOptions.ACCEPT -> accept()
                    PendingAction.ProfileInteractionOptions.MSG -> writeMessage()
                    PendingAction.ProfileInteractionOptions.REMIND -> remind()
                    PendingAction.ProfileInteractionOptions.DECLINE -> declineInvite()
                    else -> {}
                }
            }

        }
    }

    fun updateProfileId(
        profileId: String,
        metaKey: MetaKey
    ) {
        // Repeating the same id is a no-op, including the metaKey passed with it. Only a changed
        // id updates the model and reloads the profile menu.
        if(this.profileId != profileId){
            // The stored metaKey is rewritten to carry the new profileId.
            this.metaKey = metaKey.copy(profileId = profileId)
            relationshipModel.setProfileId(profileId)
            relationshipModel.setMetaKey(this.metaKey)
            this.profileId = profileId
            // Posting the id triggers the profileMenuLiveData switchMap for the new profile.
            profileMenuSource.postValue(profileId)
        }

    }

    protected fun getProfileId(): String {
        return profileId
    }

    fun getRelationshipStatus(): RelationshipStatus? {
        return relationshipStatus
    }

    companion object


}
