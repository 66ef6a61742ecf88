/*
 * Runs a swipeable stack of received profiles: it loads paginated profile IDs for one listing at a
 * time and turns the results into view states emitted on a shared flow. A queue of listing types
 * decides what loads; by default the main inbox comes first, then filtered-out profiles, and a
 * refine replaces the queue with a single listing. Position updates from the UI drive paging and
 * the header count, and reaching the end of a listing triggers either the filtered-out listing or
 * an empty or exhausted state. When the stack premium pitch is enabled, upgrade-pitch cards are
 * merged into the cached profile list, and positions are mapped back to profile-only indexes.
 */
package com.zalvara.android.ui.inbox.stack

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import avatar.AvatarSet
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.counts.CountsResult
import com.zalvara.android.repo.counts.CountRepo
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase
import com.zalvara.android.ui.inbox.received.revamp.sorting.Sort
import redirection.StackRedirectionState
import com.zalvara.android.ui.inbox.stack.IStackInbox.InputsForProfileActionV2
import com.zalvara.android.ui.inbox.stack.StackInboxViewState.*
import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import inboxcases.InboxSortingCase
import inboxcases.InboxStackPremiumPitchCase
import invitation.NewInvitationRedirectionCase
import itsamatch.ItsAMatchUseCase
import java.util.ArrayDeque
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import items.DisplayableItem
import app.profile.detail.PaginationState
import profile.detail.ProfileDetailRepo
import redirection.StackRedirectionStateProvider

/**
 * Implements the IStackInbox.Actions contract. Mutable fields are read and written from coroutines
 * launched in viewModelScope, and every view state goes out through _state.
 */
