/*
 * Shows a list of match sections, one per profile type named in the fragment's arguments, and lets
 * the user open profiles, open a matches screen, upgrade or chat. onViewCreated runs the setup in
 * order: loadArguments parses the types and expands each into a primary and secondary type, then
 * the list and pull-to-refresh are wired, then refresh runs, then subscribe starts listening.
 * refresh sends the expanded types to repo.setVisibleTypes and resets the adapter's list to the
 * parsed types. Adapter callbacks come back through stateListener (navigation and removal),
 * matchesActionListener (app-rating prompts) and the fragment itself (upgrade, chat, profile
 * clicks).
 */
package com.zalvara.android.ui.matches.more

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import broadcast.GlobalBroadcast
import chat.ChatNavigator
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.app_rating.AppRatingEvent
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking
import app.binding.FragmentMoreMatchesBinding
import app.di3.InjectorHolder
import app.profile.gamification.ProfileLorreDorObserver
import javax.inject.Inject
import journey.EventJourney
import journeycompat.EventCompat
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import app.matches.list.ProfileClickListener
import app.matches.more.MatchListState
import app.matches.more.MatchesActivitySelected
import app.matches.more.MatchesAdapter
import app.matches.more.ProfileCardSelected
import app.matches.more.ProfileRemoved
import app.rating.AppRatingLauncher
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ShowProfileUpgradeState
import app.profile.detail.ProfileDetailIntentFactory
import app.profile.detail.ProfileDetailViewModelApi
import profile.card.adapter.TypeFinder

/**
 * The fragment is handed to MatchesAdapter twice, once as its ProfileClickListener and once as the
 * ActionStateListener for ProfileEffect.
 */
class MoreMatchesFragment : BaseFragment(), ProfileClickListener, ActionStateListener<ProfileEffect> {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    lateinit var binding: FragmentMoreMatchesBinding
    @Inject
    lateinit var globalBroadcast: GlobalBroadcast
    @Inject
    lateinit var appCoroutineDispatchers: AppCoroutineDispatchers
    @Inject
    lateinit var typeFinder: TypeFinder
    @Inject
    lateinit var onProfilePhotoStatusChange: ProfileLorreDorObserver
    @Inject
    lateinit var repo: ProfileDetailViewModelApi

    /**
     * Holds two entries per parsed type, primary then secondary; types [A, B] become [primary(A),
     * secondary(A), primary(B), secondary(B)]. Reading it before loadArguments throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileApiCallList: List<ProfileTypeConstants>
    /**
     * Stays an empty list when the arguments carry no "profile_types".
     */
    lateinit var profileTypes: List<ProfileTypeConstants>

    @Inject
    lateinit var appRatingLauncher: AppRatingLauncher
    @Inject
    lateinit var eventJourneyCompat: EventCompat

    private val TAG = "MoreMatches"

    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailIntentFactory

    @Inject
    lateinit var trueViewTracking: TrueViewTracking

    override fun getTAG() = TAG

    override fun getScreenID() = SCREEN.MORE_MATCHES

    override fun getTabID() = TAB.MATCHES

    /**
     * Built lazily on first access from setupRecyclerView, after construction, so matchesList and
     * the two listeners declared below are already initialised. refresh and removeProfile change
     * matchesList in place and then notify this adapter.
     */
    val adapter by lazy {
        MatchesAdapter(
                matchesList,
                this,
                stateListener,
                matchesActionListener,
                this,
                getEventJourney(),
                getTabID()
        )
    }

    private val matchesList = arrayListOf<ProfileTypeConstants>()

    /**
     * Logs every result. Only a SUCCESS with non-null data whose action is ACCEPT or CONNECT
     * launches the matching rating event. It returns false in every case.
     */
    private val matchesActionListener: ActionStateListener<Resource<ActionResponse>> = object : ActionStateListener<Resource<ActionResponse>> {
        override fun onActionStateReceived(state: Resource<ActionResponse>): Boolean {

            log(state.toString())

            if (state.status == Status.SUCCESS) {
                state.data?.let {
                    when (it.actions) {
                        ACTIONS.ACCEPT -> appRatingLauncher.launch(AppRatingEvent.Accept)

                        ACTIONS.CONNECT -> appRatingLauncher.launch(AppRatingEvent.Connect)

                        else -> {}
                    }
                }
            }
            return false
        }
    }

