/*
 * Hosts a ViewPager of profile pages and connects whichever child page is selected to the toolbar,
 * the app bar, the touch gestures and the action callbacks. onCreate reads the arguments and calls
 * injectDependencies. onViewCreated then attaches the adapter and the page listener, and starts
 * observing the view model. carouselData fills sections with profile ids, and state events scroll
 * the pager. Each page selection goes through onPageChanged: the old fragment is unbound, the new
 * one is bound, the app-bar padding is recomputed and the selection is reported to the activity
 * and the view model. The flags allowNext, userVisible and isAutoMoving are shared with the
 * delayed auto-advance after a connect. Two timers trigger tracking at most once per profile id.
 */
package com.zalvara.android.ui.profile.pager

import android.annotation.SuppressLint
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
import androidx.viewpager.widget.ViewPager
import app.profile.pager.ProfileDetailState
import app.profile.pager.ProfileDetailViewModel
import app.profile.pager.ScrollToItemState
import app.profile.pager.ScrollToNextState
import app.profile.pager.ErrorState
import app.relationship.ExperimentGate
import app.tracking.AnalyticsTracker
import app.profile.viewmodel.ProfileOptionsVisibilityState
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ActionStateListener
import app.profile.detail.BasePagerAdapter
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.ReportMisuseInput
import app.profile.detail.OkClickListener
import profiledetail.ProfileSwipeListener
import com.google.android.material.appbar.AppBarLayout
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.ViewUtils
import com.zalvara.android.utils.extensions.toMap
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking
import databinding.FragmentPagerBinding
import app.rating.AppRatingLauncher
import viewcache.ViewedCardsCache
import eventtracking.TrackingView
import actionevent.ActionEventHandler
import kotlin.math.abs

/**
 * F is the page fragment type. Subclasses supply the view model and the adapter. The class itself
 * serves the pages as their interaction, next/previous and hidden-profile callback, and acts as
 * the click listener for the toolbar and close buttons.
 */
