package com.zalvara.android.ui.inbox.received.revamp.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di3.InjectorHolder
import app.inbox.delegates.ViewedAllDelegates
import app.inbox.delegates.ViewedAllItem
import app.profile.detail.ProfileDetailIntentFactory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import inboxlisting.InboxProfileTypeMapper
import items.DisplayableItem
import journey.EventJourney
import profile.detail.ProfileDetailRepo

/** An inbox tab's list of members (accepted, sent, expired, deleted…), read from the backend by the screen's profile types. */
open class MultiInboxListingFragmentV2 : Fragment() {

    enum class InboxListingHeaderMode { enabled, disabled, appbar }

    lateinit var profileRepo: ProfileDetailRepo
    lateinit var profileDetailsIntentHandler: ProfileDetailIntentFactory

    lateinit var screen: INBOX_SCREEN
    lateinit var profileTypes: List<ProfileTypeConstants>
    private lateinit var adapter: ListDelegationAdapter<List<DisplayableItem>>
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var emptyView: TextView

    protected open fun readArguments() {
        screen = INBOX_SCREEN.valueOf(arguments?.getString(KEY_SCREEN) ?: throw IllegalArgumentException("Screen Id is important."))
        profileTypes = (arguments?.getStringArrayList(KEY_PROFILE_TYPES)
            ?: arguments?.getBundle("data")?.getStringArrayList(KEY_PROFILE_TYPES))?.map { ProfileTypeConstants.valueOf(it) }
            ?: listOf(InboxProfileTypeMapper.profileTypeFor(screen))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox_listing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        emptyView = view.findViewById(R.id.emptyView)
        adapter = ListDelegationAdapter(InboxCardDelegate(), ViewedAllDelegates.createViewedAllDelegate(screen) {})
        view.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        swipeRefresh.setOnRefreshListener { refresh() }
        profileTypes.forEach { type ->
            profileRepo.getProfilesLiveData(type).observe(viewLifecycleOwner) { showPage(type, it) }
        }
    }

    /** A tab coming into view loads its list again, so it shows what was answered on the other tabs. */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) refresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) refresh()
    }

    private val pages = mutableMapOf<ProfileTypeConstants, List<Profile>>()
    /** The members of each list not loaded yet. */
    private val remaining = mutableMapOf<ProfileTypeConstants, Int>()

    private fun showPage(type: ProfileTypeConstants, page: Resource<com.zalvara.android.repo.profile.data.PaginatedList<Profile>>) {
        if (page.status == Status.LOADING) return
        pages[type] = page.data?.data.orEmpty()
        remaining[type] = page.data?.totalItemsAvailable ?: 0
        swipeRefresh.isRefreshing = false
        val rows = profileTypes.flatMap { pages[it].orEmpty() }.map(::InboxRow)
        adapter.items = if (rows.isEmpty() || remaining.values.any { it > 0 }) rows else rows + ViewedAllItem
        adapter.notifyDataSetChanged()
        emptyView.text = getString(if (page.status == Status.SUCCESS) EMPTY_TEXTS.getValue(screen) else R.string.inbox_load_failed)
        emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun refresh() = profileTypes.forEach { profileRepo.refresh(it, null, mapOf("filter_hidden_deleted" to true)) }

    private class InboxRow(val profile: Profile) : DisplayableItem

    /** A member's inbox card: the member answered or written to from its CTA, the profile opened from a tap. */
    private inner class InboxCardDelegate : AdapterDelegate<List<DisplayableItem>>() {
        override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is InboxRow

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
            InboxListCardViewV2(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val profile = (items[position] as InboxRow).profile
            if (position == items.lastIndex) remaining.filterValues { it > 0 }.keys.forEach { profileRepo.updateFilters(it, emptyMap()) }
            (holder.itemView as InboxListCardViewV2).run {
                bindEventJourney(journey, screen)
                setOpenProfileFunction { openProfile(profile.id) }
                setLayoutResetFunction { resetLayout() }
                setProfile(InboxProfileId(profile.id))
            }
        }
    }

    private val journey get() = EventJourney(source = "inbox", loc = screen.name.lowercase())

    private fun openProfile(id: String) {
        val ids = adapter.items.orEmpty().filterIsInstance<InboxRow>().map { it.profile.id }
        val intent = profileDetailsIntentHandler.createProfileDetailIntent().putExtras(Bundle().apply {
            putString("profile_type", InboxProfileTypeMapper.profileTypeFor(screen).toString())
            putString("profile_id", id)
            putInt("selected_position", ids.indexOf(id))
            putStringArrayList("profiles", ArrayList(ids))
        })
        startActivity(intent.also { BaseFragment.putEventJourney(it, journey) })
    }

    companion object {
        private const val KEY_SCREEN = "inbox_screen"
        private const val KEY_PROFILE_TYPES = "profile_types"
        private val EMPTY_TEXTS = mapOf(
            INBOX_SCREEN.RECEIVED to R.string.inbox_empty_received, INBOX_SCREEN.ACCEPTED to R.string.inbox_empty_accepted,
            INBOX_SCREEN.SENT to R.string.inbox_empty_sent, INBOX_SCREEN.CONTACTS to R.string.inbox_empty_contacts,
            INBOX_SCREEN.REQUESTS to R.string.inbox_empty_requests, INBOX_SCREEN.ACCEPTED_REQUESTS to R.string.inbox_empty_requests,
            INBOX_SCREEN.FILTERED_OUT to R.string.inbox_empty_received, INBOX_SCREEN.EXPIRING to R.string.inbox_empty_expiring,
            INBOX_SCREEN.EXPIRED to R.string.inbox_empty_expired, INBOX_SCREEN.DELETED to R.string.inbox_empty_deleted)
    }
}
