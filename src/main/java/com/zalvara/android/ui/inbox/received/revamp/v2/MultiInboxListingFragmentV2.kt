package com.zalvara.android.ui.inbox.received.revamp.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di3.InjectorHolder
import app.inbox.delegates.ViewedAllDelegates
import app.inbox.delegates.ViewedAllItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.stack.IStackInbox
import com.zalvara.android.ui.inbox.stack.QRActionApi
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
    lateinit var qrActionApi: QRActionApi
    lateinit var preferenceHelper: IPreferenceHelper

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
        adapter = ListDelegationAdapter(InboxRowDelegate(), ViewedAllDelegates.createViewedAllDelegate(screen) {})
        view.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        swipeRefresh.setOnRefreshListener { refresh() }
        profileTypes.forEach { type ->
            profileRepo.getProfilesLiveData(type).observe(viewLifecycleOwner) { showPage(type, it) }
        }
        refresh()
    }

    private val pages = mutableMapOf<ProfileTypeConstants, List<Profile>>()

    private fun showPage(type: ProfileTypeConstants, page: Resource<com.zalvara.android.repo.profile.data.PaginatedList<Profile>>) {
        if (page.status == Status.LOADING) return
        pages[type] = page.data?.data.orEmpty()
        swipeRefresh.isRefreshing = false
        val rows = profileTypes.flatMap { pages[it].orEmpty() }.map(::InboxRow)
        adapter.items = if (rows.isEmpty()) rows else rows + ViewedAllItem
        adapter.notifyDataSetChanged()
        emptyView.text = getString(if (page.status == Status.SUCCESS) EMPTY_TEXTS.getValue(screen) else R.string.inbox_load_failed)
        emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun refresh() = profileTypes.forEach { profileRepo.refresh(it, null, mapOf("filter_hidden_deleted" to true)) }

    /** Accepts or declines [profile]'s interest as the stack does, then reloads the list. */
    private fun answer(profile: Profile, status: String) {
        val result = MutableLiveData<Resource<IStackInbox.ProfileActionEntity>>()
        result.observe(viewLifecycleOwner) { if (it.status == Status.SUCCESS) refresh() }
        val drafts = preferenceHelper.draftedMessages
        val membership = if ("true" == preferenceHelper.memberInfo.premiumStatus) IStackInbox.ProfileMembershipType.PREMIUM
            else IStackInbox.ProfileMembershipType.FREE_USER
        qrActionApi.updateRequest(IStackInbox.InputsForProfileActionV2(profile.account.memberlogin,
            EventJourney(source = "inbox", loc = screen.name.lowercase()),
            (if (status == "accepted") drafts?.accept_interest else drafts?.decline_interest).orEmpty()), status, membership, result)
    }

    private class InboxRow(val profile: Profile) : DisplayableItem

    /** A member's row: name, age and city; accept and decline on the received list. */
    private inner class InboxRowDelegate : AdapterDelegate<List<DisplayableItem>>() {
        override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is InboxRow

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_inbox_profile, parent, false)) {}

        override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val profile = (items[position] as InboxRow).profile
            val row = holder.itemView
            row.findViewById<TextView>(R.id.name).text = profile.basic.displayName
            row.findViewById<TextView>(R.id.info).text = listOfNotNull(profile.briefInfo.age, profile.briefInfo.location.ifEmpty { null }).joinToString(", ")
            row.findViewById<View>(R.id.answers).visibility = if (screen == INBOX_SCREEN.RECEIVED) View.VISIBLE else View.GONE
            row.findViewById<View>(R.id.accept).setOnClickListener { answer(profile, "accepted") }
            row.findViewById<View>(R.id.decline).setOnClickListener { answer(profile, "declined") }
        }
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
