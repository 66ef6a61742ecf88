/*
 * Builds one section per profile type from a view model that lives in the RecyclerView's view tree
 * store and is keyed by the type's name. The store and the lifecycle owner are taken in
 * onAttachedToRecyclerView, so the adapter must be attached before any holder binds. On bind, a
 * SectionHolder observes three LiveData streams: UI state, the row's items and the title count. It
 * removes those observers on unbind and on recycling. Taps and state changes reach the screen
 * through stateListener as ProfileCardSelected, MatchesActivitySelected or ProfileRemoved, while
 * card actions and effects go through the other listeners.
 */
package app.matches.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import app.matches.list.ProfileClickListener
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ShowProfileUpgradeState
import binding.ListItemMoreMatchRowBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import items.ProfileDetail
import journey.EventJourney
import javax.inject.Inject
import profile.card.adapter.ProfileCardDelegate
import profile.card.adapter.ProfileScrollListener
import profile.card.adapter.TypeFinder

/**
 * One section a profile type: its title and count, the unviewed profiles (or the viewed ones once none are
 * left unviewed) in a row, and "view all". A section with nothing to show asks to be removed.
 */
class MatchesAdapter(
    private val types: List<ProfileTypeConstants>,
    private val profileClickListener: ProfileClickListener,
    private val stateListener: ActionStateListener<MatchListState>,
    private val actionListener: ActionStateListener<Resource<ActionResponse>>,
    private val effectListener: ActionStateListener<ProfileEffect>,
    private val eventJourney: EventJourney,
    private val tab: TAB?,
) : RecyclerView.Adapter<MatchesAdapter.SectionHolder>() {

    /**
     * Filled by the injector in init and used only when the view model provider is built on
     * attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Maps a section's type to the primary and secondary types its view model loads.
     */
    @Inject
    lateinit var typeFinder: TypeFinder

    /**
     * Set on attach; every observer is tied to it, so LiveData stops delivering once this
     * lifecycle is destroyed.
     */
    private lateinit var owner: LifecycleOwner
    /**
     * Backed by the view tree's store, so view models outlive holder recycling, and holders
     * showing the same type share one.
     */
    private lateinit var viewModels: ViewModelProvider

    /**
     * Runs at construction, so the lateinit fields are set before any holder can read them.
     */
    init {
        InjectorHolder.injector.inject(this)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The !! throws when no view up the RecyclerView's parent chain carries a lifecycle owner.
        owner = recyclerView.findViewTreeLifecycleOwner()!!
        viewModels = ViewModelProvider(recyclerView.findViewTreeViewModelStoreOwner() as ViewModelStoreOwner, viewModelFactory)
    }

    /**
     * The count is the number of types, so a type listed twice gives two sections over the same
     * view model.
     */
    override fun getItemCount() = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SectionHolder(ListItemMoreMatchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) = holder.bind(types[position])

    /**
     * A recycled holder drops its observers so the next type's section does not get this one's
     * updates.
     */
    override fun onViewRecycled(holder: SectionHolder) = holder.unbind()

    inner class SectionHolder(private val binding: ListItemMoreMatchRowBinding) : RecyclerView.ViewHolder(binding.root) {
        // Replaced on every bind; onState reads the section's type from it.
        private lateinit var cards: ProfileRowAdapter
        // Null while unbound, so the row's callbacks through viewModel?. do nothing then.
        private var viewModel: MoreMatchViewModel? = null
        // Null states are skipped.
        private val stateObserver = Observer<MatchListState?> { it?.let(::onState) }
        // Each emitted list replaces the row's items as a whole.
        private val idsObserver = Observer<List<DisplayableItem>> { cards.submit(it) }
        // The title shows the count, e.g. title "Recent visitors" with count 4 gives "Recent
        // visitors (4)".
        private val countObserver = Observer<app.matches.usecase.ProfileListResult> {
            binding.tvTitle.text = "${it.title} (${it.count})"
        }

        init {
            binding.rvProfiles.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        }

        // The same holder can be bound again without being recycled, so old observers are removed
        // first to avoid observing twice.
        fun bind(type: ProfileTypeConstants) {
            unbind()
            // The type's name is the key, so rebinding the same type returns the same view model
            // instance from the store.
            val vm = viewModels[type.name, MoreMatchViewModel::class.java]
            // The view model counts as configured once it holds an unviewed resource, so the tab
            // and types are set only on the first bind and a rebind does not reset them.
            if (vm.getUnViewedResource() == null) {
                tab?.let(vm::setTab)
                val primary = typeFinder.getPrimaryType(type)
                // The secondary type is passed only when it differs from the primary, e.g. a type
                // whose two lookups match gets null.
                vm.setProfileTypes(primary, typeFinder.getSecondaryType(type).takeIf { it != primary })
            }
            viewModel = vm
            cards = ProfileRowAdapter(type)
            binding.rvProfiles.adapter = cards
            // The title is cleared here and refilled by countObserver, since LiveData hands its
            // latest value to a new observer.
            binding.tvTitle.text = null
            binding.tvMessage.visibility = View.GONE
            binding.tvViewAll.setOnClickListener { stateListener.onActionStateReceived(MatchesActivitySelected(type)) }
            vm.getUiState().observe(owner, stateObserver)
            vm.getProfileList().observe(owner, idsObserver)
            vm.getStatusLiveData().observe(owner, countObserver)
        }

        fun unbind() {
            viewModel?.run {
                getUiState().removeObserver(stateObserver)
                getProfileList().removeObserver(idsObserver)
                getStatusLiveData().removeObserver(countObserver)
            }
            viewModel = null
        }

        // Most states update the section itself; navigation and emptiness are relayed up to the
        // screen.
        private fun onState(state: MatchListState) {
            val type = cards.type
            when (state) {
                is GlobalBroadcast -> binding.progress.visibility = if (state.showLoading) View.VISIBLE else View.GONE
                is ErrorMessageState -> showMessage(state.message)
                is ViewAllState -> {
                    // Shows the message and fills the row with the viewed profiles, each wrapped
                    // so TextRowDelegate renders it.
                    showMessage(state.message)
                    cards.submit(state.profiles.map(::ViewedProfile))
                }
                is ProfileIdNavigation -> {
                    // Clears the UI state before relaying, so a holder that observes again on
                    // rebind does not get this navigation a second time.
                    viewModel?.clearUiState()
                    stateListener.onActionStateReceived(ProfileCardSelected(state.profileId, state.profileType, state.eventJourney))
                }
                // Tells the screen to drop this section, since it has nothing left to show.
                EmptyState -> stateListener.onActionStateReceived(ProfileRemoved(type))
                is ProfileTypeState -> {}
                else -> {}
            }
        }

        // A null or empty message hides the line instead of showing a blank.
        private fun showMessage(message: String?) {
            binding.tvMessage.text = message
            binding.tvMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * The section's profiles: unviewed ones as mini cards that load their own profile, open it at their place in
         * the list and ask the view model for the next page as they are bound; viewed ones by name, opened through the
         * view model; and the banner for the profiles the member's plan hides.
         */
        inner class ProfileRowAdapter(val type: ProfileTypeConstants) : ListDelegationAdapter<List<DisplayableItem>>() {
            init {
                // Each card position the row binds is forwarded to the view model, which pages on
                // it.
                delegatesManager.addDelegate(ProfileCardDelegate(effectListener, actionListener, profileClickListener, type, eventJourney,
                    object : ProfileScrollListener {
                        override fun onPositionChanged(position: Int) {
                            viewModel?.onPageScrolled(position)
                        }
                    }))
                // Takes every item that is not a ProfileId, which covers banners and viewed
                // profiles.
                delegatesManager.addDelegate(TextRowDelegate())
                // Starts empty, so the row shows nothing until the first submit.
                items = emptyList()
            }

            /**
             * There is no diffing: each submit swaps the list and redraws every row.
             */
            fun submit(list: List<DisplayableItem>) {
                items = list
                notifyDataSetChanged()
            }
        }

        private inner class TextRowDelegate : AdapterDelegate<List<DisplayableItem>>() {
            override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] !is ProfileId

            override fun onCreateViewHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(
                TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

            override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
                                          payloads: MutableList<Any>) {
                val card = holder.itemView as TextView
                when (val item = items[position]) {
                    is RvGatedBanner -> {
                        // The banner's text gets the number of hidden profiles, e.g. 3 when three
                        // profiles were removed.
                        card.text = card.context.getString(R.string.more_matches_rv_gated, item.count)
                        // A tap asks the screen for the upgrade prompt rather than opening any
                        // profile.
                        card.setOnClickListener { effectListener.onActionStateReceived(ShowProfileUpgradeState()) }
                    }
                    is ViewedProfile -> {
                        // Falls back to the profile id when the name is null.
                        card.text = item.profile.name ?: item.profile.profileId
                        // Opens the profile through the view model, so the navigation comes back
                        // as ProfileIdNavigation; after unbind the tap does nothing.
                        card.setOnClickListener { viewModel?.onProfileClicked(item.profile.profileId) }
                    }
                }
            }
        }
    }
}

/** A profile the member has already viewed, in a section's row. */
private data class ViewedProfile(val profile: ProfileDetail) : DisplayableItem

/**
 * Relayed when a section's view model asks to open a profile, along with its type and journey.
 */
data class ProfileCardSelected(val profileId: String, val profileType: ProfileTypeConstants, val eventJourney: EventJourney?) :
    MatchListState()

/**
 * Relayed when a section's "view all" is tapped.
 */
data class MatchesActivitySelected(val profileType: ProfileTypeConstants) : MatchListState()

/**
 * Relayed when a section's list turns out empty, so the screen removes it.
 */
data class ProfileRemoved(val profileType: ProfileTypeConstants) : MatchListState()
