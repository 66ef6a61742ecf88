/*
 * Hosts a ViewPager of profile detail pages and keeps one page, the current fragment, wired to the
 * pager's toolbar, tracking and menus. onCreate reads the launch arguments, onCreateView inflates
 * the layout, and onViewCreated attaches the adapter, the page listener and the presenter
 * observers; loadProfiles then fills pageIds through carouselData. On each page selection the
 * previous fragment is unhooked and the new one bound, so appbar offsets, touch scrolls and action
 * results come only from the visible page. pageIds, currentPosition and the pageChanging, paused
 * and autoMoving flags are shared by manual paging, presenter-driven scrolling and the timed auto
 * move. Menu, report and block actions route through the presenter, and some end by setting an
 * activity result and finishing the host.
 */
package com.zalvara.android.ui.profile.pager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.profile.pager.BackNavigation
import app.profile.pager.OnActionDone
import app.profile.pager.ErrorState
import app.profile.pager.ProfileDetailState
import app.profile.pager.ProfileDetailViewModel
import app.profile.pager.ReturnToProfileDetails
import app.profile.pager.ScrollToItemState
import app.profile.pager.ScrollToNextState
import app.relationship.ExperimentGate
import app.tracking.AnalyticsTracker
import databinding.FragmentPagerBinding
import app.profile.detail.BasePagerAdapter
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.OkClickListener
import app.profile.detail.RefreshCallback
import profiledetail.ProfileSwipeListener
import app.profile.detail.ReportMisuseInput
import app.profile.viewmodel.ActionPermissionChecker
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileOptionsVisibilityState
import app.profile.viewmodel.ShowReportMisuseScreen
import app.profile.viewmodel.SimilarProfilesState
import app.matches.more.ZalvaraCaresStateManager
import com.google.android.material.appbar.AppBarLayout
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verified.fragment.PhoneVerifiedFragment
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import com.zalvara.android.utils.goToMyMatches
import com.zalvara.android.utils.ViewUtils
import com.zalvara.android.utils.extensions.toMap
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking
import malepa.MalePaStatusEvent
import malepa.MalePaStatusUseCase
import app.rating.AppRatingLauncher
import viewcache.ViewedCardsCache
import eventtracking.TrackingView
import actionresult.ActionEvent
import experiment.NewMatchesRedirectExperimentCase
import pagerstate.FragmentViewModel
import screensource.activitySource

/**
 * F is the detail fragment type the adapter produces; items from instantiateItem are cast to F
 * without a check, so an adapter returning another type fails at the use site.
 */
