package matcheslist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemDelegateMatchesProfileCardBinding
import app.di3.InjectorHolder
import app.matches.list.ProfileClickListener
import app.profile.viewmodel.FullScreenImageState
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.ProfileCard2ViewManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import malepa.MalePaStatusUseCase
import app.profile.viewmodel.ProfileState
import app.profile.detail.ProfileDetailViewModelApi
import cardclicks.MatchesClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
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

    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is ProfileId

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ProfileViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_delegate_matches_profile_card, parent, false)
    )

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Every bound card may take the list on to its next page.
        matchesClickListener.onLoadMore(position)
        (holder as ProfileViewHolder).bind(items[position] as ProfileId)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as ProfileViewHolder).attach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ProfileViewHolder).detach()
    }

    inner class ProfileViewHolder(val binding: ListItemDelegateMatchesProfileCardBinding) :
        RecyclerView.ViewHolder(binding.root), Observer<Profile?> {
        private var source: LiveData<Profile?>? = null
        private var profileId: String? = null
        private var profile: Profile? = null
        private val card = InjectorHolder.injector.profileActionLabelResolver().also {
            it.eventJourney = eventJourney
            binding.cardProfile.layoutPhoto.setActionHandler(it)
        }
        private val relationship = InjectorHolder.injector.cardRelationshipViewModel().also { it.setEventJourney(eventJourney) }
        // The CTA's entrance animations are played by the v2 card (outside the build), so the states queued for them are dropped.
        private val cta = ProfileCard2ViewManager(itemView.context, relationship, AppPreferenceHelper.getInstance(itemView.context).gender,
            ExperimentBucket.A, Channel(Channel.CONFLATED), MainScope(), InjectorHolder.injector.focUseCase,
            MalePaStatusUseCase(itemView.context), parentActionListener, profileType).also {
            binding.cardProfile.layoutPhoto.tvViewProfileNow.setupWithManager(it)
            it.initEventJourney(eventJourney)
            it.setActionResponseListener { response -> relationshipListener.onActionStateReceived(response) }
        }
        private val cardState = Observer<ProfileState?> { state -> if (state is FullScreenImageState) openAlbum(state.images) }

        init {
            binding.root.setOnClickListener {
                profileId?.let {
                    profileClickListener.onProfileClick(binding.cardProfile.layoutPhoto.profileImage, it, bindingAdapterPosition, profileType, eventJourney)
                }
            }
        }

        fun bind(item: ProfileId) {
            detach()
            profileId = item.id
            relationship.updateProfileId(item.id, MetaKey(eventJourney))
            source = repo.getProfileFlow(item.id)
            with(binding.cardProfile) {
                val similar = similarProfiles()[item]?.profiles.orEmpty()
                tvSimilar.visibility = if (similar.isEmpty()) View.GONE else View.VISIBLE
                tvSimilar.text = root.resources.getQuantityString(R.plurals.similar_profiles_count, similar.size, similar.size)
            }
            if (itemView.isAttachedToWindow) attach()
        }

        fun attach() {
            source?.observeForever(this)
            card.stateLiveData.observeForever(cardState)
            cta.start()
        }

        fun detach() {
            source?.removeObserver(this)
            card.stateLiveData.removeObserver(cardState)
            cta.stop()
        }

        private fun openAlbum(images: List<String>) {
            val context = itemView.context
            val intent = Intent(context, AlbumActivity::class.java).putExtra("Image_array", images.toTypedArray())
                .putExtra("cardMiniData", profile?.toMiniData())
            BaseFragment.putEventJourney(intent, eventJourney)
            context.startActivity(intent)
        }

        override fun onChanged(value: Profile?) {
            value ?: return
            profile = value
            card.onProfileLoaded(value)
            with(binding.cardProfile.layoutPhoto) {
                setBasic(value.basic)
                setBriefInfo(value.briefInfo)
                setChatDetails(value.chatDetails)
                setVerification(value.verification)
                setIsMaleHint(value.basic.isMale)
                setPhotoDetails(value.photoDetails)
                executePendingBindings()
            }
        }
    }
}