@SuppressLint("FragmentLiveDataObserve")
abstract class BaseDRPagerFragment2<F : BaseDRFragment2> : BaseFragment(),
    BaseDRFragment2.OnFragmentInteractionListener, View.OnClickListener,
    ActionStateListener<Resource<ActionResponse>>,
    BaseDRFragment2.ICanMoveToNextPrev, BaseDRFragment2.ICheckProfileHiddenCallback {
    abstract val viewModel: ProfileDetailViewModel
    abstract val pagerAdapter: BasePagerAdapter

    /**
     * Assigned in onCreateView. Every view-related method below reads it, so none of them may run
     * before the view exists.
     */
    lateinit var binding: FragmentPagerBinding

    /**
     * Read from the "profileId" argument and passed to loadProfiles. onPhotoRequestDone also
     * compares against it, so only the initially opened profile can release the postponed enter
     * transition.
     */
    var profileId: String? = null
    /**
     * Read from the "list" argument and passed unchanged to loadProfiles. The pager itself pages
     * over sections, not over this list.
     */
    var profileIds: List<String>? = null
    /**
     * Set from the "profileType" argument in onCreate. Without arguments it stays uninitialised,
     * and the first read in observeViewModel would throw.
     */
    lateinit var currentProfileType: ProfileTypeConstants
    var isStatic = false
    /**
     * false means the next page selection is not reported as a swipe. The previous and next
     * buttons reset it, so a page change caused by a button is not counted as a swipe.
     */
    var firstSwipeDone = false
    /**
     * Index into sections for the selected page. onPageChanged and ScrollToItemState write it; the
     * timers, the menus and the option icon read it.
     */
    var currentPosition = 0
        private set
    /**
     * Auto-advance proceeds only while this stays false. A page selection, a button press or
     * onPause sets it to true and so cancels a pending auto move.
     */
    protected var allowNext = false
    var currentFragment: F? = null

    /**
     * Raised by onProfileHidden and consumed by moveToNext. A normal page selection drops it, so a
     * hide followed by manual paging does not jump one page further.
     */
    private var pendingMoveToNext = false
    lateinit var tracker: AnalyticsTracker
    lateinit var appRatingLauncher: AppRatingLauncher

    lateinit var preferenceHelper: AppPreferenceHelper

    private var profileViewTimer: CountDownTimer? = null
    private var autoMoveTimer: CountDownTimer? = null
    /**
     * Like allowNext, a true value stops onAutoMoveNext from advancing. startAutoMove clears it
     * and onPause sets it.
     */
    protected var userVisible = false
    /**
     * Limits the "profile_scroll" event to once per page. The page listener resets it on every
     * selection.
     */
    private var isScrolling = false

    lateinit var casePremiumProfileAutoMove: ExperimentBucket

    lateinit var zalveTiaCase: ExperimentGate

    lateinit var truvuNewtackingCase: TruVuNewTrackingCase

    lateinit var trackingPreference: ViewedCardsCache

    lateinit var trueViewTracking: TrueViewTracking

    /**
     * Prevents a second auto move from being scheduled while one is still pending. onAutoMoveNext
     * clears it on both of its paths.
     */
    var isAutoMoving = false
    private var isScrollHandled = false

    fun setArgPosition(position: Int?) {}
    abstract fun injectDependencies()

    /**
     * lazy caches the first value read. The height is therefore measured once, when
     * updateAppBarPadding first needs it, and is never re-read.
     */
    val toolbarHeight by lazy { binding.toolbarLayout.appBar.height }

    /**
     * Maps profile id to whether the options icon should show. onActionStateReceived2 fills it,
     * and updateOptionVisibility leaves the icon unchanged for ids with no entry.
     */
    val profileOptionVisibility = mutableMapOf<String, Boolean>()
    /**
     * Profile ids in pager order. updateProfileIds replaces the contents in place, so the list
     * object that other code holds stays the same.
     */
    val sections: MutableList<String> by lazy { mutableListOf<String>() }

    /**
     * Only a fragment with an initialised binding receives the app-bar listener, the gesture
     * detectors and both callbacks. The options button is hooked up in every case. onPageChanged
     * unbinds the previous fragment first, so the offset listener is not registered twice on it.
     */
    open fun bindFragment(fragment: F?) {
        if (fragment != null && fragment.isBindingInitialized()) {
            fragment.binding.appBarLayout.addOnOffsetChangedListener(appBarListener)
            attachGestureDetector(fragment.binding.profileCard)
            attachGestureDetector(fragment.binding.recyclerView)
            fragment.actionResponseCallback = this
            updateOptionVisibility()
            fragment.setMoveToNextCallback(this)
        }
        binding.toolbarLayout.optionsButton.setOnClickListener(this)
    }

    /**
     * Removes only the app-bar listener and the action callback. Touch listeners are replaced the
     * next time attachGestureDetector runs on the same view.
     */
    open fun unbindFragment(fragment: F?) {
        if (fragment != null) {
            fragment.binding.appBarLayout.removeOnOffsetChangedListener(appBarListener)
            fragment.actionResponseCallback = null
        }
    }

    /**
     * Used to run the app-bar offset handling on a later pass of this thread's message queue
     * instead of inside the layout or offset callback.
     */
    private val handler = Handler()

    private val themeColorDrawable by lazy {
        ColorDrawable(ContextCompat.getColor(requireContext(), R.color.app_theme_color))
    }

    /**
     * Optional. hasExternalListener checks isInitialized before the page listener invokes it, so
     * hosts that never call setListener do not crash.
     */
    lateinit var externalPagelistener: ((Int) -> Unit)
    lateinit var mActionResponseListener: ((ActionResponse) -> Unit)

    /**
     * Makes sure the postponed enter transition is resumed and the fragment bound only once, even
     * if several photo loads report back.
     */
    private var hasSharedElementShown = false

    enum class AppbarState {
        COLLAPSED, EXPANDED
    }

    /**
     * The shared-element callback is registered before the adapter is attached, so it is already
     * in place when the transition first maps elements.
     */
    protected open fun setupViewPager() {
        setupSharedElementCallback()
        binding.viewpager.adapter = pagerAdapter
    }

    private var sharedElementCallback: SharedElementCallback? = null

    /**
     * While a shared-element transition maps its views, the page at currentPosition is resolved
     * through the adapter and bound as the current fragment. The callback is registered for both
     * enter and exit, so this also happens when the activity returns.
     */
    private fun setupSharedElementCallback() {
        sharedElementCallback = object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                element: MutableMap<String, View>?
            ) {
                super.onMapSharedElements(names, element)
                try {
                    (pagerAdapter.instantiateItem(
                        binding.viewpager,
                        currentPosition
                    ) as BaseDRFragment2?)?.let { fragment ->
                        currentFragment = fragment as F
                        getTAG() + ("onMapSharedElements: ${fragment.profileId}/names$names element $element")
                        bindFragment(currentFragment)
                    }
                } catch (e: Exception) {
                    // A failure to resolve or bind the page is only reported as an exceptions
                    // event. The transition goes on without a bound fragment.
                    tracker.track(mapOf("event_type" to TrackableEvent.exceptions.toString(),
                        "extras" to Log.getStackTraceString(e)))
                }
            }
        }

        // If the fragment is not attached to an activity, no callback is registered.
        activity?.apply {
            setEnterSharedElementCallback(sharedElementCallback)
            setExitSharedElementCallback(sharedElementCallback)
        }
    }

    /**
     * Acts only for the profile the pager was opened with, and only the first time. The binding
     * and the transition start are deferred until the shared view is about to draw, so the
     * transition begins with the photo in place.
     */
    override fun onPhotoRequestDone(sharedElement: View, profileId: String) {
        if (this.profileId == profileId && !hasSharedElementShown) {
            hasSharedElementShown = true
            sharedElement.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    getTAG() + ("shared element: end $sharedElement $profileId")
                    // The listener removes itself on the first pre-draw. Without this, the enter
                    // transition would be started again on every frame.
                    sharedElement.viewTreeObserver.removeOnPreDrawListener(this)
                    updateCurrentFragment()
                    activity?.supportStartPostponedEnterTransition()
                    return true
                }
            })
        }
    }

    /**
     * A cast or adapter failure is printed and swallowed, and currentFragment keeps its previous
     * value.
     */
    private fun updateCurrentFragment() {
        try {
            currentFragment = pagerAdapter.instantiateItem(binding.viewpager, currentPosition) as F
            bindFragment(currentFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters. The adapter must exist before the page listener and the observers can
     * cause scrolling through setCurrentItem.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        setupPager()
        observeViewModel()
    }

    /**
     * Loading is requested first, and the observers are tied to the view lifecycle, so they stop
     * with the view.
     */
    private fun observeViewModel() {
        viewModel.loadProfiles(currentProfileType, profileId, profileIds, isStatic, getEventJourney())
        viewModel.carouselData.observe(viewLifecycleOwner) { ids ->
            ids?.let { updateProfileIds(it) }
        }
        viewModel.state.observe(viewLifecycleOwner) { pagerAction ->
            pagerAction?.let { onPagerEffect(it) }
        }

        viewModel.navigationIconState.observe(viewLifecycleOwner) { viplist->
            viplist?.let {
                updateIndicator(it.left, it.right)
            }
        }

        viewModel.getDetailState().observe(viewLifecycleOwner){ actionEvent->
            actionEvent?.let {
                val response = (actionEvent.result as? ActionResponse)
                // A CONNECT result for a member who is not premium is not handled here. Every
                // other result goes to ActionEventHandler with the current appBarDelay: 350 when
                // the app bar is collapsed, 520 otherwise.
                if (response?.actions == ACTIONS.CONNECT && preferenceHelper.isMemberPremium().not())
                {
                    //skip
                } else {
                    ActionEventHandler.handle(context, actionEvent, appBarDelay)
                }
            }
        }
    }

    /**
     * Replaces the page ids and tells the adapter to rebuild. currentPosition is not adjusted, so
     * it may point past the end of a shorter list.
     */
    private fun updateProfileIds(list: List<String>) {
        sections.apply {
            clear()
            addAll(list)
        }
        getTAG() + ("updated:${list.size} $list")
        notifyAdapterChanged()
    }

    private fun isAllowNext() = allowNext

    private fun setupPager() {
        with(binding.viewpager) {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // onPageChanged runs first, so currentPosition and currentFragment are already
                // updated when tracking and the timers read them.
                override fun onPageSelected(position: Int) {
                    onPageChanged(position)
                    if (!truvuNewtackingCase.isNewProfileDetailTrackingEnabled())
                        onSwipeTracking()
                    hideTitle()
                    if (hasExternalListener())
                        externalPagelistener.invoke(position)
                    isScrolling = false
                    // With the new tracking enabled, a profile counts as scrolled past after 1 s
                    // and as viewed after 5 s. Selecting another page restarts both timers, so a
                    // page left within 1 s records neither. The lambdas read currentPosition when
                    // the timer finishes, not when it starts.
                    if (truvuNewtackingCase.isNewProfileDetailTrackingEnabled()) {
                        startAutoMoveTimer {
                            trackPastProfileDetail(sections[currentPosition])
                        }
                        startProfileViewTimer {
                            trackViewProfileDetail(sections[currentPosition])
                        }
                    }
                    allowNext = true
                    pendingMoveToNext = false
                }
            })
        }

        with(binding.navigationLayout)
        {
            // Resetting firstSwipeDone means the onPageSelected triggered by this button is not
            // reported as a swipe by onSwipeTracking.
            previousButton.setOnClickListener {
                firstSwipeDone = false
                allowNext = true
                movePrev()
                if (!truvuNewtackingCase.isNewProfileDetailTrackingEnabled())
                    trackNextClick()
            }
            nextButton.setOnClickListener {
                firstSwipeDone = false
                allowNext = true
                moveNext()
                if (!truvuNewtackingCase.isNewProfileDetailTrackingEnabled())
                    trackNextClick()
            }
        }

        binding.toolbarLayout.backButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
    }

    open fun hideTitle() {
        binding.toolbarLayout.nameText.visibility = View.GONE
    }

    /**
     * Setting currentItem fires onPageSelected, which does the actual update. At position 0
     * nothing happens.
     */
    private fun movePrev() {
        if (currentPosition > 0)
            binding.viewpager.currentItem = currentPosition - 1
    }

    /**
     * Upper bound check: with 3 sections and currentPosition 2, the call does nothing.
     */
    private fun moveNext() {
        if (currentPosition < sections.size - 1) {
            binding.viewpager.currentItem = currentPosition + 1
        }
    }

    private fun notifyAdapterChanged() = pagerAdapter.notifyDataSetChanged()

    /**
     * Acts only after onProfileHidden has set pendingMoveToNext. The flag is cleared
     * whether or not a next page exists.
     */
    override fun moveToNext() {
        if (pendingMoveToNext) {
            with(binding.viewpager) {
                val adapter = adapter
                // The bound comes from the adapter count rather than from sections, so the pager's
                // own page count decides whether a next page exists.
                if (adapter != null && currentPosition < adapter.count - 1) {
                    setCurrentItem(currentPosition + 1, true)
                }
            }
            pendingMoveToNext = false
        }
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.PROFILE
    }

    override fun getProfileType(): ProfileTypeConstants {
        return currentProfileType
    }

    /**
     * The old fragment is unbound before currentFragment is replaced, otherwise its listeners
     * would stay attached. If the adapter returns something other than BaseDRFragment2, the
     * previous fragment is bound again. The position must be a valid index into sections.
     */
    fun onPageChanged(position: Int) {
        getTAG() + ("current position is: $position")
        currentPosition = position
        unbindFragment(currentFragment)
        if (pagerAdapter.instantiateItem(binding.viewpager, currentPosition) is BaseDRFragment2) {
            currentFragment = pagerAdapter.instantiateItem(binding.viewpager, currentPosition) as F
        }
        bindFragment(currentFragment)
        // Passing null only recomputes the app-bar padding and title state; no collapse or expand
        // handling is triggered.
        setAppbarState(null)
        notifyProfileSelected(sections[position], position)
        viewModel.onProfileSelected(position, currentProfileType)
    }

    /**
     * The selected id and position are sent only when the host activity implements
     * ProfileSwipeListener.
     */
    private fun notifyProfileSelected(profileId: String, position: Int) {
        if (activity is ProfileSwipeListener) {
            val listener = activity as ProfileSwipeListener
            val bundle = Bundle()
            bundle.putString("profile_id", profileId)
            bundle.putInt("selected_position", position)
            listener.onProfileSwiped(bundle)
        }
    }

    /**
     * Shows the current page's display name in the toolbar. applyAppBarOffset calls it once the
     * name has scrolled under the toolbar.
     */
    open fun showProfileTitle() {
        binding.toolbarLayout.nameText.text = currentFragment?.profileDisplayName
        binding.toolbarLayout.nameText.visibility = View.VISIBLE
    }

    protected fun updateIndicator(isLeftVisible: Boolean, isRightVisible: Boolean) {
        binding.navigationLayout.arrowsView.updateArrows(isLeftVisible, isRightVisible)
    }

    /**
     * Does nothing until the current fragment's binding exists, because updateAppBarPadding
     * measures views inside that binding.
     */
    private fun setAppbarState(state: AppbarState?) {
        currentFragment?.apply {
            if (isBindingInitialized()) {
                updateAppBarPadding()
                state?.let { handleAppbar(it) }
            }
        }
    }

    private fun handleAppbar(state: AppbarState) {}

    /**
     * When currentPosition is outside sections, a testing event is sent instead of changing the
     * icon. For example, position 4 with 3 sections sends "PDPAGER_IOB_4/3".
     */
    open fun updateOptionVisibility() {
        if (currentPosition < sections.size) {
            val available = profileOptionVisibility[sections[currentPosition]] ?: return
            binding.toolbarLayout.optionsIcon.visibility =
                if (available) View.VISIBLE else View.GONE
        } else {
            val extras = mapOf(
                "event_type" to TrackableEvent.testing.toString(),
                "action" to "PDPAGER_IOB_$currentPosition/${sections.size}",
            )
            tracker.track(extras)
        }
    }

    private fun showProfileOptions(
        list: List<ProfileMenu>
    ) {
        ProfileOptionBottomSheet().showMenu(
            list, childFragmentManager, listener = ::handleProfileAction
        )
    }

    /**
     * Report, block and the three invite actions are handled here against the current fragment.
     * Any other action string goes to viewModel.performAction. Without a current profile, report
     * and block do nothing.
     */
    private fun handleProfileAction(action: String) {
        when (action) {
            "report" -> currentFragment?.currentProfile?.let {
                showReportMisuse(
                    BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(it.basic.displayName))
                )
            }
            "block" -> handleBlock()
            "cancel" -> currentFragment?.relationshipViewModel?.cancelInvite()
            "decline" -> currentFragment?.relationshipViewModel?.declineInvite()
            "remind" -> currentFragment?.relationshipViewModel?.remind()
            else -> {
                viewModel.performAction(action)
            }
        }
    }

    /**
     * Confirming with willReportLater opens the report screen with block parameters. Otherwise the
     * block is dispatched directly, using the profile captured when the dialog was built.
     */
    private fun handleBlock() {
        currentFragment?.currentProfile?.let { profile ->
            BlockDialogBuilder.createBlockDialog(this@BaseDRPagerFragment2.requireActivity(),
                null,
                object : OkClickListener() {
                    override fun onConfirm(willReportLater: Boolean) {
                        if (willReportLater) {
                            currentFragment?.currentProfile?.apply {
                                showReportMisuse(
                                    BlockDialogBuilder.getBlockParams(ReportMisuseInput(basic.displayName))
                                )
                            }
                        } else {
                            viewModel.dispatchAction(
                                actionType = "block",
                                options = BlockDialogBuilder.getBlockParams(ReportMisuseInput(profile.basic.displayName)).toMutableMap(),
                                isActionEventRequired = false,
                                viewText = ""
                            )
                        }
                    }
                }).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentProfileType = ProfileTypeConstants.valueOf(
                it.getString("profileType", "")
            )
            profileId = it.getString("profileId")
            // getInt returns 0 when "position" is absent.
            setArgPosition(it.getInt("position"))
            profileIds = it.getStringArrayList("list")
            isStatic = it.getBoolean("static", false)
        }
        injectDependencies()
    }

    /**
     * The two once-per-profile tracking sets are cleared each time the view is created, so every
     * new view can track each profile again.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPagerBinding.inflate(inflater, container, false)
        trackingPreference = ViewedCardsCache.getInstance(binding.root.context)
        trackingPreference.reset("scroll_past_profile_detail_dr")
        trackingPreference.reset("scroll_view_profile_detail_dr")
        return binding.root
    }

    /**
     * ScrollToItemState jumps without animation and sets currentPosition first, so
     * notifyProfileSelected reads the right id even if the jump fires no page selection.
     * ScrollToNextState uses the delayed auto move only for a CONNECT action in bucket B;
     * otherwise it advances immediately.
     */
    private fun onPagerEffect(pagerAction: ProfileDetailState) {
        getTAG() + (": $pagerAction")
        when (pagerAction) {
            is ScrollToItemState -> {
                currentPosition = pagerAction.position
                binding.viewpager.setCurrentItem(pagerAction.position, false)
                notifyProfileSelected(sections[currentPosition], currentPosition)
            }
            is ScrollToNextState -> {
                if (casePremiumProfileAutoMove == ExperimentBucket.B && pagerAction.action == ACTIONS.CONNECT.toString()) {
                    startAutoMove()
                } else {
                    moveNext()
                }
            }
            is ErrorState -> {
                showAlertPopup(
                    pagerAction.msg,
                    title = pagerAction.title)
            }
            else -> {}
        }
    }

    /**
     * The first selection after start or after a button press only sets the flag. Later selections
     * report "profile_view_on_swipe", and only if the view model is a TrackingView.
     */
    private fun onSwipeTracking() {
        if (firstSwipeDone) {
            if (viewModel is TrackingView) viewModel.trackEvent("profile_view_on_swipe")
        } else firstSwipeDone = true
    }

    private fun trackNextClick() {
        if (viewModel is TrackingView) viewModel.trackEvent("profile_view_on_next")
    }

    /**
     * Each profile id is reported at most once per tracking key until onCreateView resets the
     * cache. The id is stored before it is sent.
     */
    private fun trackViewProfileDetail(profileId: String) {
        val isAlreadyTracked = trackingPreference.getIds("scroll_view_profile_detail_dr").contains(profileId)
        if(isAlreadyTracked) return
        trackingPreference.add("scroll_view_profile_detail_dr", profileId)
        trueViewTracking.track(getEventJourney(), "scroll_view_profile_detail_dr", profileId)
    }

    private fun trackPastProfileDetail(profileId: String) {
        val isAlreadyTracked = trackingPreference.getIds("scroll_past_profile_detail_dr").contains(profileId)
        if(isAlreadyTracked) return
        trackingPreference.add("scroll_past_profile_detail_dr", profileId)
        trueViewTracking.track(getEventJourney(), "scroll_past_profile_detail_dr", profileId)
    }

    /**
     * Cancels both timers, so their tracking callbacks cannot fire after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        profileViewTimer?.cancel()
        autoMoveTimer?.cancel()
    }

    /**
     * Setting both flags makes a pending onAutoMoveNext take its reset branch, so leaving the
     * screen stops the advance.
     */
    override fun onPause() {
        super.onPause()
        allowNext = true
        userVisible = true
    }

    /**
     * Runs only when the "auto_move_enable" preference exists and is true, and no auto move is
     * pending. The slower 600 scroller makes the advance visible. The delay is auto_move_duration
     * plus autoMoveDelay: a stored 2000 for a non-premium member gives 3000 ms, and a missing
     * duration gives a fixed 3000 ms.
     */
    private fun startAutoMove() {
        if (PreferenceUtil.getInstance(requireContext()).hasContainedPreferenceKey("auto_move_enable") &&
            !isAutoMoving && PreferenceUtil.getInstance(requireContext()).getBooleanPreference("auto_move_enable")) {
            isAutoMoving = true
            userVisible = false
            allowNext = false
            ViewUtils.changePagerScroller(600, binding.viewpager)
            if (PreferenceUtil.getInstance(requireContext())
                    .hasContainedPreferenceKey("auto_move_duration")
            ) {
                ViewUtils.postDelayed((PreferenceUtil.getInstance(requireContext())
                    .getPreferenceInt("auto_move_duration") + autoMoveDelay())) {
                    onAutoMoveNext()
                }
            } else {
                ViewUtils.postDelayed(3000L) { onAutoMoveNext() }
            }
        }
    }

    /**
     * Premium members get no extra wait. Everyone else waits an additional 1000 ms.
     */
    private fun autoMoveDelay() = if (preferenceHelper.isMemberPremium()) 0L else 1000L

    /**
     * Advances only if a next page exists and neither allowNext nor userVisible was set since
     * startAutoMove. The scroller goes back to 100 after 800 ms, which leaves the slow smooth
     * scroll time to finish. Either way, isAutoMoving is cleared so a later connect can start a
     * new move.
     */
    private fun onAutoMoveNext() {
        binding.viewpager?.apply {
            if (currentPosition < sections.size - 1 && !isAllowNext() && !isUserVisible()) {
                setCurrentItem(currentPosition + 1, true)
                ViewUtils.postDelayed(800) {
                    ViewUtils.changePagerScroller(100, binding.viewpager)
                }
                isAutoMoving = false
            } else {
                allowNext = false
                userVisible = false
                isAutoMoving = false
                ViewUtils.postDelayed(800) {
                    ViewUtils.changePagerScroller(100, binding.viewpager)
                }
            }
        }
    }

    /**
     * A single-shot 5 s timer; ticks are ignored. Starting it again cancels the previous run, so
     * only the latest callback fires.
     */
    fun startProfileViewTimer(callback: () -> Unit) {
        profileViewTimer?.cancel()
        profileViewTimer = object : CountDownTimer(5000, 100) {
            override fun onFinish() {
                callback.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }.start()
    }

    /**
     * Same pattern as startProfileViewTimer, with a 1 s duration.
     */
    fun startAutoMoveTimer(callback: () -> Unit) {
        autoMoveTimer?.cancel()
        autoMoveTimer = object : CountDownTimer(1000, 100) {
            override fun onFinish() {
                callback.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }.start()
    }

    /**
     * Every listener callback returns false, so the detector watches the touches without consuming
     * them and the view still scrolls normally.
     */
    private fun attachGestureDetector(view: View?) {
        val mGestureDetectorCompat = GestureDetector(
            view?.context,
            object : GestureDetector.OnGestureListener {
                override fun onShowPress(e: MotionEvent?) {}

                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    return false
                }

                override fun onDown(e: MotionEvent?): Boolean {
                    return false
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    isScrollHandled = true
                    // Vertical steps of 10 px or less are ignored. The first larger step on a page
                    // sends "profile_scroll", and isScrolling then blocks repeats until the next
                    // page selection.
                    if (Math.abs(distanceY) > 10 && !isScrolling) {
                        viewModel.trackEvent("profile_scroll")
                        isScrolling = true
                    }
                    return false
                }

                override fun onLongPress(e: MotionEvent?) {}

            })
        view?.setOnTouchListener { _, event ->
            mGestureDetectorCompat.onTouchEvent(event)
        }
    }

    // Measures how far the name section's bottom is below the toolbar's bottom.
    private fun updateAppBarPadding() {
        val fragment = currentFragment ?: return
        binding.toolbarLayout.apply {
            val i = IntArray(2)
            val height = fragment.binding.profileCard.binding.tvName.height.takeIf { it > 0 }?.also {
                fragment.binding.profileCard.binding.tvName.getLocationOnScreen(i)
            }
            // Before tvName has a height, 1000 is used and the screen offset stays 0. Example: a
            // name 60 tall at y 400 gives 460; a toolbar at y 50 with height 150 gives 200; yDiff
            // is 260, so the title stays hidden.
            val fullSectionHeight = (height ?: 1000) + i[1]
            val toolbarY = IntArray(2).also { binding.toolbarLayout.appBar.getLocationOnScreen(it) }[1] + toolbarHeight
            val yDiff = fullSectionHeight - toolbarY
            postAppBarOffset(yDiff)
        }
    }

    /**
     * Posting defers the title and visibility changes to a later pass of the message queue instead
     * of running them inside the measuring call.
     */
    private fun postAppBarOffset(yDiff: Int) {
        handler.post {
            applyAppBarOffset(yDiff, this)
        }
    }

    /**
     * yDiff <= 0 means the name's bottom has reached or passed the toolbar's bottom. The title
     * then shows in the toolbar and the page is told it is not user-visible in the card sense. The
     * opposite holds for a positive yDiff. A null reference skips everything.
     */
    private fun applyAppBarOffset(yDiff: Int, weakRef: BaseDRPagerFragment2<F>?) {
        weakRef?.let { ref ->
            if (yDiff <= 0) {
                ref.showProfileTitle()
                ref.currentFragment?.let { fragment ->
                    fragment.updateUserVisible(true)
                    ZalvaraUtils.showLog("DRRedesign", "UP")
                }
            } else {
                ref.hideTitle()
                ref.currentFragment?.let { fragment ->
                    fragment.updateUserVisible(false)
                    ZalvaraUtils.showLog("DRRedesign", "DOWN")
                }
            }
        }
    }

    /**
     * The app bar counts as collapsed only when the absolute offset equals totalScrollRange. With
     * range 600, offset -600 is collapsed and gets delay 350; offset -599 counts as expanded and
     * gets 520. Each offset change also recomputes the padding.
     */
    private val appBarListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                //collapsed
                setAppbarState(AppbarState.COLLAPSED)
                appBarDelay = 350
            } else {
                //expanded
                setAppbarState(AppbarState.EXPANDED)
                appBarDelay = 520
            }
        }

    /**
     * Starts at the expanded value, and appBarListener keeps it in step with the app bar
     * afterwards.
     */
    private var appBarDelay = 520

    /**
     * The options button forwards to the profile card's onRetryClicked. Back and close first try
     * the app rating prompt, and the activity finishes with its transition only when no prompt was
     * launched.
     */
    override fun onClick(v: View?)
    {
        when (v?.id) {
            binding.toolbarLayout.optionsButton.id -> currentFragment?.binding?.profileCard?.viewModel?.onRetryClicked()
            binding.toolbarLayout.backButton.id,binding.closeButton.id->
            {
                if (appRatingLauncher.tryLaunch(childFragmentManager,getEventJourney(),requireActivity()).not())
                    activity?.supportFinishAfterTransition()
            }
        }
    }

    /**
     * Each map entry becomes a string extra on the report screen intent.
     */
    private fun showReportMisuse(data: Map<String, String>) {
        val intent = Intent(activity, ReportMisuseActivity::class.java)
        data.forEach { (key, value) ->
            intent.putExtra(key, value)
        }
        startActivityForResult(intent, REQUEST_REPORT_MISUSE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The report is dispatched only when the report screen returns REQUEST_REPORT_MISUSE as
        // its result code. All the intent's extras are sent on as options.
        if (requestCode == REQUEST_REPORT_MISUSE && resultCode == REQUEST_REPORT_MISUSE) {
            viewModel.dispatchAction(
                actionType = "report",
                options = data?.toMap()?.toMutableMap(),
                isActionEventRequired = false,
                viewText = ""
            )
        }
    }

    /**
     * A visibility state updates the options icon for that profile and returns false. A popup
     * state shows the menu and returns true. When zalveTiaCase is off for the current profile
     * type, view_similar_profile entries are taken out of the shown copy. Every other state
     * returns false.
     */
    override fun onActionStateReceived2(actionState: ProfileEffect, profileId: String): Boolean {
        if (actionState is ProfileOptionsVisibilityState) {
            profileOptionVisibility.put(profileId, actionState.available)
            updateOptionVisibility()
            return false
        } else if (actionState is PopupOptionsState) {
            val list = actionState.options.toMutableList()
            if (zalveTiaCase.isEnabledForProfileType(currentProfileType).not()) {
                actionState.options.forEachIndexed { index, it ->
                    if (it.action == "view_similar_profile")
                        list.removeAt(index)
                }
            }
            showProfileOptions(list)
            return true
        }
        return false
    }

    /**
     * Every action resource is passed on to the view model. The false return leaves the state
     * unclaimed here.
     */
    override fun onActionStateReceived(actionState: Resource<ActionResponse>): Boolean {
        getTAG() + ("onActionStateReceived: $actionState")
        viewModel.onResource(actionState)
        return false
    }

    protected fun isUserVisible() = userVisible

    fun hasExternalListener() = ::externalPagelistener.isInitialized

    fun setListener(listener: (position: Int) -> Unit) {
        externalPagelistener = listener
    }

    /**
     * Only marks the move. The advance itself happens when the page later calls moveToNext.
     */
    override fun onProfileHidden(){
        pendingMoveToNext = true
    }

    companion object {
        /**
         * Used both as the request code and as the expected result code in onActivityResult.
         */
        private const val REQUEST_REPORT_MISUSE = 111
    }


}
