/*
 * Renders each PremiumItem in a mixed DisplayableItem list as a profile card inside a
 * RecyclerView. onCreateViewHolder inflates a ProfileCardBinding into a ProfileViewHolder, and
 * onBindViewHolder hands that holder the item's profile. Attach and detach events are passed on to
 * holders implementing IViewHolder, so a card clears its photo when it leaves the window and shows
 * its profile again when it returns. A click on a card goes to the shared ProfileClickListener,
 * together with the holder's profile id, its position and the adapter's type constants and event
 * journey.
 */
package caldevel

import items.DisplayableItem
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.ui.matches.revamp.PremiumItem
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.recyclerview.IViewHolder
import databinding.ProfileCardBinding
import app.di3.InjectorHolder
import journey.EventJourney
import app.matches.list.ProfileClickListener

class ProfileCarouselAdapter(
    activity: Activity,
    val profileClickListener: ProfileClickListener,
    val profileTypeConstants: ProfileTypeConstants,
    val eventJourney: EventJourney
) :
    AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ProfileCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProfileViewHolder(binding)

    }

    /**
     * Only holders implementing IViewHolder are told about the attach; this runs before the base
     * delegate's own handling.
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

    /**
     * Takes a position only when its item is a PremiumItem; the casts in onBindViewHolder depend
     * on this routing.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PremiumItem
    }

    /**
     * The casts hold only because isForViewType sent this position here and onCreateViewHolder
     * built a ProfileViewHolder; payloads are ignored, so every bind resets the whole card.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ProfileViewHolder).setData((items[position] as PremiumItem).profile)
    }

    /**
     * Declared inner so it can read the adapter's listener, type constants and event journey.
     */
    inner class ProfileViewHolder(private val binding: ProfileCardBinding) :
        RecyclerView.ViewHolder(binding.root), IViewHolder<Profile>, View.OnClickListener {


        /**
         * setData must run before any click, because onClick reads this and an unset lateinit
         * throws.
         */
        private lateinit var profileId: String

        /**
         * Null until the first setData; it lets onViewAttached show the profile again after
         * onViewDetached cleared the photo.
         */
        private var boundProfile: Profile? = null

        /**
         * Runs once per holder rather than once per bind: injects dependencies, sets up the card
         * with the journey, and sends clicks on the card's root to this holder.
         */
        init {
            InjectorHolder.injector.inject(this)
            binding.profileCard.initialize(null, eventJourney = eventJourney)
            binding.profileCard.binding.root.setOnClickListener(this)
        }

        override fun setData(profile: Profile) {
            this.profileId = profile.id
            this.boundProfile = profile
            binding.profileCard.setProfile(profile)
        }

        override fun onClick(v: View?) {
            // adapterPosition is read when the click happens, so it reflects where the holder is
            // at that moment.
            profileClickListener.onProfileClick(
                binding.profileCard,
                profileId,
                adapterPosition,
                profileTypeConstants,
                eventJourney
            )
        }

        override fun onViewAttached() {
            boundProfile?.let { binding.profileCard.setProfile(it) }
        }

        /**
         * Clears the card's photo whenever it leaves the window, so a recycled card shows no earlier profile's.
         */
        override fun onViewDetached() {
            binding.profileCard.clearImage()
        }
    }
}
