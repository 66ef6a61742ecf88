/*
 * Supplies the list's cards for entries that are a ProfileId, one view holder per card. A holder
 * watches the repository's LiveData for its profile only between attach and detach, which the
 * window callbacks drive, so cards off screen stop getting updates. On each bind the holder
 * detaches, swaps in the new source and re-attaches if it is already on screen. While the holder's
 * id changes, the card stays invisible until the first non-null profile arrives. The
 * similar-profiles map is read through a lambda at every bind, so each bind sees the map as it is
 * then.
 */
package matcheslist

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemDelegateMatchesProfileCard2Binding
import app.di3.InjectorHolder
import app.matches.list.ProfileClickListener
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ProfileOptionActionState
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import app.profile.detail.ProfileDetailViewModelApi
import cardclicks.MatchesClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import journey.EventJourney
import com.zalvara.android.ui.profile.detail.data.Profile
import similaritems.SimilarProfilesData

/**
 * A profile of the list, by id: its card data comes from the repository while the card is on
 * screen, and the profiles found similar to it show under it.
 */
class ProfileCardDelegate(
    private val repo: ProfileDetailViewModelApi,
    private val matchesClickListener: MatchesClickListener,
    private val profileClickListener: ProfileClickListener,
    private val relationshipListener: ActionStateListener<Resource<ActionResponse>>,
    private val parentActionListener: ActionStateListener<ProfileEffect>,
    private val profileType: ProfileTypeConstants,
    private val eventJourney: EventJourney,
    private val similarProfiles: () -> Map<ProfileId, SimilarProfilesData>
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * onBindViewHolder casts the item to ProfileId, which this check makes safe.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is ProfileId

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ProfileViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_delegate_matches_profile_card_2, parent, false)
    )

    /**
     * Payloads are ignored, so a partial rebind runs a full bind.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Every bound card may take the list on to its next page.
        matchesClickListener.onLoadMore(position)
        (holder as ProfileViewHolder).bind(items[position] as ProfileId)
    }

    /**
     * observeForever has no lifecycle owner to remove it, so this attach and the detach below are
     * what start and stop the updates.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as ProfileViewHolder).attach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ProfileViewHolder).detach()
    }

    /**
     * The holder is its own observer, so the same instance can be removed from one source and
     * added to the next.
     */
    inner class ProfileViewHolder(val binding: ListItemDelegateMatchesProfileCard2Binding) :
        RecyclerView.ViewHolder(binding.root), Observer<Profile?> {
        /**
         * The current profile's LiveData; null before the first bind, and attach and detach then
         * do nothing with it.
         */
        private var source: LiveData<Profile?>? = null
        /**
         * Read when a click or a block happens; while it is null, clicks do nothing and a block
         * passes on unchanged.
         */
        private var profileId: String? = null
        /**
         * Set up once per holder, not per bind: the view models come from the injector, and the
         * card gets the Activity found by unwrapping the item view's context.
         */
        private val card = binding.profileCard.also {
            it.viewModel = InjectorHolder.injector.profileActionLabelResolver()
            it.relationshipViewModel = InjectorHolder.injector.cardRelationshipViewModel()
            // A block from the card's menu reaches the list as this card's profile blocked, which takes it out of the list.
            it.profileCardActionListener = object : ActionStateListener<ProfileEffect> {
                // Example: a ProfileOptionActionState whose result has SUCCESS and data "block" on
                // a card bound to "P1" becomes Resource(SUCCESS, ActionResponse(BLOCK, "P1")) for
                // relationshipListener; every other effect goes to parentActionListener unchanged,
                // and the call returns whatever that listener returns.
                override fun onActionStateReceived(actionState: ProfileEffect): Boolean {
                    val result = (actionState as? ProfileOptionActionState)?.actionState
                    // profileId is a mutable property, so it is copied to a local for the null
                    // check and its use to see one value.
                    val id = profileId
                    if (result?.status == Status.SUCCESS && result.data == "block" && id != null)
                        return relationshipListener.onActionStateReceived(Resource(Status.SUCCESS, ActionResponse(ACTIONS.BLOCK, id), null))
                    return parentActionListener.onActionStateReceived(actionState)
                }
            }
            it.relationshipActionListener = relationshipListener
            // activity() yields null when no Activity is in the context chain.
            it.initialize(itemView.context.activity(), eventJourney, profileType)
        }

        init {
            // The id is read at click time, so a recycled holder opens the profile it shows now.
            binding.root.setOnClickListener {
                profileId?.let {
                    profileClickListener.onProfileClick(card.binding.ivProfilePhoto, it, bindingAdapterPosition, profileType, eventJourney)
                }
            }
        }

        fun bind(item: ProfileId) {
            // Removing the observer from the old source before replacing it stops the old
            // profile's updates from drawing on this card.
            detach()
            // A rebind with the same id keeps the card showing its current data instead of hiding
            // it.
            if (profileId != item.id) card.visibility = View.INVISIBLE
            profileId = item.id
            source = repo.getProfileFlow(item.id)
            // Looked up by the ProfileId itself as key; a missing entry gives an empty list, and
            // the label is hidden.
            val similar = similarProfiles()[item]?.profiles.orEmpty()
            binding.tvSimilar.visibility = if (similar.isEmpty()) View.GONE else View.VISIBLE
            // With 3 similar profiles, the plural form for 3 is chosen and 3 is put in it.
            binding.tvSimilar.text = itemView.resources.getQuantityString(R.plurals.similar_profiles_count, similar.size, similar.size)
            // A holder bound before it is on screen gets attached by onViewAttachedToWindow
            // instead.
            if (itemView.isAttachedToWindow) attach()
        }

        fun attach() {
            source?.observeForever(this)
            card.observeViewModel()
        }

        fun detach() {
            source?.removeObserver(this)
            card.removeViewModelObservers()
        }

        override fun onChanged(value: Profile?) {
            // Null values are skipped, so the card keeps its last profile or stays invisible.
            value ?: return
            card.setProfile(value)
            card.visibility = View.VISIBLE
        }
    }

    /**
     * Walks baseContext through each ContextWrapper until it finds an Activity; any other context
     * ends the walk with null.
     */
    private tailrec fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()
}
