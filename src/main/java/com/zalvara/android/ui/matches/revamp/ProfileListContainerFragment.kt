/*
 * Hosts a tabbed pager of profile lists and wires each tab to counts, tracking and on-screen
 * prompts. After injection in onCreate, onViewCreated builds the TabItem list for the tab_name
 * argument and, if enabled, attaches the data bundle to received-inbox tabs. It then hands that
 * same list to the TabLayout setup and to the pager adapter, so each tab index matches its list
 * index. Tab selection updates the shared TabsAndBottomHelperSingleton, the male counter or bottom
 * bar, the near-me tooltip and the verification layers. Location, activity and permission results
 * reaching this fragment are forwarded to child fragments of matching types.
 */
package com.zalvara.android.ui.matches.revamp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.location_capture.LocationCaptureCallback
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking
import com.zalvara.android.ui.matches.revamp.nearme.LocationCaptured
import com.zalvara.android.ui.matches.revamp.nearme.LocationDenied
import com.zalvara.android.ui.matches.revamp.nearme.LocationResponse
import com.zalvara.android.ui.matches.revamp.nearme.NearMeEventListener
import com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMeResultCallback
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.getVectorDrawable
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import counter.MalePaCounter
import app.binding.FragmentProfileListContainerBinding
import docklayer.BecomeVerifiedLayerState
import docklayer.EmailVerifiedLayerState
import docklayer.LaunchDockLayer
import emailverification.EmailVerifiedMemberLayerLauncher
import inboxtracking.InboxTrackingUseCase
import app.di3.InjectorHolder
import invitation.NewInvitationRedirectionCase
import javax.inject.Inject
import malepa.MalePaStatusRequest
import malepa.MalePaStatusUseCase
import permissions.PermissionHelper
import app.matches.list.TabItem
import app.matches.list.TabItemsFactory
import profiletabs.TabPagerAdapter
import app.matches.usecase.ProfileListResult
import app.matches.usecase.ProfileListTabStatusUseCase
import verification.BecomeVerifiedMemberLayerLauncher

