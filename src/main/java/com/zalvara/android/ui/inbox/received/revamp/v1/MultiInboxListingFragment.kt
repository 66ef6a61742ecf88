/*
 * Shows a scrollable list of profile, banner, header, QR and loading items for one screen type,
 * and reacts to the user's actions on that list. Dependencies are injected and the screen and
 * profile types are read from arguments in onCreate. onViewCreated then builds the adapter and
 * hands the screen and types to the view model before subscribing to its events and listing state.
 * Loaded resources replace the adapter items. View events and profile effects open dialogs,
 * payment, chat, report and photo screens. Opening a profile records its position, and the detail
 * screen's result scrolls the list back to that profile.
 */
package com.zalvara.android.ui.inbox.received.revamp.v1

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import chat.ChatNavigator
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.custom.PreCachingLayoutManager
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.sorting.InboxFilterAndSortKibanaTracking
import com.zalvara.android.ui.inbox.received.revamp.sorting.Sort
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.inbox.received.switcher.ICanSwitchToInboxQR
import com.zalvara.android.ui.inbox.stack.IExtNavigationManager
import com.zalvara.android.ui.inbox.trackings.InboxQROpenCloseTracking
import com.zalvara.android.ui.inbox.trackings.InboxReceivedFiltersTracking
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.matches.revamp.data.BannerId
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.toMap
import databinding.FragmentInboxListingBinding
import app.di3.InjectorHolder
import inboxcases.InboxSortingCase
import inboxcases.InboxTabPositionUseCase
import inboxdelegates.InboxBannerDelegate
import inboxdelegates.InboxHeaderDelegate
import inboxdelegates.InboxProfileDelegate
import inboxdelegates.InboxQrDelegate
import inboxfilter.EmptyState
import inboxlisting.InboxItemDecoration
import inboxlisting.InboxListingAdapter
import inboxlisting.InboxListingDefaultFilterCase
import inboxlisting.InboxProfileTypeMapper
import inboxlisting.ListingEvent
import invitation.NewInvitationRedirectionCase
import inboxlisting.ProfileListCallbacks
import inboxlisting.ViewEvent
import inboxlisting.ViewModelAction
import inboxviewmodel.ProfileIdNavigation
import journey.EventJourney
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import items.DisplayableItem
import livedata.map
import contextualphoto.ContextualPhotoLauncher
import app.profile.gamification.ProfileLorreDorObserver
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ShowReportMisuseScreen as ReportMisuseState
import app.profile.viewmodel.ShowProfileUpgradeState
import app.profile.viewmodel.ToastMessage as ToastMessageState
import app.profile.viewmodel.TwoWayPayUpgradeState
import app.profile.detail.ProfileDetailIntentFactory
import profilelist.ProfileAdapterFactory
import app.matches.list.ProfileClickListener
import profilelist.ProfileListDelegate
import profilelist.ProfileListLoadingItem
import timing.DelayUtils
import app.tracking.AnalyticsTracker as TrackerManager

