/*
 * Pages through recommended profile ids, building one DRProfileDetailFragment2 per page through a
 * lazily created adapter. Its view model comes from an injected factory, so injectDependencies
 * must run before viewModel is first read. A ReturnToProfileDetails state tells the listener that
 * every profile was seen. Each successful action response goes to mActionResponseListener before
 * the base class handles it.
 */
package com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import app.profile.detail.BasePagerAdapter
import app.profile.pager.ProfileDetailViewModel
import app.profile.pager.ProfilePagerViewModel
import app.profile.pager.ReturnToProfileDetails
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.pager.BaseDRPagerFragment2
import com.zalvara.android.ui.profile.pager.message.DRProfileDetailFragment2
import journey.EventJourney

/** The pager of today's recommendations in the daily-recommendation tab: one DR profile page per id, opened at one of them. */
class DRRedesignPagerFragment : BaseDRPagerFragment2<DRProfileDetailFragment2>() {
    interface Listener {
        fun onAllProfilesSeen()
    }

    private var listener: Listener? = null

    /**
     * This is filled by the injector, and reading it earlier throws because the lateinit is not
     * yet set.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: ProfileDetailViewModel by lazy {
        // It is keyed to this fragment's own viewModelStore, so the view model lives only as long
        // as this fragment.
        ViewModelProvider(viewModelStore, viewModelFactory)[ProfilePagerViewModel::class.java]
    }

    override val pagerAdapter: BasePagerAdapter by lazy {
        object : BasePagerAdapter(childFragmentManager, sections, currentProfileType, getEventJourney()) {
            /**
             * Each page is built from the id at that position in profileIds(), together with the
             * pager's profile type and journey.
             */
            override fun getItem(i: Int) = DRProfileDetailFragment2.newInstance(profileIds()[i], profileType(), eventJourney())
        }
    }

    override fun injectDependencies() = InjectorHolder.injector.inject(this)

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Acting on the last profile leaves no page to move on to: every profile of the day was seen.
        viewModel.state.observe(viewLifecycleOwner) { if (it is ReturnToProfileDetails) listener?.onAllProfilesSeen() }
    }

    override fun onActionStateReceived(actionState: Resource<ActionResponse>): Boolean {
        // Only a success that carries data reaches the listener. Loading and error states go
        // straight to the base class, whose answer is returned.
        if (actionState.status == Status.SUCCESS) actionState.data?.let { mActionResponseListener(it) }
        return super.onActionStateReceived(actionState)
    }

    companion object {
        fun newInstance(profileType: String, profileId: String, position: Int, list: MutableList<String>, static: Boolean,
            eventJourney: EventJourney) = DRRedesignPagerFragment().apply {
            // The id list is copied, so later changes to the caller's list do not reach the
            // arguments.
            arguments = bundleOf("profileType" to profileType, "profileId" to profileId, "position" to position,
                "list" to ArrayList(list), "static" to static)
            BaseFragment.setEventJourney(this, eventJourney)
        }
    }
}
