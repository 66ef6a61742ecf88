package app.matches.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import app.matches.list.ProfileClickListener
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ShowProfileUpgradeState
import binding.ListItemMoreMatchRowBinding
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
import profile.card.adapter.TypeFinder

/**
 * One section a profile type: its title and count, the unviewed profiles (or the viewed ones once none are
 * left unviewed) in a row, and "view all". A section with nothing to show asks to be removed.
 */
class MatchesAdapter(
    private val types: List<ProfileTypeConstants>,
    private val profileClickListener: ProfileClickListener,
    private val stateListener: ActionStateListener<MatchListState>,
    @Suppress("UNUSED_PARAMETER") actionListener: ActionStateListener<Resource<ActionResponse>>,
    private val effectListener: ActionStateListener<ProfileEffect>,
    private val eventJourney: EventJourney,
    private val tab: TAB?,
) : RecyclerView.Adapter<MatchesAdapter.SectionHolder>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var repo: ProfileDetailViewModelApi

    @Inject
    lateinit var typeFinder: TypeFinder

    private lateinit var owner: LifecycleOwner
    private lateinit var viewModels: ViewModelProvider

    init {
        InjectorHolder.injector.inject(this)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        owner = recyclerView.findViewTreeLifecycleOwner()!!
        viewModels = ViewModelProvider(recyclerView.findViewTreeViewModelStoreOwner() as ViewModelStoreOwner, viewModelFactory)
    }

    override fun getItemCount() = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SectionHolder(ListItemMoreMatchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) = holder.bind(types[position])

    override fun onViewRecycled(holder: SectionHolder) = holder.unbind()

    inner class SectionHolder(private val binding: ListItemMoreMatchRowBinding) : RecyclerView.ViewHolder(binding.root) {
        private val cards = ProfileRowAdapter()
        private var viewModel: MoreMatchViewModel? = null
        private var details: LiveData<List<ProfileDetail>>? = null
        private val stateObserver = Observer<MatchListState?> { it?.let(::onState) }
        private val idsObserver = Observer<List<DisplayableItem>> { showIds(it) }
        private val countObserver = Observer<app.matches.usecase.ProfileListResult> {
            binding.tvTitle.text = "${it.title} (${it.count})"
        }

        init {
            binding.rvProfiles.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.rvProfiles.adapter = cards
        }

        fun bind(type: ProfileTypeConstants) {
            unbind()
            val vm = viewModels[type.name, MoreMatchViewModel::class.java]
            if (vm.getUnViewedResource() == null) {
                tab?.let(vm::setTab)
                val primary = typeFinder.getPrimaryType(type)
                vm.setProfileTypes(primary, typeFinder.getSecondaryType(type).takeIf { it != primary })
            }
            viewModel = vm
            cards.type = type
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
            details?.removeObservers(owner)
            viewModel = null
        }

        private fun onState(state: MatchListState) {
            val type = cards.type
            when (state) {
                is GlobalBroadcast -> binding.progress.visibility = if (state.showLoading) View.VISIBLE else View.GONE
                is ErrorMessageState -> showMessage(state.message)
                is ViewAllState -> {
                    showMessage(state.message)
                    cards.viewed = true
                    cards.submit(state.profiles)
                }
                is ProfileIdNavigation -> {
                    viewModel?.clearUiState()
                    stateListener.onActionStateReceived(ProfileCardSelected(state.profileId, state.profileType, state.eventJourney))
                }
                EmptyState -> stateListener.onActionStateReceived(ProfileRemoved(type))
                is ProfileTypeState -> {}
                else -> {}
            }
        }

        private fun showMessage(message: String?) {
            binding.tvMessage.text = message
            binding.tvMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        private fun showIds(items: List<DisplayableItem>) {
            val ids = items.filterIsInstance<ProfileId>().map { it.id }
            val banner = items.filterIsInstance<RvGatedBanner>().firstOrNull()
            details?.removeObservers(owner)
            details = repo.getSectionItems(ids).also { source ->
                source.observe(owner) { found ->
                    val byId = found.associateBy { it.profileId }
                    cards.viewed = false
                    cards.banner = banner
                    cards.submit(ids.map { byId[it] ?: ProfileDetail(it, null, null) })
                }
            }
        }

        /** The section's profiles: unviewed ones open at their place in the list, viewed ones through the view model. */
        inner class ProfileRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            lateinit var type: ProfileTypeConstants
            var viewed = false
            var banner: RvGatedBanner? = null
            private var profiles = emptyList<ProfileDetail>()

            fun submit(list: List<ProfileDetail>) {
                profiles = list
                notifyDataSetChanged()
            }

            override fun getItemCount() = profiles.size + if (banner != null && !viewed) 1 else 0

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val card = holder.itemView as TextView
                val profile = profiles.getOrNull(position)
                if (profile == null) {
                    card.text = card.context.getString(R.string.more_matches_rv_gated, banner!!.count)
                    card.setOnClickListener { effectListener.onActionStateReceived(ShowProfileUpgradeState()) }
                    return
                }
                card.text = profile.name ?: profile.profileId
                card.setOnClickListener {
                    if (viewed) viewModel?.onProfileClicked(profile.profileId)
                    else profileClickListener.onProfileClick(card, profile.profileId, position, type, eventJourney)
                }
            }
        }
    }
}

data class ProfileCardSelected(val profileId: String, val profileType: ProfileTypeConstants, val eventJourney: EventJourney?) :
    MatchListState()

data class MatchesActivitySelected(val profileType: ProfileTypeConstants) : MatchListState()

data class ProfileRemoved(val profileType: ProfileTypeConstants) : MatchListState()
