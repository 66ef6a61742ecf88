/*
 * Shows a vertical list of profile-type sections on the dashboard and turns events from its
 * adapter into screen navigation and tracking. updateProfileTypes stores the section types and
 * derives a primary and a secondary type for each through TypeFinder. It passes that derived list
 * to repo.setVisibleTypes, copies the section types into displayedProfiles and attaches one lazily
 * built MatchesAdapter. The adapter reports back through stateListener (card taps, list opening,
 * removal), actionResponseListener (accept and connect results) and this view itself (profile
 * effects and clicks). Each of these opens an activity, launches an app rating or changes the
 * displayed list.
 */
package com.zalvara.android.ui.dashboard.epoxy

import android.content.Context
import android.os.Bundle
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.matches.list.ProfileClickListener
import app.matches.more.MatchListState
import app.matches.more.MatchesActivitySelected
import app.matches.more.MatchesAdapter
import app.matches.more.ProfileCardSelected
import app.matches.more.ProfileRemoved
import app.profile.detail.ProfileDetailIntentFactory
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ShowProfileUpgradeState
import app.profile.viewmodel.ActionStateListener
import app.di3.InjectorHolder
import profile.card.adapter.TypeFinder
import chat.ChatNavigator
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.app_rating.AppRatingEvent
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.matches.revamp.TrackingContext
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking
import app.rating.AppRatingLauncher
import journey.EventJourney
import journeycompat.EventCompat
import javax.inject.Inject

/**
 * Injected fields are filled in init, so the view is usable right after inflation, but
 * profileTypes and profileApiCallList stay unset until updateProfileTypes runs.
 */
class MultiMoreMatchesModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr),
    TrackingContext,
    ActionStateListener<ProfileEffect>,
    ProfileClickListener {

    /**
     * Reading this before rebuildApiCallList has run throws, because it is lateinit.
     */
    lateinit var profileTypes: List<ProfileTypeConstants>
    /**
     * The same instance is handed to the adapter's constructor, so refreshList and removeProfile
     * change it in place instead of assigning a new list.
     */
    private val displayedProfiles: ArrayList<ProfileTypeConstants> = ArrayList()
    /**
     * Holds two entries per profile type, in order: the primary type, then the secondary type;
     * duplicates are kept.
     */
    lateinit var profileApiCallList: List<ProfileTypeConstants>

    @Inject
    lateinit var typeFinder: TypeFinder

    @Inject
    lateinit var repo: ProfileDetailViewModelApi

    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailIntentFactory

    @Inject
    lateinit var appRatingLauncher: AppRatingLauncher

    @Inject
    lateinit var trueViewTracking: TrueViewTracking

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var eventJourneyCompat: EventCompat

    init {
        // This must run before anything reads the injected fields, including the lazy listAdapter.
        InjectorHolder.injector.inject(this)
        setNestedScrollingEnabled(false)
    }

    /**
     * Returns false in every case. Only a successful ACCEPT or CONNECT with non-null data launches
     * an app rating event; loading, other statuses and other actions do nothing.
     */
    private val actionResponseListener = object : ActionStateListener<Resource<ActionResponse>> {
        override fun onActionStateReceived(state: Resource<ActionResponse>): Boolean {
            logState(state.toString())
            when (state.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    state.data?.let {
                        when (it.actions) {
                            ACTIONS.ACCEPT -> {
                                appRatingLauncher.launch(AppRatingEvent.Accept)
                            }
                            ACTIONS.CONNECT -> {
                                appRatingLauncher.launch(AppRatingEvent.Connect)
                            }
                            else -> {

                            }
                        }
                    }
                }
                else -> {
                }
            }
            return false
        }

    }

    private val stateListener: ActionStateListener<MatchListState> = object : ActionStateListener<MatchListState> {
        /**
         * Handles card clicks, list openings and removals coming from the adapter.
         */
        override fun onActionStateReceived(state: MatchListState): Boolean {
            logState(state.toString())
            // Each handled branch returns true from the function directly, so the value of the
            // when is only used by the else branch, which gives false.
            return when (state) {
                is ProfileCardSelected -> {
                    showProfileDetails(state)
                    return true
                }
                is MatchesActivitySelected -> {
                    openMatchesList(state)
                    return true
                }
                is ProfileRemoved -> {
                    removeProfile(state)
                    return true
                }
                else -> false
            }
        }

    }


    /**
     * The order matters: refreshList reads both lists set by rebuildApiCallList, and setupList
     * attaches the adapter after its data is filled. Later calls reuse the same adapter but
     * install a new LinearLayoutManager.
     */
    fun updateProfileTypes(profileTypes: List<ProfileTypeConstants>) {
        rebuildApiCallList(profileTypes)
        refreshList()
        setupList()
        requestLayout()
    }

    override fun getTabID(): TAB? {
        return TAB.MATCHES
    }

    /**
     * Example: for [A, B] the call list becomes [primary(A), secondary(A), primary(B),
     * secondary(B)].
     */
    fun rebuildApiCallList(list: List<ProfileTypeConstants>) {

        this.profileTypes = list

        // Inside this block, list refers to the new mutable list, not to the parameter of the same
        // name.
        profileApiCallList = mutableListOf<ProfileTypeConstants>().also { list ->
            this.profileTypes.forEach {
                list.apply {
                    list.addAll(
                        listOf(
                            typeFinder.getPrimaryType(it),
                            typeFinder.getSecondaryType(it)
                        )
                    )
                }
            }
        }
    }


    /**
     * For an upgrade, state.data becomes the extras of the PaymentPlansActivity intent, with an
     * empty Bundle when data is null. For a chat, the data is passed as a map to ChatNavigator.
     */
    override fun onActionStateReceived(state: ProfileEffect): Boolean {
        logState(state.toString())
        return when (state) {
            is ShowProfileUpgradeState -> {
                val intent = Intent(context, PaymentPlansActivity::class.java)
                context.startActivity(intent.putExtras(state.data?.toBundle() ?: Bundle()))
                true
            }
            is ChatScreenState -> {
                ChatNavigator.openChat(context, state.data.toMap(), true)
                true
            }
            else -> false
        }
    }


    private fun setupList() {
        layoutManager = LinearLayoutManager(context)
        // With no item animator, removals and full refreshes redraw without animation.
        itemAnimator = null
        adapter = listAdapter
    }

    /**
     * Built once on first access, so the event journey and tab ID passed here are the ones
     * computed at that moment.
     */
    val listAdapter by lazy {
        MatchesAdapter(displayedProfiles, this, stateListener, actionResponseListener, this, getEventJourney(), getTabID())
    }

    fun logState(s: String) {
        // no-op
    }


    fun refreshList() {
        logState("refresh")
        // The repository learns the derived primary and secondary types before the displayed
        // sections are replaced and fully rebound.
        repo.setVisibleTypes(profileApiCallList)
        displayedProfiles.clear()
        displayedProfiles.addAll(profileTypes)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Opens details for this one profile: the "profiles" list holds only its ID, and "static" is
     * set to true.
     */
    private fun showProfileDetails(it: ProfileCardSelected) {
        trackProfileView(it.profileId, it.eventJourney)


        val intent = profileDetailsIntentHandler.createProfileDetailIntent().apply {
            putExtra("profile_type", it.profileType.toString())
            putExtra("static", true)
            putExtra("profile_id", it.profileId)
            putStringArrayListExtra("profiles", arrayListOf(it.profileId))
        }

        BaseFragment.putEventJourney(intent, it.eventJourney)
        context.startActivity(intent)
    }

    private fun openMatchesList(it: MatchesActivitySelected) {
        val intent = Intent(context, MatchesActivity2::class.java).apply {
            putExtra("profile_type", it.profileType.toString())
            putExtra("from_listing", true)
        }
        // The journey for the opened list is built on top of this view's own journey.
        BaseFragment.putEventJourney(intent, eventJourneyCompat.buildJourney(getEventJourney(), this))


        context.startActivity(intent)
    }

    private fun removeProfile(it: ProfileRemoved) {
        // The index is read before removal because the item can no longer be found afterwards.
        // remove drops only the first equal entry, and nothing is notified when the type is
        // absent.
        val position = displayedProfiles.indexOf(it.profileType)
        displayedProfiles.remove(it.profileType)
        if (position >= 0) {
            adapter?.notifyItemRemoved(position)
        }

    }

    /**
     * Unlike showProfileDetails, this sends the tapped position instead of the "static" and
     * "profiles" extras.
     */
    override fun onProfileClick(
        profileCard: View,
        profileId: String,
        position: Int,
        profileType: ProfileTypeConstants,
        eventJourney: EventJourney?,
        isCardVisible: Boolean
    ) {
        trackProfileView(profileId, eventJourney)

        val intent = profileDetailsIntentHandler.createProfileDetailIntent().apply {
            putExtra("profile_type", profileType.toString())
            putExtra("profile_id", profileId)
            putExtra("selected_position", position)
        }

        BaseFragment.putEventJourney(intent, eventJourney)
        context.startActivity(intent)

    }

    private fun trackProfileView(profileId: String, eventJourney: EventJourney?) {
        // No tracking event is sent when the journey is null.
        eventJourney?.let {
            trueViewTracking.track(eventJourney, "profile_view_from_list", profileId)
        }
    }

    override fun getEventJourney(): EventJourney {
            // A new journey is built on every call, starting from an empty EventJourney.
            return eventJourneyCompat.buildJourney(EventJourney(), this)
        }

    override fun getProfileType(): ProfileTypeConstants? {
        // This view reports no single profile type, so callers get null.
        return null
    }

    override fun getScreenID(): SCREEN? {
        return SCREEN.MORE_MATCHES
    }


}
