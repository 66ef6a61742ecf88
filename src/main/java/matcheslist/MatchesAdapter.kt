/*
 * Renders the matches list from DisplayableItem rows, choosing a view type by the class of each
 * row. Profile cards go through ProfileCardDelegate, the refine header and the My Matches redirect
 * through data bindings, premium profiles through a nested horizontal list, and the note types
 * through one text layout. setItems diffs the new rows against the old ones. Setters such as
 * setSubHeader, setRefined and setSimilarProfiles keep state outside the rows and ask for a rebind
 * of only the rows that show it. The carousel and switch-button views are captured at bind time,
 * so their getters give null while those rows are off screen.
 */
package matcheslist

import android.app.Activity
import android.content.Context
import app.matches.list.PremiumLoadMoreDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListingRedirectNewMatchesToMyMatchesBinding
import app.binding.MatchesPreferencesRefineOptionsBinding
import app.di3.InjectorHolder
import app.matches.list.ProfileClickListener
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import caldevel.ProfileCarouselAdapter
import cardclicks.MatchesClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.patelshaadi.android.R
import com.zalvara.android.data.complete_your_profile.card_type_1.ProfileWithoutPhotoCardData
import com.zalvara.android.data.complete_your_profile.card_type_2.ProfileWithoutPhotoCardDataAlternate
import com.zalvara.android.data.network.models.UpgradeBannerData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.MatchesPresenter
import com.zalvara.android.ui.matches.revamp.PremiumItem
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData
import com.zalvara.android.ui.matches.revamp.data.premiumCarousal.PremiumCarousalData2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import headercards.HeaderCard
import items.DisplayableItem
import journey.EventJourney
import redirection.RedirectToMyMatchesItem
import similaritems.SimilarProfilesData
import tabconfig.ListingTabConfig

/**
 * The matches list: profile cards with the refine header, the premium carousel, header cards, banners, similar-profile
 * rows and the way on to My Matches among them.
 */