    /**
     * Returns true for the three handled states and false for any other state.
     */
    private val stateListener: ActionStateListener<MatchListState> = object : ActionStateListener<MatchListState> {
        override fun onActionStateReceived(state: MatchListState): Boolean {
            log(state.toString())
            when (state) {
                is ProfileCardSelected -> openProfileDetails(state)

                is MatchesActivitySelected -> openMatchesActivity(state)

                is ProfileRemoved -> removeProfile(state)

                else -> return false
            }

            return true
        }
    }

    private fun setupRecyclerView() = with(binding) {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, the full-list notify in refresh redraws without change
        // animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
    }

    private fun setupRefresh()  = with(binding){
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // The spinner is cleared inside refresh, so it hides as soon as refresh has run.
        swipeRefreshLayout.setOnRefreshListener { refresh() }
    }

    /******************************* ACTIONS *****************************************************/
    private val requestCodeProfile = 23
    private val requestCodeMatches = 232

    /**
     * A null journey means nothing is tracked.
     */
    private fun trackProfileView(profileId: String, eventJourney: EventJourney?) {
        eventJourney?.let {
            trueViewTracking.track(it, "profile_view_from_list", profileId)
        }
    }

    /**
     * Opens the detail screen for one card, with the "profiles" extra holding only that card's id
     * and "static" set.
     */
    private fun openProfileDetails(navigation: ProfileCardSelected) {
        trackProfileView(navigation.profileId, navigation.eventJourney)
        profileDetailsIntentHandler.createProfileDetailIntent().apply {
            putExtra("profile_type", navigation.profileType.toString())
            putExtra("static", true)
            putExtra("profile_id", navigation.profileId)
            putStringArrayListExtra("profiles", arrayListOf(navigation.profileId))
            putEventJourney(this, navigation.eventJourney)
            // The scene transition bundle is only built above Lollipop (API 22 and up); older
            // devices start without options.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                val transitionBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
                startActivityForResult(this, requestCodeProfile, transitionBundle, false)
            } else {
                startActivityForResult(this, requestCodeProfile, false)
            }
        }
    }

    /**
     * The journey extra is derived from this fragment's own journey via eventJourneyCompat, not
     * taken from the selection.
     */
    private fun openMatchesActivity(selection: MatchesActivitySelected) {
        val intent = Intent(requireContext(), MatchesActivity2::class.java).apply {
            putExtra("profile_type", selection.profileType.toString())
            putExtra("from_listing", true)
            putEventJourney(this, eventJourneyCompat.buildJourney(getEventJourney(), this@MoreMatchesFragment))
        }
        startActivityForResult(intent, requestCodeMatches, false)
    }

    /**
     * The index is taken before removal so the adapter is told the old position. If the type is
     * absent, indexOf gives -1, remove changes nothing and no notify is sent. Only the first equal
     * entry is removed.
     */
    private fun removeProfile(removed: ProfileRemoved) {
        val pos = matchesList.indexOf(removed.profileType)
        matchesList.remove(removed.profileType)
        if (pos >= 0) {
            adapter.notifyItemRemoved(pos)
        }
    }

    private fun subscribe() {
        // Every global broadcast event triggers a refresh on the main dispatcher
        viewLifecycleOwner.lifecycleScope.launch(appCoroutineDispatchers.diskIO) {
            globalBroadcast
                    .events()
                    .conflate()
                    .collect(ProfileRefreshCollector(this, this@MoreMatchesFragment))
        }

        // Tied to viewLifecycleOwner, so photo-status updates stop refreshing once the view is
        // gone.
        onProfilePhotoStatusChange.observe(viewLifecycleOwner) {
            refresh()
        }
    }

    /**
     * tab_index and tab_title are read, but nothing below uses them.
     */
    private fun loadArguments() {
        val tabIndex = arguments?.getInt("tab_index")
        val tabTitle = arguments?.getString("tab_title")
        // Falls back to a nested "data" bundle when the top-level list is missing.
        val profileTypes = arguments?.getStringArrayList("profile_types")
                ?: arguments?.getBundle("data")?.getStringArrayList("profile_types")
        this@MoreMatchesFragment.profileTypes = profileTypes?.map {
            // valueOf throws IllegalArgumentException for any name that is not a
            // ProfileTypeConstants entry.
            ProfileTypeConstants.valueOf(it)
        } ?: listOf()

        val currentProfileTypes = arrayListOf<ProfileTypeConstants>()
        this@MoreMatchesFragment.profileTypes.forEach {
            currentProfileTypes.addAll(listOf(
                    typeFinder.getPrimaryType(it),
                    typeFinder.getSecondaryType(it)
            ))
        }
        this@MoreMatchesFragment.profileApiCallList = currentProfileTypes
    }

    /**
     * Handles effects raised by profile cards and returns true only for upgrade and chat states.
     */
    override fun onActionStateReceived(state: ProfileEffect): Boolean {
        log(state.toString())
        when (state) {
            is ShowProfileUpgradeState -> showUpgrade(state)
            is ChatScreenState -> {
                handleChatState(state)
            }
            else -> return false
        }
        return true
    }

    private fun handleChatState(state: ChatScreenState) {
        // ChatNavigator takes a map, so the state's data is converted first.
        val data = state.data.toMap()
        ChatNavigator.openChat(requireContext(), data, true)
    }

    private fun showUpgrade(upgradeState: ShowProfileUpgradeState) {
        val intent = Intent(requireContext(), PaymentPlansActivity::class.java)
        // Plan extras are added only when the state carries data that converts to a bundle.
        upgradeState.data?.toBundle()?.let { bundle ->
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view callback, so injected fields are ready for onViewCreated
        // and refresh.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreMatchesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Acts only if loadArguments ran in onViewCreated; otherwise the list was never set and is skipped.
     */
    override fun onDestroy() {
        if (::profileApiCallList.isInitialized) profileApiCallList.forEach {
            repo.loadPrimaryData(it)
            repo.selectSection(it)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because refresh reads profileApiCallList and profileTypes.
        loadArguments()
        setupRecyclerView()
        setupRefresh()
        refresh()
        // Subscribing last means broadcast-driven refreshes only start after the initial state is
        // in place.
        subscribe()
    }

    /**
     * Rebuilds the list from profileTypes, so removed cards come back. If one of three sections
     * was removed, matchesList goes from two entries back to three.
     */
    fun refresh() {
        log("Refreshed")
        // The repo gets the expanded primary/secondary list, while the adapter gets the unexpanded
        // types.
        repo.setVisibleTypes(profileApiCallList)
        binding.swipeRefreshLayout.isRefreshing = false
        matchesList.clear()
        matchesList.addAll(profileTypes)
        adapter.notifyDataSetChanged()
    }

    /**
     * Unlike openProfileDetails, this passes the clicked position as "selected_position" and sets
     * neither "static" nor "profiles".
     */
    override fun onProfileClick(
            profileCard: View,
            profileId: String,
            position: Int,
            profileType: ProfileTypeConstants,
            eventJourney: EventJourney?,
            isEnabled: Boolean
    ) {
        trackProfileView(profileId, eventJourney)
        profileDetailsIntentHandler.createProfileDetailIntent().apply {
            putExtra("profile_type", profileType.toString())
            putExtra("profile_id", profileId)
            putExtra("selected_position", position)
            putEventJourney(this, eventJourney)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                val transitionBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
                startActivityForResult(this, requestCodeProfile, transitionBundle, false)
            } else {
                startActivityForResult(this, requestCodeProfile, false)
            }
        }
    }

}