class ProfileListContainerFragment : BaseFragment(), GlobalBroadcast, NearMeResultCallback,
    NearMeEventListener, Refreshable {

    @Inject
    lateinit var tabBasedFragments: TabItemsFactory

    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUseCase

    public lateinit var binding: FragmentProfileListContainerBinding

    @Inject
    lateinit var iPreferenceHelper: IPreferenceHelper

    @Inject
    lateinit var locationTracking: LocationBasedNearMeTracking

    @Inject
    lateinit var inboxTrackingUseCase: InboxTrackingUseCase

    @Inject
    public lateinit var newInvitationNotificationRedirectionCase: NewInvitationRedirectionCase

    @Inject
    public lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var becomeVerifiedMemberLayerLauncher: BecomeVerifiedMemberLayerLauncher

    @Inject
    lateinit var emailVerifiedMemberLayerLauncher: EmailVerifiedMemberLayerLauncher

    @Inject
    lateinit var launchDockLayer: LaunchDockLayer

    /**
     * Both are read from the arguments once, on first use, so later changes to the arguments are
     * not seen through these values.
     */
    private val tabNameLazy = lazy { arguments?.getString("tab_name") }
    private val dataBundleLazy = lazy { arguments?.getBundle("data") }

    companion object {
        private val TAG: String = "ProfileListContainerFra"
        /**
         * Held in the companion, so every instance of this fragment uses the same helper for tab
         * position and bottom-bar state.
         */
        private val tabsAndBottomHelper: TabsAndBottomHelperSingleton =
            TabsAndBottomHelperSingleton.getInstance()
    }

    /**
     * Puts the data bundle under the key data into the arguments of each tab whose screen is
     * INBOX_SCREEN.RECEIVED; the safe call skips tabs that have no arguments.
     */
    private fun addDataBundleToInboxTabs(listAllTabs: List<TabItem>) {
        if (getDataBundle() != null) {
            for (tabItem in listAllTabs) {
                if (tabItem.screen == INBOX_SCREEN.RECEIVED) {
                    tabItem.arguments?.putBundle(
                        "data",
                        getDataBundle()
                    )
                }
            }
        }
    }

    override fun getTAG(): String {
        return TAG
    }

    private fun shouldShowNearMeCoachMark(): Boolean =
        iPreferenceHelper.nearMeCoachMark && getTabName() == TAB.MATCHES.toString()

    private fun getTabName(): String? = tabNameLazy.value

    private fun getDataBundle(): Bundle? = dataBundleLazy.value
    /**
     * Throws if called before onCreateView has set binding.
     */
    override fun getCurrentPosition(): Int {
        return binding.viewPager.currentItem!!
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads the injected fields.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileListContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyLightStatusBar()
        // tab_name must match the name of a TAB constant, because valueOf throws
        // IllegalArgumentException for any other string.
        val listAllTabs: List<TabItem> = tabBasedFragments.buildTabs(TAB.valueOf(getTabName() ?: ""))
        if (newInvitationNotificationRedirectionCase.isEnabled()) {
            addDataBundleToInboxTabs(listAllTabs)
        }
        // setupWithViewPager also listens for adapter changes, so the tab strip is filled once
        // setupViewPager sets the adapter.
        setupTabs(listAllTabs)
        setupViewPager(listAllTabs)
        requestPermissions()
    }

    private fun applyLightStatusBar() {
        ZalvaraUtils.setLightStatusBarStyle(activity)

    }

    private fun setupViewPager(listAllTabs: List<TabItem>) {
        val tabPageAdapter = TabPagerAdapter(childFragmentManager, listAllTabs)
        binding.viewPager.apply {
            adapter = tabPageAdapter
        }
        // Opens on the tab_index argument, or on the first tab when that argument is absent.
        binding.viewPager.currentItem = arguments?.getInt("tab_index", 0) ?: 0
    }

    private fun setupTabs(listAllTabs: List<TabItem>) {
        // The provider is scoped to this fragment, so the use case lives as long as the fragment
        // rather than the view.
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        val tabCountFlowUseCase = viewModelProvider[ProfileListTabStatusUseCase::class.java]

        // Only tabs with showCount observe counts, and observing through viewLifecycleOwner stops
        // the updates when the view is destroyed.
        listAllTabs.forEachIndexed { index, profileListTab ->
            if (profileListTab.showCount) loadTabCounts(profileListTab, tabCountFlowUseCase).observe(viewLifecycleOwner) {
                updateTabTitle(profileListTab, index, it)
            }
        }
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabsAndBottomHelper.setCurrentSelectedTab(tab.position)
                ZalvaraUtils.hideKeyboard(binding.tabs.rootView)
                // The tab type comes from the TabItem at the same position: isMatchTab is true for
                // daily_recommendations and isNearMeTab for matches.
                val isMatchTab =
                    listAllTabs[tab.position].profileType == ProfileTypeConstants.daily_recommendations
                val isNearMeTab = listAllTabs[tab.position].profileType == ProfileTypeConstants.matches
                handleNearMeCoachMark(isMatchTab, isNearMeTab)
                // When the male counter may show, the counter is toggled instead of the bottom
                // bar; either one hides only on the daily_recommendations tab while the helper
                // reports the last-visited action button as visible.
                if (malePaStatusUsecase.getMalePaStatus(MalePaStatusRequest) == MalePaStatus.CAN_SHOW_COUNTER
                ) {
                    syncCounterState(isMatchTab, tabsAndBottomHelper.isLastProfileVisitedActnBtnVisible())
                } else {
                    handleBottomBar(isMatchTab, tabsAndBottomHelper.isLastProfileVisitedActnBtnVisible())
                }

                if (activity is MainActivity)
                    (activity as MainActivity).setDrTabSelected(isMatchTab)

                if (isNearMeTab) {
                    handleVerificationLayer()
                }

                inboxTrackingUseCase.trackTabSelected(getTabName(), listAllTabs[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Hides the counter only when both flags are true; every other combination shows it.
     */
    private fun syncCounterState(isVisible: Boolean, isTabChanged: Boolean) {
        if (isVisible && isTabChanged) {
            MalePaCounter.hide()
        } else {
            MalePaCounter.show()
        }
    }

    private fun handleBottomBar(isVisible: Boolean, isTabChanged: Boolean) {
        if (isVisible && isTabChanged) {
            tabsAndBottomHelper.hideBottomBarWithAnimationInstant()
        } else {
            tabsAndBottomHelper.showBottomBarWithAnimation()
        }
    }

    /**
     * A MATCHES host asks for matches counts with the arguments 4 and true, and other hosts ask
     * for general counts with 2. A tab with additionalTypes gets one count over all of them;
     * otherwise it gets a count for its own profileType.
     */
    private fun loadTabCounts(
        profileListTab: TabItem,
        tabCountFlowUseCase: ProfileListTabStatusUseCase
    ): LiveData<ProfileListResult> {
        return if (getTabName() == TAB.MATCHES.toString()) {
            (profileListTab.additionalTypes
                ?.let { tabCountFlowUseCase.getMatchesTabCounts(it, 4, true) }
                ?: tabCountFlowUseCase.getMatchesTabCount(profileListTab.profileType, 4, true))
        } else (profileListTab.additionalTypes?.let {
            tabCountFlowUseCase.getTabCounts(
                it,
                2
            )
        }
            ?: tabCountFlowUseCase.getTabCount(
                profileListTab.profileType,
                2
            ))
    }

    private fun onCoachMarkClicked(
        balloon: Balloon,
        it: android.view.View
    ) {
        locationTracking.track(
            iPreferenceHelper.memberId,
            LocationBasedNearMeTracking.State.COACH_MARK_NEAR_ME_CLICKED
        )
        // Selects the tab at index 4, as onNearMeEvent does; with fewer than five tabs, getTabAt
        // returns null and nothing is selected.
        binding.tabs.getTabAt(4)?.select()
        balloon.dismiss()
    }

    private fun updateTabTitle(
        profileListTab: TabItem,
        index: Int,
        result: ProfileListResult
    ) {
        // A non-null count is added in brackets, so a title of Received with a count of 12 becomes
        // "Received (12)"; a null count leaves the plain title.
        val count = result.count
        val title = if (count != null) {
            "${profileListTab.titleRes} ($count)"
        } else {
            profileListTab.titleRes
        }
        binding.tabs.getTabAt(index)?.text = title

    }

    override fun onNearMeResult(locationResponses: LocationResponse) {
        // Every child fragment that implements LocationCaptureCallback receives the result; other
        // kinds of LocationResponse are ignored.
        childFragmentManager.fragments.forEach {
            if (it is LocationCaptureCallback) {
                when (locationResponses) {
                    is LocationDenied -> {
                        it.onLocationPermissionDenied2()
                    }
                    is LocationCaptured -> {
                        it.onLocationCaptured(locationResponses.location)
                    }
                }
            }
        }
    }

    override fun onNearMeEvent() {
        val nearMePosition = 4
        binding.tabs.getTabAt(nearMePosition)?.select()
    }

    private fun handleNearMeCoachMark(isMatchTab: Boolean, isNearMeTab: Boolean) {
        if (shouldShowNearMeCoachMark() && (isMatchTab || isNearMeTab)) {
            // The flag is cleared before the tooltip is shown, so it appears at most once until
            // the preference is set again.
            iPreferenceHelper.saveNearMeCoachMark(false)
            val balloon = Balloon.Builder(requireContext()).setLayout(R.layout.layout_something_new_near_me_tooltip)
                .setLifecycleOwner(viewLifecycleOwner)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setCornerRadius(6f)
                .setArrowSize(7)
                .setArrowDrawable(requireContext().getVectorDrawable(R.drawable.ic_tooltip_arrow))
                .setArrowOrientation(ArrowOrientation.RIGHT)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.verification_popup_background
                    )
                )
                .build()
            // The tooltip is anchored to the left of the tab strip and shifted 100 px
            // horizontally; tapping its text opens the near-me tab and dismisses the tooltip.
            balloon.showAlignLeft(binding.tabs, 100, 0)
            balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt)
                .setOnClickListener {
                    onCoachMarkClicked(balloon, it)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only child fragments of these four types receive the result; other tabs never see it.
        childFragmentManager.fragments.forEach {
            when (it) {
                is DRRedesignFragment,
                is MatchesFragment2,
                is MatchesSwitcherFragment,
                is NearMeMatchesFragment -> it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go only to the DRRedesignFragment and NearMeMatchesFragment children.
        childFragmentManager.fragments.forEach {
            when (it) {
                is DRRedesignFragment, is NearMeMatchesFragment -> it.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        }
    }

    fun requestPermissions() {
        getPermissionHelper().setCallback(PermissionCallback())
    }

    class PermissionCallback : PermissionHelper.PermissionCallback {
        override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {

        }

        override fun onPermissionGranted(requestCode: Int) {

        }
    }

    /**
     * Choose tab.
     */
    fun selectTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    override fun isRefreshNeeded(): Boolean {
        // True only when the landing_panel value in the data bundle equals the EXPIRING_SOON
        // ordinal; a missing bundle gives null, which compares as false.
        val isRefresh =
            AppConstants.PANEL_ITEMS.EXPIRING_SOON.ordinal == arguments?.getBundle("data")?.getInt(
                "landing_panel",
                0
            )
        if (isRefresh) {
            // Clearing the bundle means a true result is given once, and later calls return false;
            // getDataBundle still returns the old bundle if it was read before.
            arguments?.putBundle("data", null)
        }
        return isRefresh
    }

    private fun handleVerificationLayer() {
        // Launches at most one layer for the current state into the child fragment manager; any
        // other state launches nothing.
        val launchState = launchDockLayer.getLaunchState()
        if (launchState == BecomeVerifiedLayerState) {
            becomeVerifiedMemberLayerLauncher.launch(childFragmentManager)
        } else if (launchState == EmailVerifiedLayerState) {
            emailVerifiedMemberLayerLauncher.launch(childFragmentManager)
        }
    }
}
