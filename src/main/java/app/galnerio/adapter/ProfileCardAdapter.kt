/*
 * Adapter delegate that shows each ProfileId item as a profile card. Each view holder turns its
 * bound id into live Profile data by switching over repo.getProfileFlow, and observes that data
 * only while attached to the window. Each non-null profile is pushed into the card. Overlay, drag
 * and rewind events from the card stack go to the card's overlay methods. Taps on the card's click
 * area go to profileClickListener with the id and adapter position.
 */
package app.galnerio.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import app.binding.GalneRioItemBinding
import cardaction.CardAction
import app.cardstack.CardStackLifecycleListener
import app.di3.InjectorHolder
import items.DisplayableItem
import app.matches.list.ProfileClickListener
import app.overlay.OverlayListener
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileState
import journey.EventJourney
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.utils.recyclerview.IViewHolder
import com.zalvara.android.utils.tracking.FirebaseTracking
import com.yuyakaido.android.cardstackview.Direction
import javax.inject.Inject
import com.ablanco.zoomy.ZoomListener
import com.ablanco.zoomy.Zoomy

class ProfileCardAdapter (
    private val activity: Activity,
    private val eventJourneyProvider: () -> EventJourney,
    private val profileTypeConstants: ProfileTypeConstants,
    private val parentActionListener: ActionStateListener<ProfileState>,
    private val profileClickListener: ProfileClickListener
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Both listeners are copied into each card when its view holder is created, so set them before
     * holders exist; later assignments do not reach cards already built.
     */
    var cardActionListener: ((CardAction?) -> Unit)? = null
    var albumViewListener: ((Bundle?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =  GalneRioItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ProfileCardViewHolder(binding)
    }

    inner class ProfileCardViewHolder(val binding: GalneRioItemBinding) :
        RecyclerView.ViewHolder(binding.root), Observer<Profile?>,
        IViewHolder<ProfileId>, OverlayListener, CardStackLifecycleListener, View.OnClickListener {

        private val tag = "ProfileGalneRioDele"

        init {
            // Injection must come before the first read of profileDataSource, which needs repo.
            InjectorHolder.injector.inject(this)
            binding.profileCard.profileCardActionListener = parentActionListener
            binding.profileCard.onCardActionListener = cardActionListener
            binding.profileCard.openAlbumViewListener = albumViewListener
            // eventJourneyProvider is called once per view holder, at creation, not on each bind.
            binding.profileCard.bindCard(activity, eventJourneyProvider(), profileTypeConstants)
            binding.profileCard.binding.clickArea.setOnClickListener(this)
        }

        /**
         * When true, this makes the click area zoomable, and a tap on it acts like a click. When
         * false, the zoom is unregistered and any exception from that is ignored.
         */
        private fun showTooltip(show: Boolean) {
            if (show) {
                val ROUNDED = true

                val builder = Zoomy.Builder(activity)
                builder
                    .target(binding.profileCard.binding.clickArea)
                    .enableImmersiveMode(false)
                    .animateZooming(ROUNDED)
                    .interpolator(LinearInterpolator())
                    .tapListener(this::onTooltipAction)
                    .zoomListener(ZoomTrackingListener())
                builder.register()
            } else {
                try {
                    Zoomy.unregister(binding.profileCard.binding.clickArea)
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Routes a tap on the zoomable view to the same click handling as the click area.
         */
        private fun onTooltipAction(view: View) {
            onClick(binding.profileCard.binding.clickArea)
        }

        /**
         * Overlays are matched by identity; any overlay not listed here does nothing.
         */
        override fun showOverlay(overlay: Overlay) {
            when {
                overlay === Overlay.Connect -> performConnect()
                overlay === Overlay.Accept -> performAccept()
                overlay === Overlay.NotNow -> performNotNow()
                overlay === Overlay.Report -> performReport()
                overlay === Overlay.Block -> performBlock()
                overlay === Overlay.Undo -> performUndo()
            }
        }

        override fun hideOverlay() {
            "hideOverlay: ${profileId.id}"
            binding.profileCard.resetDragOverlay()
        }

        /**
         * Holds the id of the profile currently bound to this holder.
         */
        private val profileIdLiveData = MutableLiveData<String>()
        /**
         * Built on first access. Each new id posted to profileIdLiveData replaces the previous
         * repository source, so updates for an earlier profile stop arriving.
         */
        private val profileDataSource: LiveData<Profile?> by lazy {
            profileIdLiveData.switchMap { profileUuid ->
                repo.getProfileFlow(profileUuid)
            }
        }

        /**
         * A null profile is ignored and the card keeps what it showed before. The extra fields and
         * the zoom setting are applied only when isRvGated() is exactly false.
         */
        override fun onChanged(profile: Profile?) {
            if (profile != null) {
                binding.profileCard.setProfile(profile)

                if (profile.profileFlags.isRvGated() == false) {
                    binding.membershipTag = profile.account.membershipTag
                    binding.justJoined = profile.relationshipActions.just_joined
                    binding.borderType=profile.other.borderType
                    showTooltip(profile.photoDetails.shouldShowPhotoCount)
                }
            }
        }

        @Inject
        lateinit var repo: ProfileDetailViewModelApi

        /**
         * Set by setData. Reading it earlier throws UninitializedPropertyAccessException; onClick
         * guards against this, while the overlay and rewind hooks read it unguarded.
         */
        lateinit var profileId: ProfileId

        /**
         * The id goes through postValue, so the new profile arrives asynchronously on the main
         * thread. adapterPosition is captured at bind time.
         */
        override fun setData(data: ProfileId) {
            this.profileId = data
            binding.profileCard.viewAdapterPosition = adapterPosition
            binding.profileCard.profileTypeConstants = profileTypeConstants
            profileIdLiveData.postValue(data.id)
        }


        /**
         * Each perform method only asks the card to show the matching overlay.
         */
        fun performAccept() {
            binding.profileCard.showAcceptOverlay()
        }

        fun performBlock() {
            binding.profileCard.showBlockedOverlay()
        }

        fun performConnect() {
            binding.profileCard.showConnectOverlay()
        }

        fun performNotNow() {
            binding.profileCard.showNotNowOverlay()
        }

        fun performReport() {
            binding.profileCard.showReportOverlay()
        }

        fun performUndo() {
            binding.profileCard.showUndoOverlay()
        }

        /**
         * Dismisses the drag overlay when the card is rewound.
         */
        override fun onCardRewound() {
            "onCardRewound: ${profileId.id}"
            binding.profileCard.dismissDragOverlay()
        }

        /**
         * Clicks are dropped until setData has assigned profileId.
         */
        override fun onClick(view: View?) {
            if (this::profileId.isInitialized) {
                profileClickListener.onProfileClick(binding.profileCard, profileId.id, adapterPosition, profileTypeConstants)
            }
        }

        /**
         * observeForever is not tied to a lifecycle, so the observer stays registered until
         * onViewDetached removes it.
         */
        override fun onViewAttached() {
            binding.profileCard.startObserving()
            profileDataSource.observeForever(this)
        }

        /**
         * Mirrors onViewAttached so a detached card stops receiving profile updates.
         */
        override fun onViewDetached() {
            binding.profileCard.stopObserving()
            profileDataSource.removeObserver(this)
        }

        /**
         * Passes the swipe direction and progress to the card so its drag overlay follows the
         * gesture.
         */
        override fun showOverlayBasedOnDirection(direction: Direction?, progress: Float) {
            "showOverlayBasedOnDirection: $direction $progress ${profileId.id}"
            // A null direction is ignored.
            direction?.let { dir ->
                binding.profileCard.updateDragOverlay(dir, progress)
            }
        }

        /**
         * Logs a tracking event when zooming starts; the end of a zoom is not tracked.
         */
        private inner class ZoomTrackingListener : ZoomListener {
            override fun onViewStartedZooming(view: View?) {
                FirebaseTracking.trackEvent(eventName = "profile_zoom_in_out")
            }

            override fun onViewEndedZooming(view: View?) {
            }
        }
    }


    /**
     * These casts assume every holder reaching this delegate was created by onCreateViewHolder
     * here.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = (holder as ProfileCardViewHolder).onViewAttached()

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = (holder as ProfileCardViewHolder).onViewDetached()

    /**
     * Payloads are ignored, so every bind, even a partial one, calls setData with the full item.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ProfileCardViewHolder).setData(items[position] as ProfileId)
    }

    /**
     * Claims exactly the positions whose item is a ProfileId.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is ProfileId


}