open class MultiInboxListingFragment : BaseFragment(), ProfileClickListener,
    ActionStateListener<ProfileEffect> {

    /**
     * Assigned in onCreateView, so it may only be touched between onCreateView and onDestroyView.
     */
    protected lateinit var binding: FragmentInboxListingBinding
    /**
     * Both are set in readArguments during onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screen: INBOX_SCREEN
    lateinit var profileTypes: List<ProfileTypeConstants>

    @Inject
    lateinit var inboxQROpenCloseTracking: InboxQROpenCloseTracking

    @Inject
    lateinit var viewModel: ProfileIdNavigation

    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailIntentFactory

    @Inject
    lateinit var onProfilePhotoStatusChange: ProfileLorreDorObserver

    /**
     * Assigned in setupListing; handleListingResource, openProfileDetail and the scroll helpers
     * all need it to exist.
     */
    lateinit var adapter: InboxListingAdapter

    @Inject
    lateinit var inboxReceivedFiltersTracking: InboxReceivedFiltersTracking

    @Inject
    lateinit var sortScreenTracking: InboxFilterAndSortKibanaTracking

    @Inject
    lateinit var inboxListingDefaultFilterCase: InboxListingDefaultFilterCase

    @Inject
    lateinit var inboxListingHelper: InboxSortingCase

    @Inject
    lateinit var trackerManager: TrackerManager

    @Inject
    lateinit var iPreferenceHelper: IPreferenceHelper

    @Inject
    lateinit var contextualPhotoLauncher: ContextualPhotoLauncher

    @Inject
    lateinit var newInvitationNotificationRedirectionCase: NewInvitationRedirectionCase

    @Inject
    lateinit var inboxTabPositionUseCase: InboxTabPositionUseCase

    /**
     * One-slot holder for the last known list position, written when a profile is opened and again
     * when the returning profile is found.
     */
    private val selectedPositionHolder = IntArray(1)
    /**
     * While true, results from the profile detail screen are skipped; openProfileDetail clears it
     * before every launch.
     */
    private var ignoreResult = false

    private val tag = "MutliInbox"

    /**
     * Passed to viewModel.setup in observeData, so an override changes how the view model builds
     * its header.
     */
    protected open fun getInboxListingHeaderMode() =
        MultiInboxListingFragmentV2.InboxListingHeaderMode.enabled

    /**
     * Each delegate is added to the manager in this order by setupListing; the QR click switches
     * tabs only when the parent fragment implements ICanSwitchToInboxQR, but the open event is
     * tracked either way.
     */
    open fun createAdapterDelegates(): List<AdapterDelegate<List<DisplayableItem>>> {
        return listOf(
            InboxProfileDelegate.create(this, viewModel, getEventJourney(), this, screen),
            InboxHeaderDelegate.create(viewModel),
            ProfileListDelegate(),
            InboxBannerDelegate.create(),
            InboxQrDelegate.create {
                (parentFragment as? ICanSwitchToInboxQR)?.switchToQR()
                inboxQROpenCloseTracking.track(InboxQROpenCloseTracking.Events.opened)
            }
        )
    }

    /**
     * The screen name is required: a missing value throws IllegalArgumentException, and an unknown
     * name throws from valueOf. Profile types come from the top-level list, else from a nested
     * "data" bundle, else an empty list; e.g. only data["profile_types"]=["X"] gives [X].
     */
    @CallSuper
    protected open fun readArguments() {
        log(arguments?.toMap().toString())
        val screenName = arguments?.getString(KEY_SCREEN)
        screen = screenName?.let { INBOX_SCREEN.valueOf(screenName) }
            ?: throw IllegalArgumentException("Screen Id is important.")
        profileTypes = arguments?.getStringArrayList(KEY_PROFILE_TYPES)?.map {
            ProfileTypeConstants.valueOf(it)
        }
            ?: arguments?.getBundle("data")?.getStringArrayList(KEY_PROFILE_TYPES)?.map {
                ProfileTypeConstants.valueOf(it)
            }
                    ?: emptyList()
    }

    private fun registerBus() {
        // Injection runs in onCreate, so every @Inject field is ready before view creation uses
        // it.
        InjectorHolder.injector.inject(this)
    }

    /**
     * While loading a non-empty list, a loading item is appended as a footer; e.g. LOADING with 3
     * items gives the adapter 4. Null or empty data clears the adapter, shows the refresh spinner
     * and hides the list 200 ms later.
     */
    @CallSuper
    protected open fun handleListingResource(list: Resource<List<DisplayableItem>>) {
        val data = if (list.status == Status.LOADING) {
            list.data?.run { if (isNotEmpty()) this.plus(ProfileListLoadingItem) else list.data }
        } else list.data
        adapter.items = data.orEmpty()
        if (!data.isNullOrEmpty()) {
            binding.swipeRefresh.isRefreshing = false
            setViewVisibilityDelayed(binding.recyclerView, true)
        } else {
            binding.swipeRefresh.isRefreshing = true
            setViewVisibilityDelayed(binding.recyclerView, false)
        }
    }

    /**
     * Index comes from the dialog tap; default profile types trigger a plain refresh, others are
     * dispatched as OpenProfile, and the chosen option is tracked in both cases.
     */
    protected fun onOptionSelected(options: List<EmptyState>, index: Int) {
        if (inboxListingDefaultFilterCase.isDefault(options[index].profileType)) {
            refreshWithDefaultListing()
        } else {
            viewModel.dispatch(ViewModelAction.OpenProfile(options[index].profileType))
        }
        inboxReceivedFiltersTracking.trackFilterOption(options[index])
    }

    private fun showOptionsDialog(list: List<EmptyState>) {
        val builder =
            AlertDialog.Builder(requireContext())
        builder.setItems(list.map { it.label }.toTypedArray()) { _, i ->
            onOptionSelected(list, i)
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Returns true when the effect was handled here and false for any other effect type, so the
     * caller can handle it instead.
     */
    @SuppressLint("WrongConstant")
    override fun onActionStateReceived(state: ProfileEffect): Boolean {
        when (state) {
            is ShowProfileUpgradeState -> {
                showPaymentScreen(state.data)
                return true
            }
            is TwoWayPayUpgradeState -> {
                // The accepted screen gets its own source and every other screen the invitation
                // one; jsonParams are merged after it, so a "source" key there overrides this
                // value.
                val source = when (screen) {
                    INBOX_SCREEN.ACCEPTED -> "app_2waypay_accepted"
                    else -> "app_2waypay_invitation"
                }
                val data = mutableMapOf("source" to source)
                state.jsonParams.run(data::putAll)
                showPaymentScreen(data)
                return true
            }
            is ReportMisuseState -> {
                openReportMisuse(state)
                return true
            }
            is ToastMessageState -> {
                // The snackbar appears only when the view model maps the response to a message,
                // yet the effect still counts as handled.
                viewModel.toastMessageFor(state.actionResponse)?.run {
                    Snackbar.make(binding.root, this, Snackbar.LENGTH_SHORT).show()
                }
                return true
            }
            is ChatScreenState -> {
                ChatNavigator.openChat(requireContext(), state.data.toMap(), true)
                return true
            }
            else -> {}
        }
        return false
    }

    /**
     * Copies every entry of the effect's data into extras and marks the profile reported before
     * launch; 111 equals REQUEST_CODE_QUICK_FILTER_REPORT_MISUSE, so the result reaches that
     * branch of onActivityResult.
     */
    private fun openReportMisuse(e: ReportMisuseState) {
        val intent = Intent(context, ReportMisuseActivity::class.java)
        e.data.keys.forEach {
            intent.putExtra(it, e.data[it])
        }
        viewModel.markProfileReported(e.profileId)
        startActivityForResult(intent, 111)
    }

    /**
     * A missing or null "source" falls back to the journey's source, while a missing profile id or
     * button name becomes an empty string.
     */
    private fun showPaymentScreen(data: Map<String, String?>?) {
        val journey = getEventJourney()
        val source = data?.get("source") ?: journey.source
        val profileId = data?.get("profile_id") ?: ""
        val buttonName = data?.get("event_button") ?: ""
        ZalvaraUtils.showPaymentActivityReferral(
            activity,
            source,
            profileId,
            PaymentUtils.getPaymentReferralModel(journey).apply { eventLocButton = buttonName }
        )
    }

    protected open fun handleEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ShowError -> {
                // Errors show as an alert only while the fragment is visible to the user and
                // canShowErrorDialog allows it.
                if (userVisibleHint && canShowErrorDialog()) showAlertPopup(
                    event.message,
                    event.title
                )
            }
            is ViewEvent.ShowSortOptions -> {
                showOptionsDialog(event.options)
                inboxReceivedFiltersTracking.trackListOpened(profileTypes)
            }
            is ViewEvent.ShowPayment -> {
                showPaymentScreen(event.data)
            }
            is ViewEvent.ShowPhotoPicker -> {
                contextualPhotoLauncher.launch(
                    event.type,
                    childFragmentManager,
                    this,
                    getEventJourney().source
                )
            }
        }
    }

    /**
     * The event flow is collected in the view lifecycle's scope, so collection stops when the view
     * is destroyed. The state LiveData and the photo-status observer are likewise tied to the
     * view's lifetime.
     */
    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow().collect {
                handleEvent(it)
            }
        }
        viewModel.setup(profileTypes, screen, getEventJourney(), getInboxListingHeaderMode())
        // Only ResourceLoaded events change the screen; other listing events are just logged.
        viewModel.stateLiveData.map().observe(viewLifecycleOwner) {
            log(it.toString())
            when (it) {
                is ListingEvent.ResourceLoaded -> {
                    handleListingResource(it.resource)
                }
            }
        }
        // Any photo status change reloads the default listing.
        onProfilePhotoStatusChange.observe(viewLifecycleOwner) {
            refreshWithDefaultListing()
        }
    }

    /**
     * The redirect string must name a REQUEST_SUB_TABS constant, or valueOf throws; null does
     * nothing.
     */
    private fun handleRedirect(redirectTo: String?) {
        redirectTo?.apply {
            switchSubTab(AppConstants.REQUEST_SUB_TABS.valueOf(redirectTo))
        }
    }

    private fun switchSubTab(tabs: AppConstants.REQUEST_SUB_TABS) {
        // Only works when the context is MainActivity: each top-level fragment that is a
        // ProfileListContainerFragment selects the tab's position, and only if that tab is
        // available.
        if (requireContext() is MainActivity) {
            (requireContext() as MainActivity).supportFragmentManager.fragments.forEach {
                if (it is ProfileListContainerFragment && inboxTabPositionUseCase.isTabAvailable(
                        tabs
                    )
                )
                    it.selectTab(inboxTabPositionUseCase.positionOf(tabs))
            }
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBus()
        readArguments()
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInboxListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    @CallSuper
    override fun onDestroy() {
        // The view model is released only when the fragment itself is destroyed, while
        // onDestroyView just tells it the view is gone.
        viewModel.release()
        super.onDestroy()
    }

    @CallSuper
    override fun onDestroyView() {
        viewModel.onViewDestroyed()
        super.onDestroyView()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Reassigning the hint re-runs setUserVisibleHint now that isResumed is true, so a visible
        // fragment notifies the view model on every resume.
        userVisibleHint = userVisibleHint
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listing is set up before observing data, because loaded resources write into adapter
        // and binding.
        setupListing()
        observeData()
    }

    /**
     * Visibility changes 200 ms after the call rather than at once.
     */
    protected fun setViewVisibilityDelayed(view: View, visible: Boolean) {
        DelayUtils.runDelayed(200L) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view model hears about visibility only when the fragment is both visible and
        // resumed.
        if (isVisibleToUser && isResumed) viewModel.onVisible()
    }

    protected open fun setupRefresh() {
        // Adds an item decoration each time this runs; setupListing calls it once per created
        // view.
        binding.recyclerView.addItemDecoration(
            InboxItemDecoration(
                binding.recyclerView,
                adapter
            )
        )
        binding.swipeRefresh.setColorSchemeResources(R.color.app_theme_color)
        binding.swipeRefresh.setOnRefreshListener {
            refreshWithDefaultListing()
        }
    }

    private fun setupListing() {
        // Builds a delegates manager from createAdapterDelegates, so overrides decide which item
        // types the adapter can render.
        val delegatesManager = AdapterDelegatesManager<List<DisplayableItem>>()
        createAdapterDelegates().forEach {
            delegatesManager.addDelegate(it)
        }
        adapter = InboxListingAdapter(
            viewModel, viewModel,
            ProfileAdapterFactory.create(ProfileListCallbacks()), delegatesManager
        )
        binding.recyclerView.layoutManager =
            PreCachingLayoutManager(
                requireContext(),
                POSITION_EXTRA
            )
        binding.recyclerView.adapter = adapter
        setupRefresh()
        // Setting the colors and listener after setupRefresh makes these the ones in effect,
        // whatever an override of setupRefresh installs.
        binding.swipeRefresh.setColorSchemeResources(R.color.app_theme_color)
        binding.swipeRefresh.setOnRefreshListener {
            refreshWithDefaultListing()
        }
    }

    override fun onProfileClick(
        profileCard: View,
        profileId: String,
        position: Int,
        profileType: ProfileTypeConstants,
        journey: EventJourney?,
        isView: Boolean
    ) {
        openProfileDetail(profileId, position, profileType)
    }

    private fun trackProfileView(profileId: String) {
        // Keys from the journey map are added after profile_id, so a journey key of that name
        // would replace it; event_type is written last and always wins.
        val map = HashMap<String, String>()
        map["profile_id"] = profileId
        map.putAll(getEventJourney().asMap())
        map["event_type"] = TrackableEvent.profile_view_from_list.toString()
        trackerManager.track(map)
    }

    /**
     * Tracks the view and stores the position before launch. selected_position is the adapter
     * position, counting every item type, while "profiles" lists only profile and banner ids in
     * adapter order; e.g. items [header, P1, banner B, P2] give profiles [P1, B, P2].
     */
    open fun openProfileDetail(
        profileId: String,
        position: Int,
        profileType: ProfileTypeConstants
    ) {
        trackProfileView(profileId)
        selectedPositionHolder[0] = position
        val intent = profileDetailsIntentHandler.createProfileDetailIntent()
        intent.putExtras(Bundle().apply {
            putString("profile_type", profileType.toString())
            putString("profile_id", profileId)

            putInt("selected_position", position)
            val profileIds =
                adapter.items.filter { it is InboxProfileId || it is BannerId }.map {
                    if (it is InboxProfileId) it.id else (it as BannerId).id
                }
            putStringArrayList("profiles", ArrayList(profileIds))

        })
        ignoreResult = false
        // Devices above API 21 get a scene-transition animation bundle; older ones launch plainly.
        if (Build.VERSION.SDK_INT > 21) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            startActivityForResult(intent, REQUEST_CODE_PROFILE_DETAILS, options.toBundle())
        } else {
            startActivityForResult(intent, REQUEST_CODE_PROFILE_DETAILS)
        }
    }

    /**
     * A null sort asks the view model to refresh without a sort choice.
     */
    protected fun refreshWithDefaultListing(sort: Sort? = null) {
        viewModel.dispatch(ViewModelAction.RefreshListing(profileTypes, sort))
    }

    /**
     * Clamps the returned position to the last index before searching; e.g. 10 items and position
     * 15 give 9. An empty list gives -1, so no scroll happens.
     */
    private fun afterComingFromDetail(profileId: String, position: Int) {
        var finalPos = position
        val itemCount = adapter.items.size - 1
        if (finalPos >= itemCount) {
            finalPos = itemCount
        }

        if (finalPos >= 0) scrollToProfile(finalPos, profileId)
    }

    /**
     * Only profile and banner id items can match; a match also updates the stored position and
     * scrolls the list there.
     */
    private fun checkIfFound(i1: Int, profileId: String): Boolean {
        val items = adapter.items
        return if ((items[i1] is InboxProfileId) || (items[i1] is BannerId)) {
            val id = if (items[i1] is InboxProfileId) (items[i1] as InboxProfileId).id else
                (items[i1] as BannerId).id
            if (id == profileId) {
                selectedPositionHolder[0] = i1
                binding.recyclerView.scrollToPosition(i1)
                true
            } else false
        } else false
    }

    /**
     * Searches forward from position to the end, then backward from position to 0. For position 5
     * with the match at 3, the forward pass fails, then 5, 4 and 3 are checked and the list
     * scrolls to 3. If nothing matches, the list does not scroll.
     */
    private fun scrollToProfile(position: Int, profileId: String) {
        var found = false
        val itemCount = adapter.itemCount
        if (position < itemCount) {
            var i1 = position
            do {
                found = checkIfFound(i1++, profileId)
            } while (!found && i1 < itemCount)
        }
        if (!found && position >= 0) {
            var i1 = position
            do {
                found = checkIfFound(i1--, profileId)
            } while (!found && i1 >= 0)
        }
    }

    override fun getProfileType() = InboxProfileTypeMapper.profileTypeFor(screen)
    override fun getScreenID() = SCREEN.INBOX
    override fun getTAG() = tag

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_PROFILE_DETAILS -> {
                if (data != null && !ignoreResult) {
                    // A missing index defaults to 0, and the search then starts from the top.
                    val position = data.getIntExtra(KEY_SELECTED_INDEX, 0)
                    val iProfileId = data.getStringExtra(KEY_PROFILE_ID)
                    afterComingFromDetail(iProfileId ?: "", position)
                }
            }
            REQUEST_CODE_INVITE_SCREEN -> {
                // Refreshes whenever this request returns, whatever the result code, and only then
                // applies any redirect extra.
                refreshWithDefaultListing()
                data?.run {
                    val flag = IExtNavigationManager.IntentKeys.redirectTo.name
                    if (hasExtra(flag))
                        handleRedirect(getStringExtra(flag))
                }
            }
            REQUEST_CODE_QUICK_FILTER_REPORT_MISUSE -> {
                // Logs a report event only when the result intent carries extras; the result code
                // is not checked.
                val data = data.toMap()
                if (data.isNotEmpty()) {
                    viewModel.logEvent("report", data, false, "")
                }
            }
        }
    }

    /**
     * Request codes tell the launched screens apart in onActivityResult; the selected_position and
     * profile_id keys match the extras read back from the detail screen's result.
     */
    companion object {
        private const val KEY_SCREEN = "inbox_screen"
        private const val KEY_PROFILE_TYPES = "profile_types"
        private const val KEY_SELECTED_INDEX = "selected_position"
        private const val KEY_PROFILE_ID = "profile_id"
        private const val POSITION_EXTRA = 1200
        private const val REQUEST_CODE_QUICK_FILTER_REPORT_MISUSE = 111
        private const val REQUEST_CODE_PROFILE_DETAILS = 924
        private const val REQUEST_CODE_INVITE_SCREEN = 2020
    }
}
