/*
 * Renders ProfileId list items as mini profile cards in a delegate-based RecyclerView adapter.
 * Binding only posts the item's id into a per-holder LiveData. A lazily built switchMap turns that
 * id into the repository's live card data, which the holder observes while its view is attached
 * and stops observing on detach. Card and relationship actions go to the listeners passed in, and
 * photo taps report the id of the data last shown.
 */
package profile.card.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMiniProfileCardBinding
import app.di3.InjectorHolder
import app.matches.list.ProfileClickListener
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.recyclerview.IViewHolder
import items.DisplayableItem
import journey.EventJourney
import javax.inject.Inject

class ProfileCardDelegate(
    val parentActionListener: ActionStateListener<ProfileEffect>,
    val relationshipListener: ActionStateListener<Resource<ActionResponse>>,
    val profileClickListener: ProfileClickListener,
    val profileTypeConstants: ProfileTypeConstants,
    val eventJourney: EventJourney,
    private val scrollListener: ProfileScrollListener
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) : Boolean {
        return items[position] is ProfileId
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMiniProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileCardViewHolder(binding)
    }

    /**
     * These hooks are the only place a holder starts and stops observing its data. Without them,
     * cards would never receive profile data.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is IViewHolder<*>) {
            holder.onViewAttached()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is IViewHolder<*>) {
            holder.onViewDetached()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The scroll listener hears every bound position, including rebinds of the same position.
        scrollListener.onPositionChanged(position)
        (holder as ProfileCardViewHolder).setData(items[position] as ProfileId)
    }

    inner class ProfileCardViewHolder(val binding: ItemMiniProfileCardBinding) :
        RecyclerView.ViewHolder(binding.root), IViewHolder<ProfileId>, View.OnClickListener,
        Observer<MiniProfileCardData> {
        private var profileId: String? = null

        @Inject
        lateinit var repo: ProfileDetailViewModelApi

        /**
         * Injection fills repo, which profileDataSource needs when it is first observed. The card
         * view gets its view model, listeners and journey once per holder, not on every bind.
         */
        init {
            InjectorHolder.injector.inject(this)
            with(binding.profileCard) {
                viewModel = InjectorHolder.injector.profileCardContract()
                profileCardActionListener = parentActionListener
                initialize(eventJourney = this@ProfileCardDelegate.eventJourney)
                relationshipActionListener = relationshipListener
            }
            binding.profileCard.binding.ivProfilePhoto.setOnClickListener(this)
        }

        private val profileIdLiveData = MutableLiveData<String>()

        /**
         * Lazy, so the switchMap is built on first attach. When a new id is posted, switchMap
         * drops the previous id's source, so a recycled holder stops receiving the old profile.
         */
        private val profileDataSource : LiveData<MiniProfileCardData> by lazy {
            profileIdLiveData.switchMap {
                repo.observeStatus(it)
            }
        }

        /**
         * Null emissions are ignored. profileId is set only here, from the data actually shown, so
         * clicks always name the displayed profile.
         */
        override fun onChanged(data: MiniProfileCardData?) {
            data?.let {
                profileId = it.id
                binding.profileCard.setProfile(data)
            }
        }

        override fun setData(data: ProfileId) {
            // Clearing profileId when the id changes blocks clicks until the new profile's data
            // arrives. postValue delivers on the main thread later, not immediately.
            if (profileId != data.id) profileId = null
            profileIdLiveData.postValue(data.id)
        }

        override fun onClick(view: View) {
            profileId?.let {
                profileClickListener.onProfileClick(binding.profileCard.binding.ivProfilePhoto, it, adapterPosition, profileTypeConstants, eventJourney)
            }
        }

        override fun onViewAttached() {
            profileDataSource.observeForever(this)
        }

        /**
         * Stops observing and tells the card to clear its image before the holder is reused.
         */
        override fun onViewDetached() {
            profileDataSource.removeObserver(this)
            binding.profileCard.clearImage()
        }
    }
}
