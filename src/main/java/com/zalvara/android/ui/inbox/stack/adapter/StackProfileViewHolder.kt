/*
 * Binds a received-interest card to a profile id. bindData hands the id and the journey to the
 * relationship view model and swaps the observed LiveData for the profile loaded with
 * DECORATOR.INBOX; onChanged then writes the name, the age-and-city line and the expiring tag from
 * each loaded value. Answers come two ways: the view model's dispatch listener calls
 * acceptForClick or declineForClick, while the relationship view manager's callbacks call the
 * auto-swipe lambdas with false. The observer is added with observeForever, which has no lifecycle
 * owner, so onAttach and onDetached add and remove it and start and stop the manager in step.
 */
package com.zalvara.android.ui.inbox.stack.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding.StackProfileBinding
import app.carousel.state.ObviTroViewModel
import app.di3.InjectorHolder
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.expiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.expiringState
import com.zalvara.android.ui.inbox.expiring.isEligibleContactStateToShowExpiring
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.inbox.stack.relationships.StackRelationshipViewManager
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import items.DisplayableItem
import java.lang.ref.WeakReference
import javax.inject.Inject
import profile.detail.source.ProfileLoader

/**
 * A received interest's card on the stack: the sender's name, age and city, and the stack's
 * accept/decline CTA, and in the expiring UI the invitation's expiring tag. A tap on the CTA
 * answers through the relationship view model and goes to
 * [acceptForClick]/[declineForClick]; an answer the card learns of otherwise goes to
 * [acceptForClickForAutoSwipe]/[declineForClickForAutoSwipe]. A tap on the card goes to [onItemClicked].
 */
class StackProfileViewHolder(
    private val binding: StackProfileBinding,
    activity: WeakReference<AppCompatActivity>,
    private val acceptForClick: () -> Unit,
    private val acceptForClickForAutoSwipe: (String, Boolean) -> Unit,
    private val declineForClick: () -> Unit,
    private val declineForClickForAutoSwipe: (String, Boolean) -> Unit,
    onItemClicked: (StackInboxAdapterV3.StackProfileVH, Int) -> Unit,
    upgradeForClick: (Context, String) -> Unit,
    private val eventJourneyProvider: ICanProvideEventJourney,
    private val profileDecorator: ProfileLoader
) : StackInboxAdapterV3.StackProfileVH(binding.root), Observer<Resource<Profile>> {

    @Inject
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    @Inject
    lateinit var expiringInterestCase: ExpiringInterestCase

    private val relationshipView: StackRelationshipViewManager
    /**
     * The profile being observed; null until the first bindData, and replaced on each later bind.
     */
    private var profile: LiveData<Resource<Profile>>? = null

    /** The expiring tag and the card's profile, while the tag shows. */
    val expiringTag: Pair<View, Profile>?
        get() = profile?.value?.data?.takeIf { binding.expiringTagView.getLabelTextView().isShown }?.let { binding.expiringTagView to it }

    init {
        // Must run first: the lines below read relationshipViewModel and preferenceHelper, which
        // are lateinit and would throw before injection.
        InjectorHolder.injector.inject(this)
        relationshipView = StackRelationshipViewManager(binding.root.context, relationshipViewModel, preferenceHelper.gender,
            { acceptForClickForAutoSwipe(it, false) }, { declineForClickForAutoSwipe(it, false) })
        binding.obviTro.setupWithManager(relationshipView)
        // Hidden until onChanged decides from a loaded profile whether the tag applies.
        binding.expiringTagView.setTagVisibility(View.GONE)
        relationshipViewModel.setActionDispatchListener {
            when (it) {
                ACTIONS.ACCEPT -> acceptForClick()
                ACTIONS.DECLINE -> declineForClick()
                else -> Unit
            }
        }
        // The position is read at tap time, so it follows moves of the item; it is NO_POSITION
        // (-1) once the item is gone from the adapter.
        binding.root.setOnClickListener { onItemClicked(this, bindingAdapterPosition) }
    }

    override fun bindData(data: DisplayableItem?) {
        // An item that is not a ProfileId leaves the card bound to what it had.
        val id = (data as? ProfileId)?.id ?: return
        relationshipViewModel.setEventJourney(eventJourneyProvider.provideEventJourney())
        relationshipViewModel.updateProfileId(id, MetaKey(eventJourneyProvider.provideEventJourney()))
        // Dropping the old observer first keeps a recycled card from being redrawn with the
        // previous profile's updates.
        profile?.removeObserver(this)
        profile = profileDecorator.load(id, DECORATOR.INBOX, false).also { it.observeForever(this) }
    }

    override fun onChanged(value: Resource<Profile>) {
        // A resource without data leaves the card as it was.
        val profile = value.data ?: return
        binding.tvName.text = profile.basic.displayName
        // A null age and an empty location are dropped: an age of 28 with location Pune gives "28,
        // Pune", and with an empty location just "28".
        binding.tvInfo.text = listOfNotNull(profile.briefInfo.age, profile.briefInfo.location.ifEmpty { null }).joinToString(", ")
        // The tag shows only if the expiring UI is on, the sender's account is not hidden and the
        // contact state is eligible; the expiringTag property reads that visibility.
        if (expiringInterestCase.showUIForExpiring() && !profile.account.hidden && profile.isEligibleContactStateToShowExpiring)
            binding.expiringTagView.setExpiringDataFixed(profile.expiringState, profile.expiringDaysLeft)
        else binding.expiringTagView.setTagVisibility(View.GONE)
    }

    override fun onAttach() {
        relationshipView.start()
        profile?.observeForever(this)
    }

    override fun onDetached() {
        relationshipView.stop()
        profile?.removeObserver(this)
    }
}
