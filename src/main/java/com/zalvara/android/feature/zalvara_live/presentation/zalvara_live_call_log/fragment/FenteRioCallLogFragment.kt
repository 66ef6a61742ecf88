/*
 * Renders the call log of one event and sends the user's actions to a CallLogViewModel shared with
 * the host activity. The event data comes from the fragment arguments. Once the view exists, the
 * fragment binds itself as state and event listener, builds the list, header text and shimmer, and
 * then dispatches Load with that data. View states toggle the shimmer, submit list items or finish
 * the activity, and one-off events open a profile dialog.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentShaadiLiveCallLogBinding
import app.di3.InjectorHolder
import app.eventlist.EventJourneyListAdapter
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.base.EventJourneyFragment
import com.zalvara.android.ui.bulk_interest.NonScrollableLayoutManager
import com.zalvara.android.ui.custom.PreCachingLayoutManager
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import calllog.CallLogAction
import calllog.CallLogEvent
import calllog.CallLogViewModel
import calllog.CallLogViewState
import eventbinding.EventStateBinder
import eventstate.EventStateListener
import tips.RelationshipTipHelper
import javax.inject.Inject
import kotlin.math.roundToInt

class FenteRioCallLogFragment : EventJourneyFragment<FragmentShaadiLiveCallLogBinding>(),
    EventStateListener<CallLogViewState, CallLogEvent> {

    override val layoutId = R.layout.fragment_zalvara_live_call_log
    override fun getScreenID(): SCREEN = SCREEN.ZALVARA_LIVE_CALL_LOG
    override fun getTAG(): String = "FenteRioCallLogFragment"
    override fun getProfileType() = ProfileTypeConstants.zalvara_live_call_log

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    /**
     * Read once on first access. It stays null when there are no arguments or no entry under this
     * key, and in that case Load is never dispatched.
     */
    private val eventCallLogData by lazy {
        arguments?.getParcelable<FenteRioEventCallLogData>("FenteRioEventCallLogData")
    }
    /**
     * Scoped to the host activity and built by the injected factory, so injection in onCreate must
     * have run before the first read in onViewCreated.
     */
    private val viewModel by activityViewModels<CallLogViewModel> { viewModelFactory }

    private var adapter: EventJourneyListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewState()
        setupViews()
        binding.backButton.setOnClickListener(::handleBackClick)
        binding.scrollToHeaderButton.setOnClickListener(::scrollToHeader)
        // Dispatched only after observeViewState has bound the listener and setupViews has created
        // the adapter, so the resulting states find both in place.
        eventCallLogData?.let { viewModel.dispatch(CallLogAction.Load(it)) }
        setupScrollListener()
    }

    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val last = layoutManager.findLastVisibleItemPosition()
                // Each scroll state change reports every position from 0 to the last visible one,
                // not just those on screen, so earlier items are dispatched again; with last = 7,
                // up to eight ItemViewed actions go out. When nothing is visible, last is -1 and
                // the range is empty. Positions with a null key are skipped.
                for (i in 0..last) {
                    adapter?.getItemKey(i)?.let {
                        viewModel.dispatch(CallLogAction.ItemViewed(it))
                    }
                }
            }
        })

    }

    private fun observeViewState() {
        EventStateBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    /**
     * Finds each item whose view type is 2, takes the RecyclerView child at the same index and
     * scrolls the outer NestedScrollView to that child's y. The scroll is posted, so it runs later
     * from the main thread's message queue.
     */
    private fun scrollToHeader(view: View) {
        adapter?.let {
            (0 until it.itemCount).forEach { index ->
                if (it.getItemViewType(index) == 2) {
                    binding.recyclerView.getChildAt(index).let { child ->
                        val r = child.y
                        binding.nestedScrollView.post { scrollTo(binding.nestedScrollView, r) }
                    }
                }
            }
        }
    }

    private fun scrollTo(scrollView: NestedScrollView, y: Float) {
        scrollView.fling(0)
        scrollView.smoothScrollTo(0, y.roundToInt())
    }

    private fun handleBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun setupViews() {
        val eventJourney = getEventJourney()
        adapter = EventJourneyListAdapter(
            eventJourney,
            ::onConnect
        )

        // Five placeholder rows for the loading shimmer
        binding.bulkInterestShimmer.run {
            shimmerRecyclerView.adapter = RelationshipTipHelper().apply { setItems(List(5) { } as ArrayList<Unit>) }
            shimmerRecyclerView.layoutManager = NonScrollableLayoutManager(requireContext())
        }

        binding.eventName.text = eventCallLogData?.eventName

        val spanned: Spanned?
        spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                getString(
                    R.string.zalvara_live_call_log_spoke_to_matches,
                    eventCallLogData?.startDate
                ), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(
                getString(
                    R.string.zalvara_live_call_log_spoke_to_matches,
                    eventCallLogData?.startDate
                )
            )
        }

        binding.spokeToMatches.text = spanned

        binding.recyclerView.apply {
            layoutManager = PreCachingLayoutManager(requireContext(), 1200)
            adapter = this@FenteRioCallLogFragment.adapter
        }
        // The third lambda argument is the new vertical scroll position (scrollY), passed on as
        // i2.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView, _, i2, _, _ ->
            updateToolbarShadow(nestedScrollView, i2)
        })
    }

    /**
     * Shows the toolbar shadow once scrollY reaches 3% of the scrollable range, which is the
     * child's height minus the viewport's height. With a 2000 px child and a 1000 px viewport,
     * scrollY 30 gives 0.03 and shows the shadow, while 29 hides it. A zero range yields NaN at
     * scrollY 0, which fails the comparison.
     */
    private fun updateToolbarShadow(nestedScrollView: NestedScrollView?, i2: Int) {
        val nestedScrollableChild = nestedScrollView?.getChildAt(0)
        val maxVerticalScroll = nestedScrollableChild?.measuredHeight?.toDouble() ?: 0.0
        val verticalNestedScrollViewHeight = nestedScrollView?.measuredHeight?.toDouble() ?: 0.0
        val verticalScrollRange = maxVerticalScroll - verticalNestedScrollViewHeight
        val scrollPercentage = i2 / verticalScrollRange
        binding.toolbarShadow.visibility =
            if (scrollPercentage >= 0.03f) View.VISIBLE else View.GONE
    }

    /**
     * Passed to the adapter as its connect callback; the event id is forwarded unchanged in a
     * Connect action.
     */
    private fun onConnect(eventId: String) {
        viewModel.dispatch(CallLogAction.Connect(eventId))
    }

    /**
     * Content hides the shimmer before submitting its items, Loading shows the shimmer and Idle
     * changes nothing. Finished and Dismissed both close the host activity. submitList is skipped
     * while the adapter is still null.
     */
    override fun onState(state: CallLogViewState) {
        log("render: $state")
        when (state) {
            is CallLogViewState.Content -> {
                hideShimmer()
                adapter?.submitList(state.items)
            }
            CallLogViewState.Loading -> {
                showShimmer()
            }
            CallLogViewState.Idle -> Unit
            CallLogViewState.Finished -> {
                finishActivity()
            }
            CallLogViewState.Dismissed -> {
                finishActivity()
            }
        }
    }

    private fun showShimmer() {
        binding.bulkInterestShimmer.root.visibility = View.VISIBLE
    }

    private fun hideShimmer() {
        binding.bulkInterestShimmer.root.visibility = View.GONE
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * Only ProfileDialogRequested is handled, by calling ZalvaraUtils.unHideProfileDialog with the
     * host activity and the MY_ZALVARA panel item; any other event is only logged.
     */
    override fun onEvent(event: CallLogEvent) {
        log("event: $event")
        when (event) {
            is CallLogEvent.ProfileDialogRequested -> {
                ZalvaraUtils.unHideProfileDialog(
                    requireActivity(),
                    AppConstants.PANEL_ITEMS.MY_ZALVARA
                )
            }
        }
    }

    companion object
}