class StackInboxViewModel constructor(
    val experimentBucket: ExperimentBucket,
    internal val pagerShouldLoadChecker: PaginationState,
    private val stackRepo: IStackInbox.Repo,
    private val emptyCaseNavigationUsecase: InboxEmptyNavigationUseCase,
    val countRepo: CountRepo,
    private val itsAMatchUseCase: ItsAMatchUseCase,
    internal val preference: IPreferenceHelper,
    internal val inboxSortingCase: InboxSortingCase,
    private val inboxStackPremiumPitchCase: InboxStackPremiumPitchCase,
    private val stackRedirectionStateProvider: StackRedirectionStateProvider,
    private val premiumPitchUseCase: IPremiumPitchInteractor,
    private val expiringInterestCase: ExpiringInterestCase,
    private val expiringInterestUseCase: ExpiringInterestUseCase,
    private val profileDetailRepo: ProfileDetailRepo,
    private val newInvitationNotificationRedirectionCase: NewInvitationRedirectionCase
) : ViewModel(), IStackInbox.Actions {

    /**
     * UI actions passed to setAction, which hands each one with this ViewModel to SetActionBlock.
     */
    sealed class Actions {
        object OpenFilterAction : Actions()
        object CancelRefineAction : Actions()
        data class Refine(val type: RefineType) : Actions()
        data class RefineAndSort(val type: RefineType, val sort: Sort) : Actions()
        object StackDemoFinishedAction : Actions()
        object BlockedAction : Actions()
        object ShownTooltipForSwitcher : Actions()
        object ShownTooltipForExpiry : Actions()
    }

    /**
     * Converted to listing types by getProfileTypeByRefine and back by toRefineOption.
     * received_inbox and any listing type that is not mapped become all.
     */
    enum class RefineType {
        all,
        premium,
        filtered,
        preferred,
        expiring,
        online,
        phone_verfied,
        with_photo
    }

    /**
     * Recorded through premiumPitchUseCase.addAction in checkForPremiumPitch. Decline is the
     * default there.
     */
    sealed class PitchAction {
        data class Accept(val profileId: String) : PitchAction()
        object Decline : PitchAction()
    }


    private val TAG = StackInboxViewModel::class.simpleName
    /**
     * Profile-only index into the current listing, with pitch cards subtracted in
     * setCurrentPosition. It is compared with the pager's totalItemCount to detect exhaustion and
     * to compute the header count.
     */
    var currentStackPosition = 0
    /**
     * Null until getSort or getSortForFilteredOut first stores a default in it. Both functions
     * share it, so switching to the filtered-out listing can overwrite the inbox sort.
     */
    internal var mSort: Sort? = null
    /**
     * The coroutine collecting the current listing. onQuery cancels it before starting a new one,
     * so only one listing feeds onDataUpdate at a time.
     */
    private var mJob: Job? = null
    /**
     * Gates the move to the filtered-out listing in both switchSource and start. When false, both
     * fall back to the empty state.
     */
    private var allowFilteredOutProfiles = false
    /**
     * Profile IDs from a notification. They are joined and sent with the listing request only when
     * the invitation redirection case is enabled.
     */
    private var profilesFromNotification = arrayListOf<String>()
    private var externalEvent: IStackInbox.IStackEventListener? = null

    /**
     * Choices for the filter sheet outside the filtered-out listing. all and filtered are
     * deliberately absent.
     */
    private val defaultRefineTypes: List<RefineType> by lazy {
        listOf(
            RefineType.premium,
            RefineType.preferred,
            RefineType.expiring,
            RefineType.online,
            RefineType.phone_verfied,
            RefineType.with_photo
        )
    }
    /**
     * Read from inboxStackPremiumPitchCase once, on first use, and fixed for the life of this
     * ViewModel.
     */
    private val isStackPremiumPitchEnabled: Boolean by lazy {
        inboxStackPremiumPitchCase.isEnabled()
    }
    /**
     * Only ever set to true here, so the first-accept pitch is attempted at most once per
     * ViewModel.
     */
    private var isFirstAcceptPremiumPitchDisplayed: Boolean = false
    /**
     * Set when an accept celebration is allowed. From then on it suppresses the first-accept pitch
     * so the two do not both appear.
     */
    private var isAcceptCelebrationEnabled: Boolean = false

    /**
     * Head of the queue is the listing being loaded. Order matters: the inbox must come before
     * filtered-out, because pointSourcesToFilteredOut pops the head to move on.
     */
    internal val listingsPendingToBeLoaded =
        ArrayDeque<ProfileTypeConstants>().also { applyDefaultListings(it) }
    /**
     * Created with no replay, so a state emitted while nothing collects is not kept for a later
     * subscriber.
     */
    internal val _state = MutableSharedFlow<StackInboxViewState>()
    /**
     * Makes sure the stack demo is considered only on the first successful load. After that,
     * successes go straight to the tooltip checks.
     */
    internal var mStackDemoChecked: Boolean = false
    /**
     * While true, the switcher tooltip is never sent.
     */
    internal var mStackFilterTooltipCheck: Boolean = false
    /**
     * Total item count including inserted pitch cards. addPremiumPitch only raises it, and
     * checkForPremiumPitch uses it to limit how far ahead a pitch may be queued.
     */
    private var cacheTotalItemsAvailable: Int = 0

    internal var isRefineEnabled: Boolean = false
    val avatarStats = MutableLiveData<AvatarSet>()

    /**
     * Asks the pagination checker to preload five items ahead of the current position.
     */
    init {
        pagerShouldLoadChecker.setPreloadCount(5)
    }

    /**
     * Runs inside the initializer of listingsPendingToBeLoaded. switchSource's size check of at
     * least 2 relies on both entries still being present.
     */
    internal fun applyDefaultListings(
        container: ArrayDeque<ProfileTypeConstants>
    ) {
        container.add(ProfileTypeConstants.received_inbox)
        container.add(ProfileTypeConstants.received_filtered_out)
    }

    /**
     * Last page of ProfileIds without pitches, kept only when pitches are enabled. onUpdateList
     * rebuilds the visible list from it each time.
     */
    private val cache = arrayListOf<DisplayableItem>()
    /**
     * Queued pitches as (target index, card), in the order they were queued. Cleared whenever the
     * listing changes, because the indexes belong to the old list.
     */
    private val premiumPitchDictionary = arrayListOf<Pair<Int, DisplayableItem>>()

    /**
     * Inserts queued pitches into a copy of the list. The guards go by the growing copy, so
     * earlier insertions shift later neighbours. Example with 20 profiles and entries (8, count
     * 2), (10, count 3), (16, count 3): 8 is inserted, 10 is skipped because it is within 5 of 8,
     * and 16 is inserted because its neighbours at 15 and 17 are still profiles and 3 > 2.
     */
    private fun addPremiumPitch(setOfProfiles: List<DisplayableItem>): List<DisplayableItem> {
        val list = setOfProfiles.toMutableList()
        var insertion = 0
        var i = 1

        premiumPitchDictionary.forEach {
            // return@forEach skips only this entry. Targets past the last index are dropped.
            if (it.first > list.size - 1) return@forEach
            // i starts at 1, so any target at index 6 or lower is skipped. Each later target must
            // be more than 5 beyond the last inserted one.
            if (i != -1 && it.first - i <= 5) return@forEach


            // Together with the check at 142, bottom insertion means the target is exactly the
            // last index. Middle insertion additionally needs profile cards on both sides, so two
            // pitches are never adjacent.
            val isTopInsertionAllowed = it.first > 0
            val isBottomInsertionAllowed = it.first >= list.size - 1
            val isMiddleInsertionAllowed = it.first < list.size - 1
            val isPreviousAProfile = list[it.first - 1] is ProfileId
            val isNextAProfile = isMiddleInsertionAllowed && list[it.first + 1] is ProfileId
            // A pitch is inserted only when its avatar count exceeds that of the previously
            // inserted pitch; the first needs a count above 0. The casts hold because
            // checkForPremiumPitch only queues UpgradePitch items.
            if (isBottomInsertionAllowed && insertion < (it.second as UpgradePitch).avatarStats.count) {
                list.add(it.first, it.second)
                i = it.first
                insertion = (it.second as UpgradePitch).avatarStats.count
            } else if (isTopInsertionAllowed
                && isPreviousAProfile
                && isMiddleInsertionAllowed
                && isNextAProfile
                && insertion < (it.second as UpgradePitch).avatarStats.count
            ) {
                list.add(it.first, it.second)
                i = it.first
                insertion = (it.second as UpgradePitch).avatarStats.count
            }
        }

        // Raised only, never lowered here, so the total stays at least the largest merged list
        // seen.
        if (cacheTotalItemsAvailable < list.size) cacheTotalItemsAvailable = list.size

        return list
    }


    override fun setProfilesFromNotification(profiles: ArrayList<String>) {
        this.profilesFromNotification = profiles
    }

    /**
     * Example: IDs ["a", "b"] become "a, b". The string is empty whenever a refine or a
     * non-default sort is active, so notification profiles are not forced into those views.
     */
    private fun getProfilesIdsAsString() = if(isRefineEnabled || isDefaultSortNotApplied()) "" else profilesFromNotification.joinToString()

    /**
     * The filtered-out listing has its own sort defaults, so its sort comes from
     * getSortForFilteredOut instead of getSort.
     */
    private fun getCurrentSortValue() = if (hasFilteredOutRequestOnly()) {
        getSortForFilteredOut()
    } else {
        getSort()
    }

    /**
     * Stores the default sort on first call; after that it returns whatever mSort holds.
     */
    private fun getSort(): Sort {
        if (mSort == null) {
            mSort = getDefaultSort()
        }
        return mSort!!
    }

    /**
     * A missing or relevant sort is replaced and stored: newest when sorting is enabled, none
     * otherwise.
     */
    private fun getSortForFilteredOut(): Sort {
        if (mSort == null || mSort == Sort.relevant) {
            mSort = if (inboxSortingCase.isEnabled()) {
                Sort.newest
            } else {
                Sort.none
            }
        }
        return mSort!!
    }
    /**
     * Falls back to received_inbox when the queue is empty, for example after switchSource pops
     * the only refine listing.
     */
    internal fun getCurrentListingType() = listingsPendingToBeLoaded.peek() ?: ProfileTypeConstants.received_inbox

    /**
     * Turns one Resource emission for listing profileTypes into view states on stateGroup. Failure
     * and an empty success both end in onEmptyList; a successful page ends in a list state, then
     * header, count and shimmer states, then the demo or tooltips.
     */
    internal suspend fun onDataUpdate(
        stateGroup: MutableSharedFlow<StackInboxViewState>,
        listState: Resource<PaginatedList<String>>,
        profileTypes: ProfileTypeConstants
    ) {
        when (listState.status) {
            Status.LOADING -> {
                send(stateGroup, LoadingState)
            }

            Status.UNSUCCESSFUL, Status.ERROR -> {
                onEmptyList(stateGroup, profileTypes)
            }

            Status.SUCCESS -> {
                // A success without data only logs and returns, so no state is emitted for it.
                val data = listState.data ?: kotlin.run {
                    Log.d("FLOW", "Data Null")
                    return
                }
                // A total of zero is handled exactly like a failed request.
                if (data.totalItemsAvailable == 0) {
                    onEmptyList(stateGroup, profileTypes)
                    return
                }

                val totalCount = data.totalItemsAvailable
                val rawList = data.data

                // Any non-empty page re-allows redirection, so a later empty state can redirect
                // once more through sendEmptyProfileState.
                if (stackRedirectionStateProvider.getState() != StackRedirectionState.allow) {
                    stackRedirectionStateProvider.setState(StackRedirectionState.allow)
                }

                val list = rawList.map {
                    ProfileId(it)
                }

                // Arguments are evaluated left to right, so onUpdateList may raise
                // cacheTotalItemsAvailable before it is read for the state. The raw IDs are cached
                // so later pitch insertions can rebuild the list.
                if (isStackPremiumPitchEnabled) {
                    this.cacheTotalItemsAvailable = totalCount
                    this.cache.clear()
                    this.cache.addAll(list)
                    send(
                        stateGroup, LoadProfileState(
                            this.onUpdateList(cache),
                            this.cacheTotalItemsAvailable,
                            "",
                            profileTypes
                        )
                    )
                } else
                    send(
                        stateGroup,
                        LoadProfileState(list, totalCount, "", profileTypes)
                    )

                // Waits one second after the list state before showing the header, counts and
                // removing the shimmer.
                delay(1000)
                send(stateGroup, ShowHeader)
                postCountChanged()
                send(stateGroup, HideShimmer)

                // The demo needs both the preference and a first load. Every later successful
                // page, including load-more pages, takes the tooltip branch.
                if (preference.shouldShowInboxAnimation() && !mStackDemoChecked) {
                    mStackDemoChecked = true
                    delay(1000)
                    send(stateGroup, ShowStackDemo)

                } else {
                    mStackDemoChecked = true
                    attemptToShowTooltips()
                }
            }

            else -> {
                //NOOP
            }
        }
    }

    private fun onUpdateList(list: List<DisplayableItem>): List<DisplayableItem> {
        return addPremiumPitch(list)
    }

    /**
     * The expiry tooltip has priority; the switcher tooltip is tried only when the expiry one is
     * not due.
     */
    private suspend fun attemptToShowExpiryTag() {
        if (preference.shouldShowTooltipForExpiryTag())
            send(_state, ShowExpiryTooltip)
        else
            attemptToShowFilterTooltip()
    }

    internal suspend fun attemptToShowFilterTooltip() {
        if (preference.shouldShowTooltipForSwitcher() && !mStackFilterTooltipCheck)
            send(_state, ShowTooltipForSwitcher)
    }

    /**
     * Three outcomes. If the expiring UI is on and its coachmark can show, nothing is sent so the
     * coachmark stands alone. If the expiring UI is off, only the switcher tooltip is tried.
     * Otherwise, after 500 ms, the expiry tooltip or the switcher tooltip is sent.
     */
    internal suspend fun attemptToShowTooltips() {
        if (expiringInterestCase.showUIForExpiring() && expiringInterestUseCase.canShowExpiringCoachmark()) return
        if (!expiringInterestCase.showUIForExpiring()) {
            attemptToShowFilterTooltip()
            return
        }
        delay(500)
        attemptToShowExpiryTag()
    }

    /**
     * While refining, the header stays and EmptyRefineCase names the refine type. Otherwise the
     * general empty state decides on redirection first, then the count is posted with the
     * filter-active flag from isRefineEnabled.
     */
    private suspend fun onEmptyList(
        stateGroup: MutableSharedFlow<StackInboxViewState>,
        profileTypes: ProfileTypeConstants
    ) {
        if (isRefineEnabled) {
            send(stateGroup, ShowHeader)
            postCountChanged()
            send(stateGroup, HideShimmer)
            send(stateGroup, EmptyRefineCase(toRefineOption(profileTypes)))

        } else {
            sendEmptyProfileState()
            send(
                stateGroup,
                CountChangeState(
                    getHeaderCount(),
                    toRefineOption(profileTypes),
                    isRefineEnabled,
                    false
                )
            )
            send(stateGroup, HideShimmer)
            send(stateGroup, ShowHeader)
        }
    }

    /**
     * Acts only once the position equals the pager's total. A refine listing pops its only entry
     * and reports ExhaustedRefineCase. Otherwise it moves to filtered-out only if that is allowed,
     * still queued and non-empty; failing that, it posts the empty state.
     */
    internal suspend fun switchSource() {
        if (pagerShouldLoadChecker.totalItemCount == currentStackPosition) {
            if (isRefineEnabled) {
                val type = toRefineOption(listingsPendingToBeLoaded.pop())
                send(_state, ExhaustedRefineCase(type))
            } else {
                if (allowFilteredOutProfiles && listingsPendingToBeLoaded.size >= 2 && stackRepo.getFilteredOutCount().count >= 1) {
                    switchToFilterOutListing()
                } else {
                    postEmptyState()
                }
            }
        }
    }

    /**
     * Pitches are cleared because their indexes belonged to the inbox list. The position is reset
     * before the two-second pause, and the head listing is popped only after it.
     */
    private suspend fun switchToFilterOutListing() {
        if (isStackPremiumPitchEnabled) this.premiumPitchDictionary.clear()
        send(_state, CheckingFilteredOut)

        resetCurrentStackPosition()

        delay(2000)

        pointSourcesToFilteredOut()
        val counts: Map<ProfileTypeConstants, CountsResult>? =
            countRepo.getCounts(listOf(listingsPendingToBeLoaded.peek()))

        // A null count map means no count state is sent. A missing entry falls back to the
        // pager-based header count.
        if (counts != null) {
            send(
                _state,
                CountChangeState(
                    counts[listingsPendingToBeLoaded.peek()]?.count ?: getHeaderCount(),
                    getRefineType(),
                    isRefineEnabled,
                    enabledStateForFilterButton
                )
            )
        }
    }

    /**
     * The generic count state is followed by a zero count for the head listing, sent with the
     * filter not marked active. That zero-count state is skipped if the queue is empty.
     */
    private suspend fun postEmptyState() {
        send(_state, ShowHeader)
        postCountChanged()
        send(_state, HideShimmer)

        listingsPendingToBeLoaded.peek()?.let {
            send(
                _state,
                CountChangeState(0, toRefineOption(it), false, false)
            )
        }
        sendEmptyProfileState()
    }

    /**
     * Posts the empty state; while redirection is still allowed it is posted once
     * for an immediate redirect and further redirection is denied.
     */
    private suspend fun sendEmptyProfileState() {
        // Navigation to matches always gives the non-immediate empty state and leaves the
        // redirection state as it is.
        val navigationStatus = emptyCaseNavigationUsecase.getNavigationStatus()
        val isNavigatingToMatches =
            navigationStatus == InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_MATCHES

        val redirectionState = stackRedirectionStateProvider.getState()

        if (redirectionState == StackRedirectionState.allow && !isNavigatingToMatches) {
            stackRedirectionStateProvider.setState(StackRedirectionState.deny)

            send(_state, EmptyProfileListNow(navigationStatus))
        } else {
            send(_state, EmptyProfileList(navigationStatus))
        }
    }

    /**
     * A filtered-out-only listing offers just the filtered option. Any other listing offers the
     * default types with the current one selected.
     */
    internal suspend fun openFilters() {
        if (hasFilteredOutRequestOnly()) {
            val type = RefineType.filtered
            send(_state, ShowFilters(listOf(type), type))
        } else {
            send(
                _state,
                ShowFilters(defaultRefineTypes, getRefineType())
            )
        }
    }

    /**
     * Fetches fresh counts for the inbox and filtered-out listings; a missing count is treated as
     * 0. In the filtered-out case the available inbox count is sent as 0.
     */
    internal suspend fun openFiltersAndSort() {
        val counts = countRepo.getCounts(
            listOf(ProfileTypeConstants.received_inbox, ProfileTypeConstants.received_filtered_out)
        )
        val inboxCount = counts[ProfileTypeConstants.received_inbox]?.count ?: 0
        val filteredOutCount = counts[ProfileTypeConstants.received_filtered_out]?.count ?: 0
        if (hasFilteredOutRequestOnly()) {
            send(
                _state,
                ShowFiltersAndSort(0, filteredOutCount, RefineType.filtered, getSortForFilteredOut())
            )
        } else {
            // Example: an inbox count of 10 at position 4 gives 6, and at position 12 gives 0.
            val availableCount = if (inboxCount - currentStackPosition >= 0) inboxCount - currentStackPosition else 0
            send(
                _state,
                ShowFiltersAndSort(availableCount, filteredOutCount, getRefineType(), getSort())
            )
        }
    }

    /**
     * Each action runs in its own coroutine, so actions that suspend are not serialized against
     * one another.
     */
    fun setAction(action: Actions) {
        viewModelScope.launch { SetActionBlock(action, this@StackInboxViewModel)(this) }
    }

    val enabledStateForFilterButton: Boolean
        get() = true

    /**
     * Rewinds the stack
     */
    private fun resetCurrentStackPosition() {
        currentStackPosition = 0
    }

    /**
     * The queue is replaced by the single refined listing. Its exhaustion therefore leads to
     * ExhaustedRefineCase instead of the filtered-out switch. Position and pitches reset before
     * the new query starts.
     */
    internal suspend fun onRefineAction(type: RefineType) {
        send(_state, HideHeader)
        send(_state, ShowShimmer)

        isRefineEnabled = true
        listingsPendingToBeLoaded.clear()
        resetCurrentStackPosition()
        if (isStackPremiumPitchEnabled) this@StackInboxViewModel.premiumPitchDictionary.clear()

        listingsPendingToBeLoaded.add(getProfileTypeByRefine(type))
        onQuery()
    }

    /**
     * Inverse of toRefineOption, except that received_inbox maps back to all.
     */
    private fun getProfileTypeByRefine(type: RefineType): ProfileTypeConstants {
        return when (type) {
            RefineType.all -> ProfileTypeConstants.received_inbox
            RefineType.premium -> ProfileTypeConstants.received_premium
            RefineType.filtered -> ProfileTypeConstants.received_filtered_out
            RefineType.preferred -> ProfileTypeConstants.received_matching
            RefineType.expiring -> ProfileTypeConstants.received_expiring
            RefineType.online -> ProfileTypeConstants.received_online
            RefineType.phone_verfied -> ProfileTypeConstants.received_phone_verified
            RefineType.with_photo -> ProfileTypeConstants.received_with_photo
        }
    }

    /**
     * Cancelling first ensures pages from the previous listing stop reaching onDataUpdate.
     */
    private fun onQuery() {
        mJob?.cancel()
        mJob = getJob()
    }

    /**
     * The listing type, sort and notification IDs are read when this coroutine starts and getData
     * is called, not later.
     */
    private fun getJob() = viewModelScope.launch {
        getData(getCurrentListingType()).collect(GetJobCollector(this@StackInboxViewModel))
    }

    /**
     * The same flag goes to the empty-navigation use case so that the empty-state navigation
     * agrees with the switching rules.
     */
    override fun allowFilterOutProfiles(value: Boolean) {
        allowFilteredOutProfiles = value
        emptyCaseNavigationUsecase.allowNavigationToFilterOut(value)
    }


    /**
     * Returns the internal mutable flow itself, not a read-only view.
     */
    override fun subscribeToStackViewState(): MutableSharedFlow<StackInboxViewState> = _state

    /**
     * The celebration check runs right away, without waiting for the accept result, and only for
     * users who are not premium.
     */
    override fun acceptProfile(inputsForProfileActionV2: InputsForProfileActionV2) {
        viewModelScope.launch {
            stackRepo.acceptProfile(inputsForProfileActionV2).asFlow()
                .collect(AcceptProfileCollector(this@StackInboxViewModel))
        }

        if (!this.isCurrentUserPremium())
            checkAndFireAcceptCelebrationFree(inputsForProfileActionV2)
    }

    override fun declineProfile(inputsForProfileActionV2: InputsForProfileActionV2) {
        viewModelScope.launch {
            stackRepo.declineProfile(inputsForProfileActionV2).asFlow()
                .collect(DeclineProfileCollector(this@StackInboxViewModel))
        }
    }

    /**
     * Records the action and, when a pitch banner may be inserted, either shows the
     * first-accept pitch or queues an upgrade pitch two positions ahead.
     */
    fun checkForPremiumPitch(
        profileId: String,
        position: Int,
        actionTaken: PitchAction = PitchAction.Decline,
        suppressPitch: Boolean
    ) {
        // Every action is recorded first; the banner checks follow only when pitches are enabled.
        if (isStackPremiumPitchEnabled) {
            premiumPitchUseCase.addAction(actionTaken)
            if (premiumPitchUseCase.canInsertPitchBanner()) {
                if (premiumPitchUseCase.isFirstAcceptMade()) {
                    // The first-accept pitch is attempted once and is skipped when a celebration
                    // is active or the caller suppresses it.
                    if (!isFirstAcceptPremiumPitchDisplayed) {
                        isFirstAcceptPremiumPitchDisplayed = true
                        if (!isAcceptCelebrationEnabled && !suppressPitch) {
                            viewModelScope.launch {
                                val status = profileDetailRepo.observeStatus(
                                    profileId
                                ).asFlow()
                                // collectLatest cancels handling of an older status when a newer
                                // one arrives.
                                status.collectLatest { CheckForPremiumPitchBlock(this@StackInboxViewModel)(it) }
                            }
                        }
                    }
                } else {
                    // Example: at position 9 with 20 cached items, a pitch is queued at 11 and the
                    // list is re-emitted. addPremiumPitch may still skip it.
                    if (position < cacheTotalItemsAvailable - 1) {
                        viewModelScope.launch {
                            val avatarSet = premiumPitchUseCase.getAvatarOfIndividuallyCachedProfiles()

                            premiumPitchDictionary.add(Pair(position + 2, UpgradePitch(avatarSet)))

                            send(
                                _state,
                                LoadProfileState(
                                    onUpdateList(cache),
                                    cacheTotalItemsAvailable,
                                    "",
                                    getCurrentListingType()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag is set before fetching, so the first-accept pitch stays suppressed even if no
     * celebration data comes back. Nothing is shown while the listener is null.
     */
    private fun checkAndFireAcceptCelebrationFree(
        inputsForProfileActionV2: InputsForProfileActionV2
    ) {
        if (itsAMatchUseCase.isAcceptCelebrationAllowed()) {
            isAcceptCelebrationEnabled = true
            viewModelScope.launch {
                val celebrationData =
                    itsAMatchUseCase.fetchAcceptCelebration(inputsForProfileActionV2.profileId)

                celebrationData?.first?.let {
                    externalEvent?.showAcceptCelebrationFree(it)
                }
            }
        }
    }

    /**
     * Remaining profiles in the current listing. Example: a total of 30 at position 12 gives 18.
     */
    override fun getHeaderCount(): Int = pagerShouldLoadChecker.totalItemCount - currentStackPosition

    /**
     * With sorting enabled, the saved preference name is resolved through Sort.getByName;
     * otherwise the sort is none.
     */
    private fun getDefaultSort(): Sort {
        return if (inboxSortingCase.isEnabled()) {
            val sort = preference.getDefaultInboxSort()
            Sort.getByName(sort)
        } else {
            Sort.none
        }
    }

    fun setCurrentPosition(currentPosition: Int) {
        viewModelScope.launch {
            val updatedList = this@StackInboxViewModel.onUpdateList(this@StackInboxViewModel.cache)
            // Counts pitch cards before currentPosition in the freshly merged list.
            val premiumPitchCount = updatedList.take(currentPosition).filter { it !is ProfileId }.size
            // Maps an adapter position that counts pitch cards to a profile-only index: only the
            // pitches before it are subtracted. For example, with pitches at 7 and 14, position 10
            // gives 10 - 1 = 9.
            val newPosition = if (isStackPremiumPitchEnabled) currentPosition - premiumPitchCount else currentPosition

            // The threshold and position are updated before the count is posted and before
            // checkForUpdate, so both use the new position.
            this@StackInboxViewModel.pagerShouldLoadChecker.setLoadMoreThreshold(newPosition)

            this@StackInboxViewModel.currentStackPosition = newPosition
            this@StackInboxViewModel.postCountChanged()

            checkForUpdate()
        }
    }

    /**
     * A fully loaded listing goes to switchSource, which acts only at the very end. Otherwise the
     * pagination checker decides whether to fetch the next page.
     */
    private suspend fun checkForUpdate() {

        if (this@StackInboxViewModel.pagerShouldLoadChecker.isCompletelyLoaded) {
            switchSource()
        } else if (this@StackInboxViewModel.pagerShouldLoadChecker.shouldLoadMore()) {
            loadMore()
        }
    }

    /**
     * Marks the load as started before asking the repository for the next page of the head
     * listing.
     */
    internal fun loadMore() {
        this.pagerShouldLoadChecker.startLoading()
        this.stackRepo.loadMore(getCurrentListingType())

    }

    override fun setExternalEventListener(externalEvent: IStackInbox.IStackEventListener) {
        this.externalEvent = externalEvent
    }

    /**
     * The inbox and filtered-out counts pick one of three paths. If both are zero, the empty state
     * is posted. If only the inbox is empty, filtered-out profiles load when allowed and the empty
     * state is posted otherwise. If the inbox has profiles, it is queried.
     */
    override fun start() {
        currentStackPosition = 0
        viewModelScope.launch {
            if (this@StackInboxViewModel.isStackPremiumPitchEnabled) premiumPitchUseCase.init()
            send(_state, HideHeader)
            send(_state, ShowShimmer)
            val limit = ProfileTypeConstants.received_filtered_out
            val typeList = listOf(ProfileTypeConstants.received_inbox, limit)
            val countDict = countRepo.fetchCounts(typeList)

            val headerCount = countDict[ProfileTypeConstants.received_inbox]?.count ?: 0
            val filteredCount = countDict[limit]?.count ?: 0

            if (headerCount == 0 && filteredCount == 0) {
                postEmptyState()
            } else if (headerCount == 0) {
                if (allowFilteredOutProfiles)
                    // Repeats the steps of switchToFilterOutListing, except that counts come from
                    // fetchCounts.
                    viewModelScope.launch {
                        if (isStackPremiumPitchEnabled) premiumPitchDictionary.clear()
                        send(_state, CheckingFilteredOut)
                        resetCurrentStackPosition()
                        delay(2000)
                        pointSourcesToFilteredOut()
                        val list = listOf(listingsPendingToBeLoaded.peek())
                        countRepo.fetchCounts(list).let {
                            send(
                                _state,
                                CountChangeState(
                                    it[listingsPendingToBeLoaded.peek()]?.count ?: getHeaderCount(),
                                    getRefineType(),
                                    isRefineEnabled,
                                    enabledStateForFilterButton
                                )
                            )
                        }
                    }
                else
                    postEmptyState()
            } else {
                onQuery()
            }
        }
    }

    /**
     * Precondition: the inbox is still the head. Popping an empty queue throws
     * NoSuchElementException, and a second call would drop filtered-out as well.
     */
    internal fun pointSourcesToFilteredOut() {
        if (isStackPremiumPitchEnabled) this.premiumPitchDictionary.clear()
        listingsPendingToBeLoaded.pop()
        pagerShouldLoadChecker.startLoading()
        onQuery()
    }

    /**
     * An empty queue reports all.
     */
    private fun getRefineType(): RefineType = toRefineOption(listingsPendingToBeLoaded.peek() ?: return RefineType.all)
    private fun toRefineOption(profileOpt: ProfileTypeConstants): RefineType {
        return when (profileOpt) {
            ProfileTypeConstants.received_premium -> RefineType.premium
            ProfileTypeConstants.received_matching -> RefineType.preferred
            ProfileTypeConstants.received_expiring -> RefineType.expiring
            ProfileTypeConstants.received_filtered_out -> RefineType.filtered
            ProfileTypeConstants.received_with_photo -> RefineType.with_photo
            ProfileTypeConstants.received_online -> RefineType.online
            ProfileTypeConstants.received_phone_verified -> RefineType.phone_verfied
            else -> RefineType.all
        }
    }

    /**
     * Sort and notification IDs are taken at call time. The ID string is empty unless the
     * invitation redirection case is enabled.
     */
    fun getData(profileTypeConstants: ProfileTypeConstants): Flow<Resource<PaginatedList<String>>> {
        val currentSort = getCurrentSortValue()

        return stackRepo.getProfilesPaginated(
            profileTypeConstants,
            true, currentSort,
            if(newInvitationNotificationRedirectionCase.isEnabled()) getProfilesIdsAsString() else ""
        )
            .asFlow()
    }

    /** Emits [state] into [flow] */
    internal suspend fun send(
        flow: MutableSharedFlow<StackInboxViewState>,
        state: StackInboxViewState
    ) {
        flow.emit(state)
    }

    /**
     * True only after the switch to filtered-out profiles. A refine to the filtered type gives
     * false, because isRefineEnabled is then set.
     */
    internal fun hasFilteredOutRequestOnly() =
        !isRefineEnabled && ProfileTypeConstants.received_filtered_out == getCurrentListingType()

    /**
     * The third flag marks filtering as active when a refine or a non-default sort is in use.
     */
    internal suspend fun postCountChanged() {
        send(
            _state,
            CountChangeState(
                getHeaderCount(),
                getRefineType(),
                isRefineEnabled || isDefaultSortNotApplied(),
                enabledStateForFilterButton
            )
        )
    }

    /**
     * getCurrentSortValue may store a default in mSort as a side effect.
     */
    private fun isDefaultSortNotApplied() : Boolean {
        val sort = getCurrentSortValue()
        return if (hasFilteredOutRequestOnly()) {
            // The default for filtered-out is newest, or none when sorting is off, whatever the inbox default is.
            sort != if (inboxSortingCase.isEnabled()) Sort.newest else Sort.none
        } else
            sort != getDefaultSort()
    }

    override fun isCurrentUserPremium() = stackRepo.isCurrentUserPremium()

    /**
     * The listing job is cancelled last, so no further page can replace the empty state once it
     * has been emitted.
     */
    override fun onAutoRedirectForEmptyStateComplete() {
        viewModelScope.launch {
            send(_state, EmptyProfileList(emptyCaseNavigationUsecase.getNavigationStatus()))
            send(_state, ShowHeader)
            send(_state, HideShimmer)
            send(_state, CountChangeState(0, RefineType.all, false, false))
            mJob?.cancel()
        }
    }

    /**
     * Runs the same tooltip rules as a successful load, in a new coroutine.
     */
    fun showTooltips() {
        viewModelScope.launch {
            attemptToShowTooltips()
        }
    }


}
