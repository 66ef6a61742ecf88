/*
 * Extends the base inbox listing with an inbox card row, end-of-list rows and empty-state text.
 * When no types are given, it uses the profile type mapped from the screen. Before each listing
 * update reaches the base class, a filtered list that loaded empty becomes one empty-filter row,
 * and a fully loaded non-empty list gets an end row. It then stops the refresh spinner and sets
 * the empty view.
 */
package com.zalvara.android.ui.inbox.received.revamp.v2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.RefineEvent
import app.inbox.delegates.EmptyRequestsDelegates
import app.inbox.delegates.EmptyRequestsItem
import app.inbox.delegates.RefineViewedAllDelegates
import app.inbox.delegates.RefineViewedAllItem
import app.inbox.delegates.ViewedAllDelegates
import app.inbox.delegates.ViewedAllItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v1.MultiInboxListingFragment
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import inboxlisting.InboxProfileTypeMapper
import items.DisplayableItem
import journey.EventJourney

/** An inbox tab's list of members (accepted, sent, expired, deleted…), each on an InboxListCardViewV2. */
open class MultiInboxListingFragmentV2 : MultiInboxListingFragment() {

    enum class InboxListingHeaderMode { enabled, disabled, appbar }

    /**
     * The base class's mode is used when there is no argument. A value that isn't exactly one of
     * the enum's names makes valueOf throw.
     */
    override fun getInboxListingHeaderMode() =
        arguments?.getString(KEY_HEADER_MODE)?.let { InboxListingHeaderMode.valueOf(it) } ?: super.getInboxListingHeaderMode()

    override fun readArguments() {
        super.readArguments()
        // Types already set by the base class are kept, and only an empty list falls back to the
        // single type mapped from the screen.
        if (profileTypes.isEmpty()) profileTypes = listOf(InboxProfileTypeMapper.profileTypeFor(screen))
    }

    /**
     * The card delegate comes first, then the base's delegates, then the end and empty rows. The
     * empty-requests and refine rows reload the default listing when tapped, while the viewed-all
     * row's action does nothing.
     */
    override fun createAdapterDelegates(): List<AdapterDelegate<List<DisplayableItem>>> =
        listOf(InboxCardDelegate()) + super.createAdapterDelegates() + ViewedAllDelegates.createViewedAllDelegate(screen) {} +
            EmptyRequestsDelegates.createEmptyRequestsDelegate(iPreferenceHelper.gender) { refreshWithDefaultListing() } +
            RefineViewedAllDelegates.createRefineViewedAllDelegate(iPreferenceHelper.gender) { refreshWithDefaultListing() }

    /**
     * Once every page is in, the end row follows the members; an empty list says so (or that it failed to load).
     * A list of a chosen filter has the filter's own end and empty rows, whose action lists the tab's own lists again.
     */
    override fun handleListingResource(list: Resource<List<DisplayableItem>>) {
        val rows = list.data.orEmpty()
        // A filter applies only when the view model's types differ from the tab's own and there is
        // exactly one of them. For example, tab [A] with [B] gives filter B, while [B, C] gives
        // none.
        val filter = viewModel.types.takeIf { it != profileTypes }?.singleOrNull()
        val emptyFilter = filter?.takeIf { rows.isEmpty() && list.status == Status.SUCCESS }?.let { listOf(EmptyRequestsItem(it)) }
        val end = filter?.let { RefineViewedAllItem(RefineEvent("", it)) } ?: ViewedAllItem
        super.handleListingResource(when {
            emptyFilter != null -> list.modifyData(emptyFilter)
            // The end row needs success, at least one row and every page loaded, so loading
            // states, errors and partly loaded lists pass through unchanged.
            rows.isNotEmpty() && list.status == Status.SUCCESS && viewModel.isCompletelyLoaded() -> list.modifyData(rows + end)
            else -> list
        })
        // Any finished state, success or error, stops the pull-to-refresh spinner.
        if (list.status != Status.LOADING) binding.swipeRefresh.isRefreshing = false
        binding.root.findViewById<TextView>(R.id.emptyView).run {
            // Success shows the screen's own empty text, and any other state shows the load-failed
            // text. Every INBOX_SCREEN value has an entry in EMPTY_TEXTS, so getValue finds one.
            text = getString(if (list.status == Status.SUCCESS) EMPTY_TEXTS.getValue(screen) else R.string.inbox_load_failed)
            // The view is visible only with no rows, no empty-filter row and a finished load, so
            // an empty list that failed shows the failure text.
            visibility = if (rows.isEmpty() && emptyFilter == null && list.status != Status.LOADING) View.VISIBLE else View.GONE
        }
    }

    /** A member's inbox card: the member answered or written to from its CTA, the profile opened from a tap. */
    private inner class InboxCardDelegate : AdapterDelegate<List<DisplayableItem>>() {
        /**
         * Claims only InboxProfileId rows and leaves every other row to the later delegates.
         */
        override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is InboxProfileId

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
            InboxListCardViewV2(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The card's effects (report, payment, chat, snackbar) are the screen's to show.
                profileCardActionListener = this@MultiInboxListingFragmentV2
            }) {}

        override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val id = items[position] as InboxProfileId
            (holder.itemView as InboxListCardViewV2).run {
                bindEventJourney(journey, screen)
                // bindingAdapterPosition is read when the card is tapped, so it reflects the
                // list's current order.
                setOpenProfileFunction { openProfileDetail(id.id, holder.bindingAdapterPosition, InboxProfileTypeMapper.profileTypeFor(screen)) }
                setLayoutResetFunction { resetLayout() }
                setProfile(id)
            }
        }
    }

    /**
     * A new journey is built on each read, with the lowercased screen name as location, so EXPIRED
     * gives "expired".
     */
    private val journey get() = EventJourney(source = "inbox", loc = screen.name.lowercase())

    companion object {
        private const val KEY_HEADER_MODE = "inbox_enable_stickey_headers"
        // Some screens share a text: ACCEPTED_REQUESTS uses the requests text, and FILTERED_OUT
        // uses the received text.
        private val EMPTY_TEXTS = mapOf(
            INBOX_SCREEN.RECEIVED to R.string.inbox_empty_received, INBOX_SCREEN.ACCEPTED to R.string.inbox_empty_accepted,
            INBOX_SCREEN.SENT to R.string.inbox_empty_sent, INBOX_SCREEN.CONTACTS to R.string.inbox_empty_contacts,
            INBOX_SCREEN.REQUESTS to R.string.inbox_empty_requests, INBOX_SCREEN.ACCEPTED_REQUESTS to R.string.inbox_empty_requests,
            INBOX_SCREEN.FILTERED_OUT to R.string.inbox_empty_received, INBOX_SCREEN.EXPIRING to R.string.inbox_empty_expiring,
            INBOX_SCREEN.EXPIRED to R.string.inbox_empty_expired, INBOX_SCREEN.DELETED to R.string.inbox_empty_deleted)
    }
}