class MatchesAdapter(
    context: Context,
    presenter: MatchesPresenter,
    private val matchesClickListener: MatchesClickListener,
    private val profileClickListener: ProfileClickListener,
    relationshipListener: ActionStateListener<Resource<ActionResponse>>,
    parentActionListener: ActionStateListener<ProfileEffect>,
    private val profileType: ProfileTypeConstants,
    private val eventJourney: EventJourney,
    onRefineDone: () -> Unit,
    tabConfig: ListingTabConfig,
    private val onSwitchToStack: () -> Unit,
    private val openMyMatches: () -> Unit,
    scrollToEnd: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only by a copy in setItems, so later changes to the caller's list do not reach the
     * adapter.
     */
    private var items: List<DisplayableItem> = emptyList()
    /**
     * The profile delegate reads this through the lambda passed below, so a new map shows on the
     * next bind of each profile row.
     */
    private var similarProfiles: Map<ProfileId, SimilarProfilesData> = emptyMap()
    /**
     * This field and the next two hold the refine header's state; bindRefine applies them, and
     * each setter rebinds only that header row.
     */
    private var subHeader: String? = null
    private var refined = false
    private var highlighted = false
    /**
     * Held only between attach and detach; scrollToCurrent does nothing while it is null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Set by bindRefine, and holds the switch button only while a My Matches header is bound.
     */
    private var switcherAnchor: View? = null
    /**
     * Kept apart from items; the nested carousel adapter reads this field directly on every count
     * and bind.
     */
    private var premiumItems: List<PremiumItem> = emptyList()
    /**
     * Set when the carousel row binds and cleared when that holder is recycled; setPremiumItems
     * and scrollCarouselTo do nothing while it is null.
     */
    private var carousel: RecyclerView? = null
    /**
     * Only the PROFILE type is registered, so only profile rows may be passed to this manager.
     */
    private val delegates = AdapterDelegatesManager<List<DisplayableItem>>().addDelegate(
        PROFILE, ProfileCardDelegate(InjectorHolder.injector.getProfileDetailRepo(), matchesClickListener, profileClickListener,
            relationshipListener, parentActionListener, profileType, eventJourney) { similarProfiles }
    )

    fun getItems(): List<DisplayableItem> = items

    /** Shows [newItems], telling the list which rows came, went or changed. */
    fun setItems(newItems: List<DisplayableItem>) {
        // The old list is kept because the diff callback compares it with the new one after the
        // swap.
        val old = items
        items = newItems.toList()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = sameRow(old[oldPosition], items[newPosition])
            // Rows that count as the same but are not equal get a change notice, and so a rebind
            // in place.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == items[newPosition]
        }).dispatchUpdatesTo(this)
    }

    /**
     * ProfileId and SimilarProfilesData rows match by equality, and any refine header matches any
     * other, so it is rebound rather than replaced. Other rows match by class, except upgrade
     * banners, which match only the same instance: a banner replaced by an equal new object is a
     * removal and an insert.
     */
    private fun sameRow(a: DisplayableItem, b: DisplayableItem) = when (a) {
        is ProfileId, is SimilarProfilesData -> a == b
        is MatchesRefineData -> b is MatchesRefineData
        else -> a === b || a.javaClass == b.javaClass && a !is UpgradeBannerData
    }

    fun getPremiumItems(): List<PremiumItem> = premiumItems

    /**
     * Only PremiumItem entries are kept; the nested list is refreshed only while the carousel row
     * is bound, and otherwise it picks the list up when that row binds.
     */
    fun setPremiumItems(list: List<DisplayableItem>) {
        premiumItems = list.filterIsInstance<PremiumItem>()
        carousel?.adapter?.notifyDataSetChanged()
    }

    /** The premium carousel's list, while it is on screen. */
    fun getCarouselRecycler(): RecyclerView? = carousel

    fun scrollCarouselTo(position: Int) {
        carousel?.scrollToPosition(position)
    }

    fun setSimilarProfiles(similar: Map<ProfileId, SimilarProfilesData>) {
        similarProfiles = similar
        // Only profile rows are rebound, since they are the ones that read the map.
        items.forEachIndexed { index, item -> if (item is ProfileId) notifyItemChanged(index) }
    }

    fun setSubHeader(text: String) {
        subHeader = text
        notifyHeaderChanged()
    }

    fun setRefined(isRefined: Boolean) {
        refined = isRefined
        notifyHeaderChanged()
    }

    fun setHighlightEnabled(enabled: Boolean) {
        highlighted = enabled
        notifyHeaderChanged()
    }

    /** The switch-to-stack button of the refine header, while it is on screen. */
    fun getSwitcherAnchor(): View? = switcherAnchor?.takeIf { it.isAttachedToWindow }

    /** Redraws the rows other than profiles, such as the cards asking for a photo, after the member's photos changed. */
    fun refreshPhotoCards() = items.forEachIndexed { index, item -> if (item !is ProfileId) notifyItemChanged(index) }

    fun scrollToCurrent(position: Int) {
        // Clamps the position into range: 40 on 25 rows scrolls to 24, and on an empty list to 0.
        recyclerView?.scrollToPosition(position.coerceIn(0, (itemCount - 1).coerceAtLeast(0)))
    }

    private fun notifyHeaderChanged() {
        // Only the first refine header is rebound; with no header nothing is notified.
        val index = items.indexOfFirst { it is MatchesRefineData }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The reference is held only while attached, and the detach below drops it.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount() = items.size

    /**
     * Any row class not listed becomes OTHER and is drawn as an empty View.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ProfileId -> PROFILE
        is MatchesRefineData -> REFINE
        is RedirectToMyMatchesItem -> REDIRECT
        is PremiumCarousalData2 -> CAROUSEL
        is HeaderCard, is UpgradeBannerData, is SimilarProfilesData, is ProfileWithoutPhotoCardData,
        is ProfileWithoutPhotoCardDataAlternate -> NOTE
        else -> OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PROFILE -> delegates.onCreateViewHolder(parent, viewType)
            REFINE -> BindingHolder(DataBindingUtil.inflate<MatchesPreferencesRefineOptionsBinding>(
                inflater, R.layout.layout_matches_preferences_refine_options, parent, false))
            REDIRECT -> BindingHolder(DataBindingUtil.inflate<ListingRedirectNewMatchesToMyMatchesBinding>(
                inflater, R.layout.layout_listing_redirect_new_matches_to_my_matches, parent, false))
            // The carousel row is a RecyclerView built in code; parent.context must be an Activity
            // for the cast that feeds its adapter.
            CAROUSEL -> object : RecyclerView.ViewHolder(RecyclerView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = PremiumCarouselAdapter(parent.context as Activity)
            }) {}
            NOTE -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_matches_note, parent, false)) {}
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    /**
     * Forwards with an empty payload list, so both bind paths share one body.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        // Holders are told apart by their class, not by view type: profile holders go to the
        // delegate, binding holders by the type of their binding, and the rest by the kind of
        // their root view.
        when (holder) {
            is ProfileCardDelegate.ProfileViewHolder -> delegates.onBindViewHolder(items, position, holder, payloads)
            is BindingHolder<*> -> when (val binding = holder.binding) {
                is MatchesPreferencesRefineOptionsBinding -> bindRefine(binding, item as MatchesRefineData, position)
                is ListingRedirectNewMatchesToMyMatchesBinding -> binding.btnViewMyMatches.setOnClickListener { openMyMatches() }
            }
            else -> when (val view = holder.itemView) {
                is TextView -> {
                    bindNote(view, item)
                    // Only the no-photo cards get a click, which reports the holder's position at
                    // click time; other notes set null, clearing a listener left from an earlier
                    // binding of the same holder.
                    view.setOnClickListener(if (item is ProfileWithoutPhotoCardData || item is ProfileWithoutPhotoCardDataAlternate)
                        View.OnClickListener { matchesClickListener.onCardClicked(holder.bindingAdapterPosition, item, "", "") } else null)
                }
                is RecyclerView -> {
                    // Captures the nested list for setPremiumItems and scrollCarouselTo; the
                    // refresh picks up premium items that were set before this row was on screen.
                    carousel = view
                    view.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only profile cards are forwarded the attach and detach events, since only the delegate
        // handles them.
        if (holder is ProfileCardDelegate.ProfileViewHolder) delegates.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ProfileCardDelegate.ProfileViewHolder) delegates.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Drops the reference so that a recycled view, later bound to another carousel row, is not
        // touched in the meantime.
        if (holder.itemView === carousel) carousel = null
    }

    /** The premium members' profiles, side by side, then the load-more card; a tap opens them as the featured list. */
    private inner class PremiumCarouselAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Premium cards use the carousel delegate with the featured profile type, whatever
         * profileType the list itself has.
         */
        private val cards = AdapterDelegatesManager<List<DisplayableItem>>().addDelegate(PROFILE,
            ProfileCarouselAdapter(activity, profileClickListener, ProfileTypeConstants.featured, eventJourney))

        /**
         * Adds one slot for the load-more card, and only when there are premium items: 3 items
         * give 4 positions, and 0 items give 0.
         */
        override fun getItemCount() = if (premiumItems.isEmpty()) 0 else premiumItems.size + 1

        /**
         * The slot just after the last premium item, position 3 for 3 items, is the load-more
         * card.
         */
        override fun getItemViewType(position: Int) = if (position == premiumItems.size) LOAD_MORE else PROFILE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == LOAD_MORE)
            /**
             * Builds a fresh manager with the load-more delegate as its only delegate; view type 0
             * is the type the library gives the first delegate added without one.
             */
            AdapterDelegatesManager<List<DisplayableItem>>().addDelegate(PremiumLoadMoreDelegate(parent.context)).onCreateViewHolder(parent, 0) else
            cards.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The load-more position binds nothing here.
            if (position != premiumItems.size) cards.onBindViewHolder(premiumItems, position, holder)
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            // Only profile cards are passed on at detach; the load-more card is skipped.
            if (holder.itemViewType == PROFILE) cards.onViewDetachedFromWindow(holder)
        }
    }

    /**
     * Reads the header state fields on every bind. The sub-header shows only on My Matches when
     * one is set, and the switch button shows only on My Matches.
     */
    private fun bindRefine(binding: MatchesPreferencesRefineOptionsBinding, item: MatchesRefineData, position: Int) {
        val context = binding.root.context
        binding.tvListingSubtitle.text = item.listingSubTitle
        binding.tvSubHeader.text = subHeader
        binding.tvSubHeader.visibility = if (item.isMyMatches && subHeader != null) View.VISIBLE else View.GONE
        binding.root.setBackgroundResource(if (highlighted) R.color.matches_header_highlight else android.R.color.transparent)
        binding.btnRefine.text = context.getString(if (refined) R.string.refined else R.string.refine)
        // The click reports the position captured at bind time.
        binding.btnRefine.setOnClickListener { matchesClickListener.onCardClicked(position, item, "", "") }
        binding.btnSwitchToStack.visibility = if (item.isMyMatches) View.VISIBLE else View.GONE
        binding.btnSwitchToStack.setOnClickListener { onSwitchToStack() }
        // Null on other headers, so getSwitcherAnchor never returns the hidden button.
        switcherAnchor = binding.btnSwitchToStack.takeIf { item.isMyMatches }
    }

    /**
     * Similar-profile rows pass the count twice, once to pick the plural form and once as the
     * format argument, so 1 and 3 profiles read differently; any other item sets null, which
     * leaves the view empty.
     */
    private fun bindNote(view: TextView, item: DisplayableItem) {
        val resources = view.resources
        view.text = when (item) {
            is HeaderCard.Primary -> resources.getString(R.string.matches_header_card_free)
            is HeaderCard.Secondary -> resources.getString(R.string.matches_header_card_premium)
            is UpgradeBannerData -> resources.getString(R.string.matches_upgrade_banner)
            is SimilarProfilesData -> resources.getQuantityString(R.plurals.similar_profiles_count, item.profiles.size, item.profiles.size)
            is ProfileWithoutPhotoCardData, is ProfileWithoutPhotoCardDataAlternate -> resources.getString(R.string.contextual_photo_header)
            else -> null
        }
    }

    /**
     * Lets one holder class carry either binding; onBindViewHolder tells them apart by the
     * binding's type.
     */
    private class BindingHolder<B : androidx.databinding.ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    /**
     * View types of both adapters: PROFILE is shared by the list and the carousel, and LOAD_MORE
     * is used only inside the carousel.
     */
    private companion object {
        const val PROFILE = 0
        const val REFINE = 1
        const val REDIRECT = 2
        const val NOTE = 3
        const val CAROUSEL = 4
        const val OTHER = 5
        const val LOAD_MORE = 6
    }
}