@SuppressLint("FragmentLiveDataObserve")
abstract class BaseProfilePagerFragment2<F : BaseProfileDetailFragment2> :
    BaseFragment(),
    BaseProfileDetailFragment2.OnFragmentInteractionListener,
    View.OnClickListener,
    ActionStateListener<Resource<ActionResponse>>,
    BaseProfileDetailFragment2.ICanMoveToNextPrev,
    BaseProfileDetailFragment2.IScrollToPrefs,
    BaseProfileDetailFragment2.ICheckProfileHiddenCallback,
    ActionPermissionChecker {

    /**
     * Set while an auto move is scheduled so autoMovePages cannot queue a second delayed advance;
     * advancePage clears it on both of its branches.
     */
    private var autoMoving = false
    /**
     * Armed only by onHiddenCheck and disarmed on every page selection, so moveToNext acts at most
     * once per arming.
     */
    private var moveToNextAllowed = false
    /**
     * Read through isPrefsAvailable; written from the "scrollToPrefs" argument and again by
     * setLoadingState.
     */
    private var scrollToPrefs = false
    private var isStatic = false

    /**
     * Limits onBlurredPhotoReady to the first call for the starting profile, so only one pre-draw
     * listener is ever registered.
     */
    private var blurredPhotoReady = false
    private var isFromZalveTia = false
    private var action: String? = null
    private var scrolledFromTouch = false
    /**
     * Decides whether a page selection counts as a swipe: the first selection after it is cleared
     * only sets it, and later selections log "profile_view_on_swipe".
     */
    private var locked = false
    /**
     * True from a page selection, an arrow click or onPause until FragmentViewModel reports the
     * page change completed; while true, advancePage will not move the pager.
     */
    private var pageChanging = false
    /**
     * Set in onPause so a pending auto move stops instead of advancing; advancePage clears it in
     * its else branch.
     */
    private var isPaused = false
    private var profileId: String? = null
    private var sourceProfileId: String? = null
    /**
     * The page currently bound by bindCurrentFragment; null before the first bind and after
     * onDestroy.
     */
    private var currentFragment: F? = null
    var currentPosition = 0
        private set
    private var isComingFromMatchScreenZalveTia = false
    private var excludedProfileIds: List<String>? = null
    /**
     * Limits "profile_scroll" to one event per page: the gesture detector sets it on the first
     * qualifying vertical scroll, and page selection clears it.
     */
    private var scrolling = false
    /**
     * The 5000 ms and 1000 ms dwell timers for the newer tracking, restarted on each page
     * selection and cancelled in onDestroy.
     */
    private var longTimer: CountDownTimer? = null
    private var shortTimer: CountDownTimer? = null

    /**
     * Profile ids in carousel order, indexed by currentPosition; updatePageIds replaces the whole
     * list whenever carouselData emits.
     */
    val pageIds: MutableList<String> by lazy { mutableListOf<String>() }
    /**
     * Options-icon availability per profile id from ProfileOptionsVisibilityState; an id with no
     * entry leaves the icon as it is.
     */
    private val actionStates = mutableMapOf<String, Boolean>()
    /**
     * Optional hook run with the selected position; hasExternalPageListener must be checked first
     * because reading it uninitialized throws.
     */
    lateinit var externalPagelistener: (Int) -> Unit

    lateinit var binding: FragmentPagerBinding

    lateinit var trackingPreference: ViewedCardsCache

    /**
     * Read once on first use and cached, so later height changes of the toolbar appbar do not
     * reach updateAppbarOffset.
     */
    val appbarHeight: Int by lazy { binding.toolbarLayout.appBar.height }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * scheduleAppbarCheck posts to it.
     */
    private val handler = Handler()

    private val tag = "PDPagerFrag2"
    /**
     * Activity-scoped, so the detail pages see the same instance; if first read while no activity
     * is attached, the lazy keeps null for good.
     */
    private val fragmentViewModelHolder: FragmentViewModel? by lazy {
        activity?.let { act -> ViewModelProvider(act, viewModelFactory).get(FragmentViewModel::class.java) }
    }
    /**
     * Passed to the options bottom sheet, so a chosen menu entry comes back through
     * handleMenuAction.
     */
    private val actionHandler: (String) -> Unit = { action ->
        handleMenuAction(action)
    }
    /**
     * Registered on the focused page's appbar in bindCurrentFragment and removed in
     * setCurrentFragment. Example: with totalScrollRange 300, an offset of -300 gives 300 - 300 =
     * 0, so COLLAPSED; an offset of -120 gives EXPANDED.
     */
    private val appbarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

        // Verify that the AppBarLayout has been fully collapsed or that it is expanding but may not be
        // fully visible.
        if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            // Collapsed
            updateAppbarState(AppbarState.COLLAPSED)
        } else {
            // Expanding or in some intermediate state
            updateAppbarState(AppbarState.EXPANDED)
        }
    }

    private val colorDrawable: ColorDrawable by lazy {
        ColorDrawable(ContextCompat.getColor(requireContext(), R.color.app_theme_color))
    }

    /**
     * These lateinit collaborators must be assigned before onCreate, since onCreate,
     * setupViewPager and the page listener read them, and an unassigned one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zalveTiaCase: ExperimentGate

    /**
     * Parsed in onCreate from the "profileType" argument; it selects gating, the finish paths and
     * the type passed to the presenter.
     */
    lateinit var currentProfileType: ProfileTypeConstants

    lateinit var shouldApplyRvGating: ZalvaraCaresStateManager

    lateinit var tracker: AnalyticsTracker
    lateinit var truvuNewtackingCase: TruVuNewTrackingCase
    lateinit var trueViewTracking: TrueViewTracking
    lateinit var appRatingLauncher: AppRatingLauncher
    lateinit var newMatchesRedirectExperimentCase: NewMatchesRedirectExperimentCase
    lateinit var malePaStatusUsecase: MalePaStatusUseCase

    /**
     * Auto moving after an action is attempted only when this equals ExperimentBucket.B and the
     * action is CONNECT.
     */
    lateinit var casePremiumProfileAutoMove: ExperimentBucket

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var preferenceHelper: AppPreferenceHelper

    enum class AppbarState {
        COLLAPSED, EXPANDED
    }

    protected fun isPausedState(): Boolean {
        return isPaused
    }

    private fun isPageChanging(): Boolean {
        return pageChanging
    }

    protected fun setPaused(paused: Boolean) {
        isPaused = paused
    }

    abstract fun getPagerAdapter(): BasePagerAdapter

    abstract fun getProfilePresenter(): ProfileDetailViewModel

    abstract fun initViews()

    /**
     * The order matters: the old fragment is unhooked before the new one is fetched and bound, so
     * the appbar listener and action listener never stay on a page that is off screen. Passing
     * null to updateAppbarState refreshes only the name-in-toolbar check. pageIds[position] throws
     * if the list is shorter than the adapter.
     */
    fun onPageChanged(position: Int) {
        currentPosition = position
        setCurrentFragment(currentFragment)
        currentFragment = getPagerAdapter().instantiateItem(binding.viewpager, currentPosition) as F?
        bindCurrentFragment(currentFragment)
        updateAppbarState(null)
        notifySwipeListener(pageIds[position], position)
        getProfilePresenter().onProfileSelected(position, currentProfileType)
    }

    /**
     * In range, this applies the stored options visibility for the current id; out of range, it
     * logs a testing event. Example: position 3 with 3 ids sends "PDPAGER_IOB_3/3".
     */
    open fun updateIobTracking() {
        if (currentPosition < pageIds.size) {
            actionStates[pageIds[currentPosition]]?.let {
                binding.toolbarLayout.optionsIcon.visibility = if (!it) View.GONE else View.VISIBLE
            }
        } else {
            val params = mapOf(
                "event_type" to TrackableEvent.testing.toString(),
                "action" to "PDPAGER_IOB_$currentPosition/${pageIds.size}"
            )
            tracker.track(params)
        }
    }

    /**
     * Forwards every action resource to the presenter and returns false, leaving it unconsumed for
     * the caller.
     */
    override fun onActionStateReceived(state: Resource<ActionResponse>): Boolean {
        getProfilePresenter().onResource(state)
        return false
    }

    override fun isPrefsAvailable(): Boolean {
        return scrollToPrefs
    }

    fun getCurrentProfileId(): String? {
        return profileId
    }

    override fun getProfileType(): ProfileTypeConstants {
        return currentProfileType
    }

    fun getProfileId(): String? {
        return profileId
    }

    fun getCurrentFragment(): F? {
        return currentFragment
    }

    fun setCurrentFragmentRef(currentFragment: F?) {
        this.currentFragment = currentFragment
    }

    /**
     * Called with the outgoing fragment; detaches the appbar offset listener and the action
     * response listener. Subclasses that override it should keep the detaching.
     */
    open fun setCurrentFragment(currentFragment: F?) {
        currentFragment?.let { fragment ->
            appbarOffsetListener.let {
                fragment.binding.appBarLayout.removeOnOffsetChangedListener(it)
            }
            fragment.setActionResponseListener(null)
        }
    }

    /**
     * Moves one page forward with animation unless already on the adapter's last page. In both
     * cases the flag flips back to false, so another call needs a fresh onHiddenCheck.
     */
    override fun moveToNext() {
        if (moveToNextAllowed) {
            binding.viewpager.run {
                if (adapter != null && currentPosition < adapter!!.count - 1) {
                    setCurrentItem(currentPosition + 1, true)
                }
                moveToNextAllowed = !moveToNextAllowed
            }
        }
    }

    fun setScrollToPrefs(scrollToPrefs: Boolean) {
        this.scrollToPrefs = scrollToPrefs
    }

    override fun setLoadingState(scrollToPrefs: Boolean) {
        this.scrollToPrefs = scrollToPrefs
    }

    /**
     * Driven by presenter.navigationIconState; each flag sets the state of the left or right
     * arrow.
     */
    protected fun setShimmerState(left: Boolean, right: Boolean) {
        binding.navigationLayout.arrowsView.updateArrows(left, right)
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.PROFILE
    }

    override fun getTAG(): String {
        return tag
    }

    /**
     * Arms moveToNext; a page selection disarms it again.
     */
    override fun onHiddenCheck() {
        moveToNextAllowed = true
    }

    /**
     * Listeners attach only when the page's own binding is initialized; otherwise only the options
     * button click is set. The page's recycler view and content layout both receive the
     * scroll-tracking gesture detector.
     */
    open fun bindCurrentFragment(currentFragment: F?) {
        currentFragment?.let { fragment ->
            fragment.run {
                if (isBindingInitialized) {
                    binding.appBarLayout.addOnOffsetChangedListener(appbarOffsetListener)
                    binding.recyclerView.let {
                        attachGestureDetector(it)
                    }
                    binding.contentLayout.let { attachGestureDetector(it) }

                    // Routes the page's action results to onActionStateReceived, which passes them
                    // to the presenter.
                    setActionResponseListener(this@BaseProfilePagerFragment2)

                    updateIobTracking()
                }
            }

        }
        // Set on every call, even when there is no fragment or its binding is not ready.
        binding.toolbarLayout.optionsButton.setOnClickListener(this)
    }

    /**
     * Returns true when the effect is fully consumed here (menu shown or report screen opened) and
     * false when other handlers may also act.
     */
    override fun onActionHandled(state: ProfileEffect, profileId: String): Boolean {
        when (state) {
            is ProfileOptionsVisibilityState -> {
                // Kept per profile so the icon is right when paging back to this id, then applied
                // at once if it is the current page.
                actionStates[profileId] = state.available
                updateIobTracking()
                return false
            }
            is PopupOptionsState -> {
                val profileOptions = state.options.toMutableList()
                // The similar-profiles entry is dropped when the gate is off for this profile type
                // or the pager came from the ZalveTia flow.
                if(!zalveTiaCase.isEnabledForProfileType(currentProfileType) || isFromZalveTia){
                    state.options.forEachIndexed { index, profileMenu ->
                        if(profileMenu.action=="view_similar_profile"){
                            profileOptions.removeAt(index)
                        }
                    }
                }
                showProfileMenu(profileOptions)
                return true
            }
            // The card's report option opens the report screen, whose answer comes back as request 111.
            is ShowReportMisuseScreen -> {
                openReportMisuse(state.data)
                return true
            }
            else -> {}
        }
        return false
    }

    /**
     * Binds the current page once the shared element has drawn; any exception from the adapter is
     * only printed, so the pager stays unbound instead of crashing.
     */
    private fun onSharedElementReady() {
        try {
            currentFragment = getPagerAdapter().instantiateItem(binding.viewpager, currentPosition) as F?
            bindCurrentFragment(currentFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only for the profile the pager was opened with, and only once. The pre-draw listener
     * removes itself at once so the rebinding and the postponed enter transition start exactly
     * once, and returning true lets that frame draw.
     */
    override fun onBlurredPhotoReady(sharedElement: View, profileId: String) {
        if (this.profileId == profileId && !blurredPhotoReady) {
            blurredPhotoReady = true
            sharedElement.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    sharedElement.viewTreeObserver.removeOnPreDrawListener(this)
                    onSharedElementReady()
                    activity?.supportStartPostponedEnterTransition()
                    return true
                }
            })
        }
    }

    fun setAction(action: String?) {
        this.action = action
    }

    fun getAction(): String? {
        return action
    }

    /**
     * Arguments are parsed before initViews so subclasses see them there. The "profileId" argument
     * is stored twice: profileId may later be filled from the carousel, while sourceProfileId
     * keeps the value passed in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // valueOf throws IllegalArgumentException when "profileType" is missing, because the
            // "" default names no constant.
            currentProfileType = ProfileTypeConstants.valueOf(getString("profileType", ""))
            setProfileId(getString("profileId"))
            setPendingPosition(getInt("position"))
            setExcludedProfileIds(getStringArrayList("list"))
            setStatic(getBoolean("static", false))
            setScrollToPrefs(getBoolean("scrollToPrefs", false))
            setFromZalveTia(getBoolean("isFromZalveTia", false))
            setAction(getString("action", null))
            setSourceProfileId(getString("profileId"))
            setComingFromMatchScreenZalveTia(getBoolean("isComingFromMatchScreenZalveTia", false))
        }
        initViews()
    }

    /**
     * Resets the two cache keys that trackScrollPast and trackScrollView use to skip duplicates,
     * so each new view starts its once-per-profile tracking afresh.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPagerBinding.inflate(inflater, container, false)
        trackingPreference = ViewedCardsCache.getInstance(binding.root.context)
        trackingPreference.reset("scroll_past_profile_detail_other")
        trackingPreference.reset("scroll_view_profile_detail_other")
        return binding.root
    }

    /**
     * Cancelling the timers keeps their callbacks from indexing pageIds after the fragment is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        longTimer?.cancel()
        shortTimer?.cancel()
        currentFragment = null
    }

    /**
     * Both flags make a pending advancePage take its else branch, which stops the auto move and
     * clears them.
     */
    override fun onPause() {
        super.onPause()
        setPageChanging(true)
        isPaused = true
    }

    /**
     * The adapter must be set before the page listener and observers, because observeViewModels
     * starts loadProfiles, whose carousel ids drive adapter updates and page selections.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupPageListener()
        observeViewModels()
    }

    /**
     * Request 111 is the report screen: result code 111 turns the returned extras into the params
     * of a "report" dispatch, and a null intent gives null params. Request 257 with RESULT_OK
     * marks the phone flow COMPLETE and shows PhoneVerifiedFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111) {
            if (resultCode == 111) {
                val params = data?.toMap()
                getProfilePresenter().dispatchAction("report", params?.toMutableMap(), false, "")
            }
        } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            malePaStatusUsecase.update(MalePaStatusEvent(MalePaStatus.COMPLETE))
            PhoneVerifiedFragment.show(childFragmentManager, getEventJourney().source)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.toolbarLayout.optionsButton.id -> {
                currentFragment?.binding?.profileCard?.viewModel?.onRetryClicked()
            }
            binding.toolbarLayout.backButton.id -> {
                // The back and close buttons share one path, so both go through the rating prompt
                // and the result rules of handleBackNavigation.
                handleBackNavigation()
            }
            binding.closeButton.id -> {
                handleBackNavigation()
            }
        }
    }

    /**
     * loadProfiles starts before observing, and the LiveData delivers its latest value to each
     * observer when registered. Most observers use the fragment as owner, which the class-level
     * SuppressLint covers; the page-change observer uses viewLifecycleOwner.
     */
    private fun observeViewModels() {
        val presenter = getProfilePresenter()
        presenter.loadProfiles(currentProfileType, profileId, excludedProfileIds, isStatic, getEventJourney())
        presenter.carouselData.observe(this, Observer { ids ->
            updatePageIds(ids ?: return@Observer)
        })
        // presenter.refreshScreen runs after every non-null navigation state, whichever branch
        // ran.
        presenter.navigation.observe(this, Observer { navigationState ->
            navigationState ?: return@Observer
            when (navigationState) {
                is OnActionDone -> {
                    // From chat, a finished action just goes back; otherwise only block and report
                    // can finish the host, through two helpers that each check their own stack.
                    if (isChatScreen()) {
                        activity?.onBackPressed()
                    } else {
                        if(navigationState.action.equals("block") || navigationState.action.equals("report")){
                            // The !! cannot fail here: a null action makes both equals checks
                            // false, so this branch is not reached.
                            finishWithInboxAction(navigationState.action!!)
                            finishWithMatchesAction(navigationState.action!!)
                        }
                    }
                }
                BackNavigation -> {
                    // Only hosts that implement RefreshCallback are told to refresh.
                    if(activity is RefreshCallback) (activity as RefreshCallback).onRefresh()
                }
                else -> {}
            }
            presenter.refreshScreen()
        })
        presenter.state.observe(this, Observer { state ->
            state ?: return@Observer
            handleViewState(state)
        })
        presenter.navigationIconState.observe(this, Observer { iconState ->
            iconState ?: return@Observer
            setShimmerState(iconState.left, iconState.right)
        })

        // ActionResponse results are shown unless in the inbox stack, and a CONNECT result only
        // for premium members; results of any other data type are always shown.
        presenter.getActionResponse().observe(this, Observer { state ->
            state ?: return@Observer
            if(state.data is ActionResponse){
                val response = state.data as ActionResponse

                if(!isInboxStack() && (response.actions!= ACTIONS.CONNECT || preferenceHelper.isMemberPremium()))
                    ActionEvent.showResult(context, state, 300)
            }
            else{
                ActionEvent.showResult(context, state, 300)
            }
        })

        // Clearing pageChanging here is what lets a later advancePage move the pager again.
        getFragmentViewModel()?.getPageChangeCompleted()?.observe(viewLifecycleOwner, Observer {
            if(it!=null && it){

                setPageChanging(false)
            }
        })
    }

    /**
     * Remind, decline, report and similar-profiles need a current fragment and do nothing without
     * one. Cancel runs on both the page's relationship model and the presenter. Unknown actions go
     * straight to the presenter.
     */
    private fun handleMenuAction(action: String) {
        when (action) {
            "remind" -> {
                currentFragment?:return
                currentFragment?.relationshipViewModel?: return
                currentFragment?.relationshipViewModel?.remind()
            }
            "cancel" -> {
                currentFragment?.relationshipViewModel?.cancelInvite()
                getProfilePresenter().performAction(action)
            }
            "decline" -> {
                currentFragment?:return
                currentFragment?.relationshipViewModel?: return
                currentFragment?.relationshipViewModel?.declineInvite()
            }
            "report" -> {
                currentFragment?:return
                currentFragment?.profile?: return
                currentFragment?.let { fragment ->
                    fragment.profile?.let { it1 ->
                        openReportMisuse(BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(it1.basic.displayName)))
                    }
                }
            }
            "block" -> {
                blockProfile()
            }

            "view_similar_profile"->{
                currentFragment?:return
                currentFragment?.profile?: return
                // The similar-profiles state is handed to the page itself rather than to the
                // presenter.
                currentFragment?.onActionStateReceived(SimilarProfilesState(currentFragment?.profile!!))
            }

            else -> {
                getProfilePresenter().performAction(action)
            }
        }

    }

    /**
     * Shows the block dialog only when a profile is loaded. Confirming with reportMisuse opens the
     * report screen with block params, so the outcome returns through request 111. Confirming
     * without it dispatches "block" at once with the same params.
     */
    private fun blockProfile() {
        if(currentFragment!=null) {
            currentFragment?.profile?.let { profile ->
                val listener = object : OkClickListener() {
                    override fun onConfirm(reportMisuse: Boolean) {
                        if (reportMisuse) {
                            getCurrentFragment()?.profile?.let {
                                openReportMisuse(
                                    BlockDialogBuilder.getBlockParams(
                                        ReportMisuseInput(it.basic.displayName)
                                    )
                                )
                            }

                        } else {
                            val showParams = BlockDialogBuilder.getBlockParams(
                                ReportMisuseInput(
                                    profile.basic.displayName
                                )
                            )
                            getProfilePresenter().dispatchAction("block", showParams.toMutableMap(),false,"")
                        }
                    }

                }
                val alertDialog =
                    BlockDialogBuilder.createBlockDialog(requireActivity(), null, listener)
                alertDialog.show()
            }
        }
    }

    /**
     * Notifying the adapter after swapping the list lets it rebuild its pages from the new ids.
     */
    private fun updatePageIds(ids: List<String>) {
        pageIds.clear()
        pageIds.addAll(ids)
        // The first carousel id becomes profileId only when no id came from the arguments (the host passes "" then).
        if (profileId.isNullOrEmpty()) {
            profileId = ids.firstOrNull()
        }
        notifyPagerChanged()
    }

    private fun notifyPagerChanged() {
        getPagerAdapter().notifyDataSetChanged()
    }

    /**
     * Checked in order: a launched rating prompt consumes the press; the ZalveTia flow returns
     * RESULT_OK with CURRENT_POSITION; a profile type that differs from the intent's
     * "profile_type" sends matches to My Matches; any other case finishes after the transition.
     */
    private fun handleBackNavigation() {

        if(appRatingLauncher.tryLaunch(childFragmentManager,getEventJourney(),requireActivity())){
            return
        }

        if(isFromZalveTia && zalveTiaCase.isEnabledForProfileType(currentProfileType)) {
            activity?.run {
                intent.putExtra("CURRENT_POSITION", currentPosition)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        else if(getProfileType()!= ProfileTypeConstants.valueOf(activity?.intent?.getStringExtra("profile_type") ?: ProfileTypeConstants.def.toString())){
            when (getProfileType()) {

                ProfileTypeConstants.matches -> {
                    activity?.let(::goToMyMatches)
                }
                else -> {
                    activity?.supportFinishAfterTransition()
                }
            }
        }
        else{
            activity?.supportFinishAfterTransition()
        }
    }

    /**
     * Open for subclasses; the shared element callback is installed before the adapter so the
     * first mapping can bind the page.
     */
    protected open fun setupViewPager() {
        setupSharedElementCallback()
        binding.viewpager.adapter = getPagerAdapter()
        setupOverscrollEffect()
    }

    /**
     * The same callback serves enter and exit transitions; during element mapping it binds the
     * page at currentPosition. Failures are sent as "exceptions" events with the stack trace, not
     * rethrown.
     */
    private fun setupSharedElementCallback() {
        val callback = object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                super.onMapSharedElements(names, sharedElements)
                try {

                    val fragment = getPagerAdapter().instantiateItem(binding.viewpager, currentPosition) as F?
                    fragment?.let {
                        setCurrentFragmentRef(it)
                        bindCurrentFragment(getCurrentFragment())
                    }
                } catch (e: Exception) {
                    tracker.track(
                        mapOf(
                            "event_type" to TrackableEvent.exceptions.toString(),
                            "extras" to Log.getStackTraceString(e)
                        )
                    )
                }

            }
        }
        activity?.setEnterSharedElementCallback(callback)
        activity?.setExitSharedElementCallback(callback)

    }

    private fun setupPageListener() {
        binding.viewpager.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Page selection binds the new page first, so the tracking, listener and timers
                // below see the new currentPosition.
                override fun onPageSelected(position: Int) {
                    onPageChanged(position)

                    // The swipe event and the dwell timers are alternatives chosen by the same
                    // flag, so only one kind of view tracking runs per selection.
                    if(!truvuNewtackingCase.isNewProfileDetailTrackingEnabled()) {
                        trackProfileViewOnSwipe()
                    }

                    hideEmptyMessage()
                    if (hasExternalPageListener()) {
                        externalPagelistener.invoke(position)
                    }
                    scrolling = false
                    if(truvuNewtackingCase.isNewProfileDetailTrackingEnabled()) {
                        shortTimer?.cancel()
                        longTimer?.cancel()
                        // The lambdas read pageIds[currentPosition] when the timer fires, so they
                        // report whatever page is current then; cancelling both timers first keeps
                        // an earlier page's timers from firing.
                        startShortTimer {
                            trackScrollPast(pageIds[currentPosition])
                        }
                        startLongTimer {
                            trackScrollView(pageIds[currentPosition])
                        }
                    }

                    // Each selection also disarms moveToNext until the next onHiddenCheck.
                    setPageChanging(true)
                    moveToNextAllowed = false

                }
            })
        }
        // Clearing locked before moving keeps the selection this click causes from counting as a
        // swipe; it only re-locks, so the next real swipe is logged.
        binding.navigationLayout.previousButton.setOnClickListener {
            setLocked(false)
            setPageChanging(true)
            moveToPreviousPage()
            if(!truvuNewtackingCase.isNewProfileDetailTrackingEnabled()) {
                trackProfileViewOnNext()
            }
        }
        binding.navigationLayout.nextButton.setOnClickListener {
            setLocked(false)
            setPageChanging(true)
            moveToFollowingPage()
            if(!truvuNewtackingCase.isNewProfileDetailTrackingEnabled()) {
                trackProfileViewOnNext()
            }
        }
        binding.toolbarLayout.backButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
    }

     /**
      * Runs the callback once after 1000 ms and ignores ticks. The old timer is overwritten
      * without cancelling, so callers cancel it first as onPageSelected does.
      */
     fun startShortTimer(callback: () -> Unit){
        shortTimer = object : CountDownTimer(1000, 100) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                callback()
            }
        }.start()

    }

    /**
     * Same as startShortTimer but with a 5000 ms delay, used for the longer "scroll_view" dwell.
     */
    fun startLongTimer(callback: () ->  Unit){
        longTimer = object : CountDownTimer(5000, 100) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                callback()
            }
        }.start()

    }

    /**
     * Bounded by pageIds, not the adapter count, and changing currentItem triggers onPageSelected,
     * which updates currentPosition.
     */
    private fun moveToFollowingPage() {
        if (currentPosition < pageIds.size - 1)
            binding.viewpager.currentItem = currentPosition + 1
    }

    private fun moveToPreviousPage() {
        if (currentPosition > 0)
            binding.viewpager.currentItem = currentPosition - 1
    }

    /**
     * 800 ms after the call, sets the pager's scroller value to 100, replacing the 600 set by
     * autoMovePages.
     */
    private fun scrollPagerSlowly() {
        ViewUtils.postDelayed(800) {
            ViewUtils.changePagerScroller(100, binding.viewpager)
        }
    }

    /**
     * Skips pages whose binding is not ready; with a null state only the offset check runs and the
     * collapsed flag is left alone.
     */
    private fun updateAppbarState(state: AppbarState?) {
        if (currentFragment?.isBindingInitialized == true) {
            updateAppbarOffset()
            if (state != null) {
                applyAppbarState(state)
            }
        }
    }

    private fun applyAppbarState(state: AppbarState) {
        currentFragment?.setAppbarCollapsed(state != AppbarState.EXPANDED)
    }

    /**
     * Compares the bottom of the page's CTA container with the bottom of the pager's toolbar on
     * screen. Example: CTA top 400 and height 120 give 520; toolbar top 24 plus appbarHeight 168
     * gives 192; diff 328 > 0 hides the name. A CTA height of 0 or less uses 1000 in place of the
     * measured bottom.
     */
    private fun updateAppbarOffset() {
        currentFragment?.run {
            val top = IntArray(2)
            val height = binding.ctaView.binding.ctaContainer.height
            val vTop = if (height <= 0) {
                1000
            } else {
                binding.ctaView.binding.ctaContainer.getLocationOnScreen(top)
                top[1] + height
            }

            val bottom = IntArray(2)
            this@BaseProfilePagerFragment2.binding.toolbarLayout.appBar.getLocationOnScreen(bottom)

            val diff = vTop - (bottom[1] + appbarHeight)
            scheduleAppbarCheck(diff)
        }

    }

    /**
     * Installed only when the experiment is on for this profile type; the presenter's onClose runs
     * when the decorator reports state 2 with an offset of -350 or below.
     */
    private fun setupOverscrollEffect() {

        if (newMatchesRedirectExperimentCase.isEnabledForProfileKind(currentProfileType)) {
            val decorator = OverScrollDecoratorHelper.setUpOverScroll(binding.viewpager)
            decorator.setOverScrollUpdateListener { _, state, offset ->
                if(offset <= -350f && state == 2)
                    getProfilePresenter().onClose()
            }
        }
    }

    /**
     * Posted to the handler so the toolbar name changes on a later message rather than within the
     * listener or paging call that measured it.
     */
    private fun scheduleAppbarCheck(diff: Int) {
        handler.post {
            if (diff <= 0)
                showEmptyMessage()
            else
                hideEmptyMessage()
        }
    }

    /**
     * Puts the profile's display name into the toolbar; a page without a profile leaves the text
     * empty.
     */
    open fun showEmptyMessage() {
        binding.toolbarLayout.nameText.text = currentFragment?.profile?.basic?.displayName
        binding.toolbarLayout.nameText.visibility = View.VISIBLE
    }

    open fun hideEmptyMessage() {
        binding.toolbarLayout.nameText.visibility = View.GONE
    }

    /**
     * ScrollToItemState jumps without animation and notifies the swipe listener itself, since no
     * onPageSelected fires when the position is already the current one.
     */
    private fun handleViewState(state: ProfileDetailState) {
        when (state) {
            is ScrollToItemState -> {
                currentPosition = state.position
                binding.viewpager.setCurrentItem(state.position, false)
                notifySwipeListener(pageIds[currentPosition], currentPosition)
            }
            is ScrollToNextState -> {
                // Example: in bucket B a CONNECT result starts autoMovePages, while any other case
                // moves one page forward at once.
                if(casePremiumProfileAutoMove == ExperimentBucket.B && state.action == ACTIONS.CONNECT.toString()){
                    autoMovePages()
                }else{
                    moveToFollowingPage()
                }
            }
            is ErrorState -> showAlertPopup(state.title, state.msg)
            is ReturnToProfileDetails -> {
                // Ignored when the pager was opened from the match screen ZalveTia flow.
                if (!isComingFromMatchScreenZalveTia) {
                    handleBackNavigation()
                }
            }
            else -> {}
        }
    }

    /**
     * Passes the id and position as "profile_id" and "selected_position" to hosts that implement
     * ProfileSwipeListener.
     */
    private fun notifySwipeListener(profileId: String, position: Int) {
        if (activity is ProfileSwipeListener) {
            val listener = activity as ProfileSwipeListener
            listener.onProfileSwiped(Bundle().apply {
                putString("profile_id", profileId)
                putInt("selected_position", position)
            })
        }
    }

    /**
     * Example: right after an arrow click clears locked, the selection it causes only sets locked;
     * the next swipe then tracks "profile_view_on_swipe".
     */
    private fun trackProfileViewOnSwipe() {
        if (!locked) {
            locked = true
        } else {
            if (getProfilePresenter() is TrackingView) {
                getProfilePresenter().trackEvent("profile_view_on_swipe")
            }
        }
    }

    private fun trackProfileViewOnNext() {
        if (getProfilePresenter() is TrackingView) {
            getProfilePresenter().trackEvent("profile_view_on_next")
        }
    }

    fun isComingFromMatchScreenZalveTia(): Boolean {
        return isComingFromMatchScreenZalveTia
    }

    /**
     * Only onScroll does work; every callback returns false, and the touch listener passes on the
     * detector's result.
     */
    private fun attachGestureDetector(view: View?) {
        val doubleTapDetector = GestureDetector(view?.context, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                scrolledFromTouch = true
                // distanceY is the change since the last scroll event, so a slow drag under 10 px
                // per event never counts; scrolling limits the event to once per page.
                if (Math.abs(distanceY) > 10f && !scrolling) {
                    getProfilePresenter().trackEvent("profile_scroll")
                    scrolling = true
                }
                return false
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

        })

        view?.setOnTouchListener { _, event ->
            doubleTapDetector.onTouchEvent(event)
        }
    }

    /**
     * True only when activitySource returns exactly "chat".
     */
    private fun isChatScreen(): Boolean{
        return activitySource().equals("chat")
    }

    fun isFromZalveTia(): Boolean {
        return isFromZalveTia
    }

    fun setFromZalveTia(fromZalveTia: Boolean) {
        isFromZalveTia = fromZalveTia
    }

    /**
     * The id is added to the cache before tracking, so each profile's "scroll past" is sent at
     * most once until onCreateView resets the key.
     */
    private fun trackScrollPast(s:String) {

        if(trackingPreference.getIds("scroll_past_profile_detail_other").contains(s)) {
            return
        }
        trackingPreference.add("scroll_past_profile_detail_other", s)
        trueViewTracking.track(getEventJourney(), "scroll_past_profile_detail_other", s)

    }

    /**
     * Same once-per-profile rule as trackScrollPast, for the 5000 ms "scroll view" key.
     */
    private fun trackScrollView(s: String) {

        if(trackingPreference.getIds("scroll_view_profile_detail_other").contains(s)) {
            return
        }
        trackingPreference.add("scroll_view_profile_detail_other", s)
        trueViewTracking.track(getEventJourney(), "scroll_view_profile_detail_other", s)

    }

    /**
     * Matches "evt_ref" exactly; with no arguments the null result makes equals false.
     */
    private fun isInboxStack(): Boolean {
        return arguments?.getString("evt_ref", "").equals("inbox-interest_stack")
    }

    /**
     * True only for the two exact "evt_ref" values checked below; any other value or a missing key
     * gives false.
     */
    private fun isMyGalneRio(): Boolean {
        val eventReq = arguments?.getString("evt_ref", "")
        return (eventReq == "matches-most_preferred_unviewed_stack" || eventReq == "matches-preferred_unviewed_stack")
    }

    /**
     * Moves on only when not on the last page, no change is in progress and the fragment was not
     * paused. Both branches clear autoMoving and call scrollPagerSlowly; the else branch also
     * clears pageChanging and paused so a later auto move is not blocked.
     */
    private fun advancePage() {
        val pager = binding.viewpager ?: return

        if (currentPosition < pageIds.size - 1 && !isPageChanging() && !isPausedState()) {
            pager.setCurrentItem(currentPosition + 1,true)
            scrollPagerSlowly()
            autoMoving = false
        } else {
            setPageChanging(false)
            autoMoving = false
            setPaused(false)
            scrollPagerSlowly()
        }
    }

    private fun setPageChanging(b: Boolean) {
        pageChanging = b
    }

    /**
     * Runs only when "auto_move_enable" exists and is true and no move is pending. Example: a
     * stored "auto_move_duration" of 2000 schedules advancePage after 2600 ms. pageChanging is
     * cleared first, so only a selection or pause during the delay stops the move.
     */
    private fun autoMovePages() {
        if(PreferenceUtil.getInstance(requireContext()).hasContainedPreferenceKey("auto_move_enable") && !autoMoving && PreferenceUtil.getInstance(requireContext()).getBooleanPreference("auto_move_enable")) {

            autoMoving = true
            setPageChanging(false)
            ViewUtils.changePagerScroller(600, binding.viewpager)

            if(PreferenceUtil.getInstance(requireContext()).hasContainedPreferenceKey("auto_move_duration")){
                // With the duration key present the delay is the stored duration plus 600 ms; without
                // it the delay is 3000 ms.
                ViewUtils.postDelayed (PreferenceUtil.getInstance(requireContext()).getPreferenceInt("auto_move_duration") + getAutoMoveDelay() ) {
                advancePage()

                }
            }else{
                ViewUtils.postDelayed (3000 ) {
                    advancePage()

                }
            }
        }
    }

    /**
     * Added only to a stored "auto_move_duration"; the fallback delay of 3000 ms does not include
     * it.
     */
    private fun getAutoMoveDelay():Long{
        return 600
    }

    private fun showProfileMenu(profileOptions: MutableList<ProfileMenu>) {
        val optionBottomSheet = ProfileOptionBottomSheet()
        optionBottomSheet.showMenu(profileOptions, childFragmentManager, listener = actionHandler)
    }

    /**
     * Each param becomes a string extra, and request code 111 brings the result back to
     * onActivityResult.
     */
    private fun openReportMisuse(params: Map<String, String>) {
        val reportMisuseActivity = Intent(activity, ReportMisuseActivity::class.java)
        for (entry in params.entries) {
            reportMisuseActivity.putExtra(entry.key, entry.value)
        }
        startActivityForResult( reportMisuseActivity,111)
    }

    fun setComingFromMatchScreenZalveTia(comingFromMatchScreenZalveTia: Boolean) {
        this.isComingFromMatchScreenZalveTia = comingFromMatchScreenZalveTia
    }

    fun setProfileId(profileId: String?) {
        this.profileId = profileId
    }

    fun setPendingPosition(position: Int?) {
    }

    fun setSourceProfileId(sourceProfileId: String?) {
        this.sourceProfileId = sourceProfileId
    }

    fun getSourceProfileId(): String? {
        return sourceProfileId
    }

    fun setExcludedProfileIds(excludedProfileIds: List<String>?) {
        this.excludedProfileIds = excludedProfileIds
    }

    fun setStatic(static: Boolean) {
        this.isStatic = static
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    private fun getFragmentViewModel(): FragmentViewModel? {
        return fragmentViewModelHolder
    }

    /**
     * Finishes only in the inbox stack for received_inbox or received_filtered_out, with
     * RESULT_CANCELED and "inbox_profile_action" set to the action.
     */
    private fun finishWithInboxAction(action: String) {
        if(action.equals("block") || action.equals("report")) {
            val isInboxStack = isInboxStack()
            val isFromInbox =
                (currentProfileType == ProfileTypeConstants.received_inbox || currentProfileType == ProfileTypeConstants.received_filtered_out)
            if (isInboxStack && isFromInbox) {
                val intent = Intent()
                intent.putExtra("inbox_profile_action", action)
                activity?.setResult(Activity.RESULT_CANCELED, intent)
                activity?.finish()
            }
        }
    }

    /**
     * In the two "evt_ref" stacks, returns RESULT_OK with the action and the current profileId
     * before finishing.
     */
    private fun finishWithMatchesAction(action: String) {
        if(action.equals("block") || action.equals("report")) {
            val isMyGalneRio = isMyGalneRio()
            if (isMyGalneRio) {
                val intent = Intent()
                intent.putExtra("my_matches_stack_action", action)
                intent.putExtra("profile_id", profileId)
                activity?.setResult(Activity.RESULT_OK,intent)
                activity?.finish()
            }
        }
    }

    /**
     * Always returns true; its only other effect is finishing the host with a result in the inbox
     * or matches stacks. Example: ACCEPT in the inbox stack for received_inbox finishes with
     * result 254, and the later matches check does not apply there.
     */
    override fun canPerformAction(action: ACTIONS): Boolean {

        if (isInboxStack() && (currentProfileType == ProfileTypeConstants.received_inbox || currentProfileType == ProfileTypeConstants.received_filtered_out)) {
            finishWithInboxResult(action)
        }

        if (isMyGalneRio()) {
            finishWithMatchesResult(action)
        }
        return true
    }

    private fun finishWithInboxResult(action: ACTIONS) {
        val isInboxStack = isInboxStack()
        val isFromInbox =
            (currentProfileType == ProfileTypeConstants.received_inbox || currentProfileType == ProfileTypeConstants.received_filtered_out)

        if (isInboxStack && isFromInbox) {
            when (action) {
                ACTIONS.DECLINE, ACTIONS.ACCEPT -> {
                    val intent = Intent()
                    // The ordinal is sent, so the value depends on the order of constants in
                    // ACTIONS.
                    intent.putExtra("inbox_response_action", action.ordinal)
                    activity?.setResult(254, intent)
                    activity?.finish()
                }
                else -> {}
            }
        }

    }

    /**
     * Only CONNECT and ACCEPT finish here, sending the constant's name together with profileId;
     * other actions leave the host open.
     */
    private fun finishWithMatchesResult(action: ACTIONS) {
        val isMyGalneRio = isMyGalneRio()

        if (isMyGalneRio) {
            when (action) {
                ACTIONS.CONNECT, ACTIONS.ACCEPT -> {
                    val intent = Intent()
                    intent.putExtra("my_matches_stack_action", action.name)
                    intent.putExtra("profile_id", profileId)
                    activity?.setResult(Activity.RESULT_OK,intent)
                    activity?.finish()
                }
                else -> {}
            }
        }
    }

    /**
     * Lets callers test the lateinit hook without triggering the uninitialized-property exception.
     */
    fun hasExternalPageListener(): Boolean {
        return ::externalPagelistener.isInitialized
    }

}
