/*
 * Shows the daily recommendations screen, switching between a profile pager and placeholder views
 * as the DailyRecommendationViewModel state changes. Each state goes through handleState: profile
 * states put a DRRedesignPagerFragment into fragDrContainer, and the other states build a
 * placeholder controller whose Scene enters fragDrPlaceHolder. Location capture, the near-me
 * priming layer and a one-time broadcast that opens the My Matches panel run beside this, keyed
 * off lastState. Injection in onCreate must run before any lazy view model is read, and
 * onViewCreated starts observing state and sets up location capture.
 */
package com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.Scene
import app.binding.FragmentDrRedesignBinding
import app.di3.InjectorHolder
import app.matches.list.ProfileListHelper
import app.relationship.experiment.AllowCapture
import app.tracking.AnalyticsTracker
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.patelshaadi.android.R
import com.zalvara.android.feature.dr_addons.DrAddOnType
import com.zalvara.android.feature.location_capture.LocationCaptureCallback
import com.zalvara.android.feature.location_capture.LocationStatusTracker
import com.zalvara.android.feature.location_capture.ZalvaraLocationCaptureHandler
import com.zalvara.android.model.daily_recommendation.DRRepo
import com.zalvara.android.model.daily_recommendation.DRStates
import com.zalvara.android.model.daily_recommendation.DRWorkScheduler
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.repo.counts.ProfileListCountRepo
import com.zalvara.android.repo.counts.CountsResult
import com.zalvara.android.tracking.LaunchType
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.main.PanelItemMapper
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.nearme.ICanGetVisibilityOfPrimingLayer
import com.zalvara.android.ui.matches.revamp.nearme.IRedirectToNearMeListing
import com.zalvara.android.ui.matches.revamp.nearme.LocationPermissionDeniedBottomSheetDialogFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocationCallbacks
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerViewModel
import com.zalvara.android.ui.matches.revamp.nearme.NearMeRetryListener
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton
import com.zalvara.android.utils.tracking.FirebaseTracking
import drplaceholders.NoRecommendationController
import drplaceholders.NoRecommendationWithSearchController
import drplaceholders.PlaceholderController
import drplaceholders.ViewedAllController
import drplaceholders.ViewedAllNowController
import executors.AppExecutors
import javax.inject.Inject
import launchtracking.AppLaunchTimer
import launchtracking.LaunchTypeTracker
import locationstatus.UpdateLocationCaptureStatus
import locationupdate.LocationViewModel
import permissions.PermissionHelper

class DRRedesignFragment : BaseFragment(), DRRedesignPagerFragment.Listener, LocationCaptureCallback,
    ProfileListHelper.Callback, NearMeLocationCallbacks, NearMeRetryListener,
    ICanGetVisibilityOfPrimingLayer {

    companion object

    private val logTag = "DRRedesignFragment"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the factory is read only after onCreate has injected it; reading it earlier throws
     * because viewModelFactory is lateinit.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            DailyRecommendationViewModel::class.java
        )
    }

    /**
     * Each captured or received location is pushed into this view model by handleLocation.
     */
    val locationViewModel: LocationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(LocationViewModel::class.java)
    }

    lateinit var binding: FragmentDrRedesignBinding

    /**
     * A single observer instance, registered against viewLifecycleOwner so it follows the view
     * rather than the fragment.
     */
    private val stateObserver = Observer<DRStates> { state -> handleState(state) }

    @Inject
    lateinit var matchesTabPositionUseCase: PanelItemMapper

    @Inject
    lateinit var trackerManager: AnalyticsTracker

    @Inject
    lateinit var helper: AppExecutors

    @Inject
    lateinit var drRepo: DRRepo

    @Inject
    lateinit var profileListCountRepo: ProfileListCountRepo

    private val emptyStateController by lazy {
        ViewedAllController(requireContext(), layoutInflater, viewModel, matchesTabPositionUseCase)
    }

    private lateinit var nearMePrimingLayerViewModel: NearMePrimingLayerViewModel

    /**
     * Created by showProfiles; onActivityResult, onActivityReenter and detachPager check
     * isInitialized first because reading it unset throws.
     */
    lateinit var mPagerFragmentFragment: DRRedesignPagerFragment

    /**
     * The list last passed to showProfiles; markSkipped and the pager listener index into it.
     */
    private var ids: List<String> = emptyList()
    /**
     * Forces the first ShowProfiles after a view is created to redraw, even when it equals
     * lastState.
     */
    private var firstLoadPending = false
    /**
     * In this file it is only ever set to true, so the priming check in handleState runs on the
     * first state this fragment instance receives.
     */
    var pagerReady = false
    /**
     * Used to skip redundant profile redraws and read by isViewedAllState.
     */
    var lastState: DRStates? = null
    /**
     * Keeps the permission-denied sheet to one showing per fragment instance.
     */
    private var locationDialogShown = false
    /**
     * False when profiles load at a position other than 0, so the first page callback marks
     * nothing as skipped.
     */
    private var firstItemShown = false

    /**
     * Set once a Loading state is seen and reported in every later DRLoaded event; it is not reset
     * here.
     */
    private var refreshRequested = false

    private lateinit var zalvaraLocationCaptureHandler: ZalvaraLocationCaptureHandler

    @Inject
    lateinit var zalvaraLocationTracker: LocationStatusTracker

    @Inject
    lateinit var allowCapture: AllowCapture

    @Inject
    lateinit var updateLocationCaptureStatus: UpdateLocationCaptureStatus

    /**
     * The placeholder scene and its controller, both torn down together by clearCurrentView.
     */
    private var currentScene: Scene? = null
    private var currentController: PlaceholderController? = null

    override fun getProfileType(): ProfileTypeConstants {
        return ProfileTypeConstants.daily_recommendations
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.DR
    }

    /**
     * Marks the last id as skipped (if canMarkAsSkip allows it), tells the view model everything
     * was seen and publishes a count of 0.
     */
    override fun onAllProfilesSeen() {
        markSkipped(ids.size - 1)
        viewModel.seenAllTodaysProfile()
        updateCount(0)
    }

    override fun getTAG(): String {
        return logTag
    }

    /**
     * Injection comes first because the priming view model below and the lazy view models all need
     * viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)
        nearMePrimingLayerViewModel =
            ViewModelProvider(this, viewModelFactory).get(NearMePrimingLayerViewModel::class.java)
        // The repository refresh runs off the main thread on AsyncTask's executor.
        AsyncTask.execute { drRepo.refresh() }
        DRWorkScheduler.deScheduleDRWorker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDrRedesignBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays hidden until a ShowProfiles state is drawn.
        binding.fragDrContainer.visibility = View.GONE
        viewModel.getState().observe(viewLifecycleOwner, stateObserver)
        // Set after observe is called, but LiveData only delivers once the view lifecycle is
        // started, so the flag is in place before the first state arrives.
        firstLoadPending = true
        trackAppLaunchCreated()
        setupLocationCapture()
    }

    /**
     * The cast fails if the fragment is not attached to an activity. The handler observes the view
     * lifecycle, and the permission callbacks it installs do nothing.
     */
    fun setupLocationCapture() {
        zalvaraLocationCaptureHandler = ZalvaraLocationCaptureHandler(
            activity as Activity,
            zalvaraLocationTracker,
            allowCapture,
            updateLocationCaptureStatus,
            this
        )
        viewLifecycleOwner.lifecycle.addObserver(zalvaraLocationCaptureHandler)
        getPermissionHelper().setCallback(object : PermissionHelper.PermissionCallback {
            override fun onPermissionGranted(requestCode: Int) {}
            override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {}
        })
    }

    /**
     * Both location paths end in handleLocation.
     */
    override fun onLocationCaptured(location: Location) {
        handleLocation(location)
    }

    override fun onLocationPermissionDenied() {
        showLocationPermissionDenied()
    }

    /**
     * Both denial callbacks show the same sheet.
     */
    override fun onLocationPermissionDenied2() = showLocationPermissionDenied()

    override fun onLocationError() {}

    fun onPlaceSelected(place: AutocompletePrediction) {}

    override fun onShowPermissionRationale() {}

    fun onLocationCaptureStarted() {}

    fun onLocationCaptureCancelled() {}

    /**
     * Any priming layer is removed before the location is handled, so it does not stay on screen.
     */
    override fun onLocationReceived(location: Location) {
        childFragmentManager.fragments.filterIsInstance<NearMePrimingLayerFragment>().forEach {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        handleLocation(location)
    }

    override fun onRetry() {
        zalvaraLocationCaptureHandler.retryCapture()
    }

    /**
     * Stores the location. If the priming layer can show and the parent implements
     * IRedirectToNearMeListing, the parent redirects. Otherwise, in a viewed-all-type state, My
     * Matches opens if it has not opened before.
     */
    private fun handleLocation(location: Location) {
        locationViewModel.updateLocation(location)

        when {
            nearMePrimingLayerViewModel.canShowPrimingLayer() -> {
                if (parentFragment is IRedirectToNearMeListing) {
                    (parentFragment as IRedirectToNearMeListing).redirectToNearMeListing()
                }
            }
            isViewedAllState() -> launchMyMatchesOnFirstTime()
        }
    }

    private fun handleState(state: DRStates?) {
        // The spinner shows only for Loading; every other state, null included, hides it.
        binding.progressBar.visibility = if (state is DRStates.Loading) View.VISIBLE else View.GONE
        trackDRLoaded(state)

        if (!pagerReady) {
            pagerReady = true
            showPrimingIfNeeded()
        }

        when (state) {
            is DRStates.ShowProfiles -> {
                // Redraws when the previous state was not ShowProfiles, when the new state
                // differs, or on the first load. For example, the same ShowProfiles delivered
                // twice draws only once.
                if (lastState == null || lastState !is DRStates.ShowProfiles || state != lastState || firstLoadPending) {
                    clearCurrentView()
                    // A scene's exit leaves its views in the placeholder, over the profiles.
                    binding.fragDrPlaceHolder.removeAllViews()
                    binding.fragDrContainer.visibility = View.VISIBLE
                    showProfiles(state.ids, state.currentPosition)
                    // Publishes the view model's tab count after the pager is rebuilt.
                    updateCount(viewModel.valueForTab)
                    firstItemShown = state.currentPosition == 0
                    firstLoadPending = false
                }
                // Updated even when the redraw is skipped.
                lastState = state
            }
            DRStates.ViewedAll -> {
                // When priming is needed, opening My Matches waits for the priming callbacks,
                // which check isViewedAllState.
                if (!isNearMePrimingNeeded()) launchMyMatchesOnFirstTime()
                clearCurrentView()
                showViewedAll()
                lastState = state
                // Each non-profile state hides the last-profile-visited action button.
                TabsAndBottomHelperSingleton.getInstance().setLastProfileVisitedActnBtnVisible(false)
            }
            is DRStates.NoRecommendation -> {
                clearCurrentView()
                showNoRecommendation(state.timeLeft, !isNearMePrimingNeeded())
                lastState = state
                TabsAndBottomHelperSingleton.getInstance().setLastProfileVisitedActnBtnVisible(false)
            }
            // Unlike the other placeholder states, this one never opens My Matches and is not
            // counted by isViewedAllState.
            DRStates.ViewedAllNow -> {
                clearCurrentView()
                showViewedAllNow()
                lastState = state
                TabsAndBottomHelperSingleton.getInstance().setLastProfileVisitedActnBtnVisible(false)
            }
            is DRStates.NoRecommendationWithSearch -> {
                if (!isNearMePrimingNeeded()) launchMyMatchesOnFirstTime()
                clearCurrentView()
                showNoRecommendationWithSearch(state.timeLeft)
                lastState = state
                TabsAndBottomHelperSingleton.getInstance().setLastProfileVisitedActnBtnVisible(false)
            }
            else -> {}
        }
    }

    private fun showPrimingIfNeeded() {
        if (isNearMePrimingNeeded()) {
            showNearMePrimingLayer()
        }
    }

    /**
     * Exits the scene, then clears the controller. Nulling both makes a second call do nothing.
     */
    private fun clearCurrentView() {
        currentScene?.exit()
        currentController?.clear()
        currentScene = null
        currentController = null
    }

    /**
     * Runs before super so the binding's views still exist while the scene exits.
     */
    override fun onDestroyView() {
        clearCurrentView()
        super.onDestroyView()
    }

    private fun showViewedAll() {
        // A new controller each time; the scene is built on the placeholder container.
        val controller = ViewedAllController(requireContext(), layoutInflater, viewModel, matchesTabPositionUseCase)
        controller.setUp()
        val scene = controller.createScene(binding.fragDrPlaceHolder)
        applyScene(scene)
        currentController = controller
    }

    private fun showViewedAllNow() {
        val controller = ViewedAllNowController(
            requireContext(), resources, layoutInflater, viewModel, matchesTabPositionUseCase
        )
        controller.setUpViews()
        applyScene(controller.createScene(binding.fragDrPlaceHolder))
        // The timer starts only after the scene has entered. The pager is then removed because
        // this state replaces the profiles.
        controller.startTimer()
        currentController = controller
        detachPager()
    }

    private fun launchMyMatchesPanel() {
        // Sent through LocalBroadcastManager, so only receivers registered in this process get it;
        // the extra carries the MY_MATCHES ordinal.
        val intent = Intent("launch_panel").apply {
            putExtra("tab", AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal)
        }
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    // The landing panel is read from the hosting activity's intent
    private fun hasLandingPanelExtra(intent: Intent?): Boolean {
        // True only when the passed intent has a landing_panel extra and the activity intent's
        // landing_panel value is the SERVER_DEFINED_LANDING or DAILY10 ordinal. With no activity
        // extras the value is null and the result is false.
        return intent != null && intent.hasExtra("landing_panel").let {
            if (it) {
                val landingPanel = activity?.intent?.extras?.getInt("landing_panel")
                landingPanel == AppConstants.PANEL_ITEMS.SERVER_DEFINED_LANDING.ordinal ||
                        landingPanel == AppConstants.PANEL_ITEMS.DAILY10.ordinal
            } else false
        }
    }

    private fun showNoRecommendation(timeLeft: Long, isNoRecoEnabled: Boolean) {
        val controller = NoRecommendationController(
            requireContext(), resources, layoutInflater, viewModel, matchesTabPositionUseCase, isNoRecoEnabled
        )
        // The time left is set before the countdown starts. The view enters through
        // showPlaceholderView rather than a controller-built scene.
        controller.setUp()
        controller.setTimeLeft(timeLeft)
        controller.setOnViewedListener { viewModel.markNoDRViewed() }
        controller.startCountdown()
        currentController = controller
        showPlaceholderView(controller.getLayout())
    }

    private fun showNoRecommendationWithSearch(timeLeft: Long) {
        // Same as showNoRecommendation but with no countdown and no viewed listener.
        val controller = NoRecommendationWithSearchController(
            requireContext(), resources, layoutInflater, viewModel, matchesTabPositionUseCase
        )
        controller.setUp()
        controller.setTimeLeft(timeLeft)
        currentController = controller
        showPlaceholderView(controller.getLayout())
    }

    private fun showProfiles(ids: List<String>, currentPosition: Int) {
        // An empty list returns before ids is replaced or the old pager is removed.
        if (ids.isEmpty()) return
        this.ids = ids
        detachPager()

        // For example, 3 ids with a position of 3 reports everything as seen and logs an event
        // instead of building a pager.
        if (currentPosition >= ids.size) {
            viewModel.seenAllTodaysProfile()
            FirebaseTracking.trackEvent("dr_index_out_of_bound")
            return
        }

        mPagerFragmentFragment = DRRedesignPagerFragment.newInstance(
            ProfileTypeConstants.daily_recommendations.toString(),
            ids[currentPosition],
            currentPosition,
            ids.toMutableList(),
            true,
            getEventJourney()
        )

        // The commit is asynchronous, so the listeners below are set on the instance before it is
        // attached.
        childFragmentManager.beginTransaction().replace(binding.fragDrContainer.id, mPagerFragmentFragment).commit()

        mPagerFragmentFragment.setListener { position ->
            var safePosition = position
            // Clamps past-the-end positions; position 5 with 3 ids becomes 2.
            if (safePosition >= this.ids.size) safePosition = this.ids.size - 1

            // Add-on pages change nothing. The view model's position is kept in profile-only
            // terms.
            if (!viewModel.isAddOn(this.ids[safePosition])) {
                viewModel.currentPosition = viewModel.positionWithoutAddOn(safePosition)
                viewModel.resetLastActionPosition()

                if (firstItemShown) {
                    // Only a move from an item already shown marks the previous profile, found in
                    // the list with add-ons, as skipped. A result below 0 means there is no earlier
                    // profile.
                    val skippedPos = viewModel.positionWithAddOn(viewModel.currentPosition - 1)
                    if (skippedPos >= 0) markSkipped(skippedPos)
                }
                firstItemShown = true
                updateCount(viewModel.valueForTab)
            }
        }

        // Each action on a profile is forwarded to the view model with the event journey.
        mPagerFragmentFragment.mActionResponseListener = { response ->
            viewModel.onProfileActionPerformed(response.profileId, getEventJourney())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every child gets the result first. This fragment then acts only on RESULT_OK with
        // request code 259 or 258, once the pager exists.
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }

        // The isInitialized check keeps add-on removal from touching an unset pager.
        if (resultCode == Activity.RESULT_OK && ::mPagerFragmentFragment.isInitialized) {
            when (requestCode) {
                259 -> removeEmailAddOn(false)
                258 -> removeVerificationAddOn()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Priming fragments take the result when any are attached; otherwise the location handler
        // gets it, so it is never handled by both.
        var isPrimingHandled = false
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is NearMePrimingLayerFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                isPrimingHandled = true
            }
        }

        if (!isPrimingHandled) {
            zalvaraLocationCaptureHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Acts only when resultCode is 259 and the pager exists. It moves to the next page first, then
     * removes the email add-on. With is_from_dr set, the pager's position is used as is.
     */
    fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == 259 && ::mPagerFragmentFragment.isInitialized) {
            mPagerFragmentFragment.moveToNext()
            if (data != null && data.hasExtra("is_from_dr") && data.getBooleanExtra("is_from_dr", false)) {
                removeEmailAddOn(true)
            } else {
                removeEmailAddOn(false)
            }
        }
    }

    private fun showLocationPermissionDenied() {
        // The sheet is built on every call but shown only the first time. Its dismissal may open
        // My Matches in a viewed-all-type state.
        val dialog = LocationPermissionDeniedBottomSheetDialogFragment()
        dialog.setOnDismissListener { if (isViewedAllState()) launchMyMatchesOnFirstTime() }
        if (!locationDialogShown) {
            dialog.show(childFragmentManager, "location_permission_denied")
            locationDialogShown = true
        }
    }

    private fun showNearMePrimingLayer() {
        // Added, not replaced, into R.id.placeHolder, and tagged with source "dr".
        val fragment = NearMePrimingLayerFragment.create(true, "dr")
        childFragmentManager.beginTransaction().add(R.id.placeHolder, fragment).commit()
    }

    override fun onPrimingLayerCancelled() {
        if (isViewedAllState()) launchMyMatchesOnFirstTime()
    }

    private fun launchMyMatchesOnFirstTime() {
        // A shared flag that is cleared after the broadcast, so this opens My Matches at most once
        // while the flag stays false.
        if (AppConstants.RECOMMENDATION_IS_FIRST_TIME) {
            launchMyMatchesPanel()
            AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
        }
    }

    /**
     * Needs both the landing-panel extra and the new-user check from the priming view model.
     */
    private fun isNearMePrimingNeeded(): Boolean = hasLandingPanelExtra(activity?.intent) && nearMePrimingLayerViewModel.shouldShowPrimingLayerForNewUser()

    /**
     * ViewedAllNow and ShowProfiles do not count.
     */
    private fun isViewedAllState(): Boolean = lastState is DRStates.ViewedAll || lastState is DRStates.NoRecommendationWithSearch || lastState is DRStates.NoRecommendation

    override fun onPrimingLayerVisibilityChanged(isShowing: Boolean) {
        if (!isShowing && isViewedAllState()) launchMyMatchesOnFirstTime()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Gives each attached pager, including one restored by the fragment manager, this fragment
        // as its listener.
        if (childFragment is DRRedesignPagerFragment) childFragment.setListener(this)
    }

    private fun detachPager() {
        if (::mPagerFragmentFragment.isInitialized) {
            // Removes the pager in its own transaction; the lateinit reference is kept.
            childFragmentManager.beginTransaction().remove(mPagerFragmentFragment).commit()
        }
    }

    private fun isDirectLaunch(): Boolean = LaunchTypeTracker.getLaunchType() == LaunchType.DIRECT

    private fun trackAppLaunchCreated() {
        // Sends DRCreated with the milliseconds since AppLaunchTimer's start, only for direct
        // launches.
        if (isDirectLaunch()) {
            trackerManager.track(
                mapOf(
                    "event_type" to TrackableEvent.app_launch_to_destination,
                    "name" to "DRCreated",
                    "duration" to (System.currentTimeMillis() - AppLaunchTimer.getLaunchStartTime()),
                    "cache" to true
                )
            )
        }
    }

    private fun trackDRLoaded(state: DRStates?) {
        if (state == DRStates.Loading) refreshRequested = true
        // Fires on every non-Loading state during a direct launch, not only the first.
        if (state != null && state !is DRStates.Loading && isDirectLaunch()) {
            trackerManager.track(
                mapOf(
                    "event_type" to TrackableEvent.app_launch_to_destination,
                    "name" to "DRLoaded",
                    "duration" to (System.currentTimeMillis() - AppLaunchTimer.getLaunchStartTime()),
                    "refresh" to refreshRequested,
                    "cache" to true
                )
            )
        }
    }

    private fun removeVerificationAddOn() {
        // Uses the pager's current position unchanged.
        viewModel.removeAddOn(mPagerFragmentFragment.currentPosition, DrAddOnType.DR_ID_VERIFICATION)
    }

    private fun removeEmailAddOn(isFromDr: Boolean) {
        // Outside the is_from_dr path, the pager's position is converted with positionWithoutAddOn
        // before removal.
        val pos = if (isFromDr) mPagerFragmentFragment.currentPosition else viewModel.positionWithoutAddOn(mPagerFragmentFragment.currentPosition)
        viewModel.removeAddOn(pos, DrAddOnType.DR_EMAIL_VERIFICATION)
    }

    protected fun markSkipped(position: Int) {
        // The view model decides eligibility; ids[position] is read only after it agrees.
        if (viewModel.canMarkAsSkip(position)) {
            viewModel.markAsSkipped(ids[position], getEventJourney())
        }
    }

    protected fun updateCount(count: Int) {
        // Updates the count through ZalvaraUtils, then stores the same value in the count
        // repository for the daily recommendations type.
        ZalvaraUtils.countUpdateAndFireEvent(9, AppConstants.COUNT_TYPE.SPECIFICVALUE, count, true)
        profileListCountRepo.setCount(ProfileTypeConstants.daily_recommendations, CountsResult(count))
    }

    fun showPlaceholderView(view: View) {
        // Wraps the view in a new Scene on the placeholder and keeps it so clearCurrentView can
        // exit it.
        val scene = Scene(binding.fragDrPlaceHolder, view)
        currentScene = scene
        scene.enter()
    }

    fun applyScene(scene: Scene) {
        // Used for scenes the controllers build themselves; it is kept for clearCurrentView in the
        // same way.
        currentScene = scene
        scene.enter()
    }
}
