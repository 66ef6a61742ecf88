/*
 * Shows a list of profiles for sending interests in bulk, turning user input into actions for
 * BulkInterestViewModel and redrawing itself from the ProfileState values it observes. onCreate
 * injects dependencies and settles the trigger type. onActivityCreated then builds the view model,
 * sets it up with that trigger type and the event journey, builds the list and button, observes
 * state, dispatches Load and attaches the scroll listener. The states it handles show the
 * connect-all button, open the confirm, premium-confirmation and premium-pitch sheets, or call the
 * host activity through optional interfaces. Every view access goes through mRoot, so it all
 * depends on onCreateView having run first.
 */
package com.zalvara.android.ui.bulk_interest.ui.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.relationship.animation.AnimatedCtaScene
import animator.GlobalBroadcast
import app.ui.state.BackPressListener
import bulkinterest.BulkInterestAction.Back
import bulkinterest.BulkInterestAction.CancelPremium
import bulkinterest.BulkInterestAction.CloseConfirm
import bulkinterest.BulkInterestAction.ConfirmConnect
import bulkinterest.BulkInterestAction.Connect
import bulkinterest.BulkInterestAction.ConnectAllClick
import bulkinterest.BulkInterestAction.DismissConfirm
import bulkinterest.BulkInterestAction.ItemVisible
import bulkinterest.BulkInterestAction.Load
import bulkinterest.BulkInterestAction.Retry
import bulkinterest.BulkInterestAction.ScrollPosition
import bulkinterest.BulkInterestAction.ViewPlan
import bulkinterest.BulkInterestAdapter
import bulkinterest.BulkInterestViewModel
import app.ui.state.ProfileState
import app.ui.state.ProfileState.ConnectAllConfirmationPremium
import app.ui.state.ProfileState.Dismissed
import app.ui.state.ProfileState.Empty
import app.ui.state.ProfileState.Hidden
import app.ui.state.ProfileState.Idle
import app.ui.state.ProfileState.Loading
import app.ui.state.ProfileState.PageLoadedState
import app.ui.state.ProfileState.PremiumPitch
import app.ui.state.ProfileState.Refreshing
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.bulk_interest.ui.listing.relationship.PremiumConfirmationDialog
import com.zalvara.android.ui.custom.PreCachingLayoutManager
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch3
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.PaymentUtils
import app.di3.InjectorHolder
import javax.inject.Inject
import journey.EventJourney
import kotlinx.android.synthetic.main.bulk_interest_fragment.view.*
import model.AvatarSet
import model.BulkInterestTriggerProvider
import timing.DelayUtils

class BulkInterestFragment : BaseFragment(), BackPressListener, AnimatedCtaScene.AnimationControllerRealtime {
    private val TAG = "BulkInterest"


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var bulkInterestTriggerProvider: BulkInterestTriggerProvider
    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    private lateinit var viewModel: BulkInterestViewModel

    /**
     * Starts as reg; onCreate may replace it, first from arguments and then from the trigger
     * provider.
     */
    private var triggerType: OnboardingRepo.TriggerType = OnboardingRepo.TriggerType.reg

    companion object {
        private var triggerTypeKey = "trigger_type"
        fun create(): BulkInterestFragment {
            return BulkInterestFragment()
        }
    }

    lateinit var mRoot: ViewGroup
    lateinit var mAdapter: BulkInterestAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The synthetic view properties used across the class (recycler_view, btn_conect_all) are
        // read from this root, so mRoot must be set before any of them are used.
        mRoot = inflater.inflate(R.layout.bulk_interest_fragment, container, false) as ViewGroup
        return mRoot
    }

    private fun setupScrollListener() {
        mRoot.recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The cast relies on the layout manager set in setupRecyclerView being a
                // LinearLayoutManager.
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                viewModel.dispatch(ScrollPosition(lastVisibleItemPosition))

                // Reports every item up to the last visible one as seen
                for (i in 0..lastVisibleItemPosition) {
                    val item = mAdapter.getItem(i)
                    // Positions for which getItem returns null are skipped.
                    item?.let { viewModel.dispatch(ItemVisible(it)) }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val firstPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // The chip stays shown while position 0 or 1 is the first visible item. Lower
                // down, it is hidden only on an upward scroll of more than 10 px: first=5 with
                // dy=-15 hides it, while dy=+20 or dy=-5 changes nothing.
                if (firstPosition < 2) {
                    showTopChip()
                } else if (dy < -10) {
                    hideTopChip()
                }


            }
        })
    }


    private fun exitScreen() {
        // The host activity is optional here: if it does not implement the interface, nothing
        // happens.
        if (activity is ICanExitScreen) (activity as ICanExitScreen).onReset()
    }

    private fun showTopChip() {
        if (activity is ICanManageToTopChip) (activity as ICanManageToTopChip).onAccept()
    }


    private fun hideTopChip() {
        if (activity is ICanManageToTopChip) (activity as ICanManageToTopChip).onDecline()
    }

    /**
     * Lazy so that requireContext runs only on first use, when the fragment is attached.
     */
    private val connectAllTitle: Lazy<String> =
        lazy { requireContext().getString(R.string.onboarding_heading_bulk_interest_2) }

    private fun showConnectAllButton() {
        // Runs again on every PageLoadedState. After the 500 ms delay it shows the shimmer and the
        // button.
        DelayUtils.runAfter(500) {
            if (activity is ICanManageShimmer) (activity as ICanManageShimmer).onShow()
            mRoot.btn_conect_all.visibility = VISIBLE
        }
    }

    private fun setupRecyclerView() {
        // The adapter receives this fragment as its animation controller, so its animations depend
        // on isAnimationEnabled.
        mAdapter = BulkInterestAdapter(activity as AppCompatActivity?, eventJourney, {
            onConnect(it)
        }, this)

        mRoot.recycler_view.layoutManager = PreCachingLayoutManager(requireContext(), 1200)
        mRoot.recycler_view.adapter = mAdapter

        mRoot.btn_conect_all.setOnClickListener {
            viewModel.dispatch(ConnectAllClick)
        }

        // The button stays hidden until showConnectAllButton reveals it after a page loads.
        mRoot.btn_conect_all.visibility = GONE
    }


    private fun onConnect(memberId: String) {
        viewModel.dispatch(Connect(memberId))
    }

    private fun showConfirmConnectsSheet() {
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val confirmConnectsFragment =
            ConfirmConnectsBottomSheet().apply {
                setConfirmListener { viewModel.dispatch(ConfirmConnect()) }
                setSecondaryListener { viewModel.dispatch(DismissConfirm) }
                setOnCloseListener { viewModel.dispatch(CloseConfirm) }
            }

        // Each Dismissed state commits a new sheet instance.
        ft.add(confirmConnectsFragment, "Connect BottomSheet").commit()
    }

    private fun showPremiumConfirmation(avatars: AvatarSet, message: String) {
        val ft = requireActivity().supportFragmentManager.beginTransaction()

        val avatarUrls = avatars.items.map {
            // Blank URLs become null, and the list keeps the order and length of avatars.items.
            // For example, [("x",""), ("y","u")] becomes [null, "u"].
            if (it.second.isBlank()) null else it.second
        }

        val sheet = PremiumConfirmationDialog
            .newInstance(avatarUrls, message, avatars.count)
            .apply {
                setCancelListener { viewModel.dispatch(DismissConfirm) }
                setConfirmListener {
                    // Set before dispatching, so isAnimationEnabled reports false from the premium
                    // confirmation onward.
                    canGoBack = false
                    viewModel.dispatch(ConfirmConnect(it))
                }
                setCloseListener { viewModel.dispatch(CloseConfirm) }
            }

        ft.add(sheet, "").commit()
    }


    private fun hideShimmer() {
        if (activity is ICanManageShimmer) (activity as ICanManageShimmer).onHide()

    }

    private var isCountShown = false

    /**
     * A null state or any state not listed falls through with no effect, and Loading is explicitly
     * a no-op.
     */
    private fun handleState(value: ProfileState?) {
        when (value) {
            Idle -> hideShimmer()
            Loading -> {

            }

            Empty -> {
                exitScreen()
            }

            Refreshing -> {
                exitScreen()
            }

            is PremiumPitch -> {
                showPremiumPitch(value.avatars.items, value.avatars.count, value.paymentReferral)
            }

            is PageLoadedState -> {
                showConnectAllButton()
                // headingText resolves the lazily loaded connect-all title string on first use.
                mAdapter.setItems(value.profiles.toList(), value.hasNextPage, headingText)
                updateConnectAllCount(value.totalCount)
            }

            Hidden -> {
                animateConnectAllButton()
            }

            Dismissed -> {
                showConfirmConnectsSheet()
            }

            is ConnectAllConfirmationPremium -> {
                showPremiumConfirmation(value.avatars, value.message)
            }
        }
    }

    // Slides the button out, swaps it to "go to matches" and slides it back in
    private fun animateConnectAllButton() {
        GlobalBroadcast.animate(mRoot.btn_conect_all)
            .translationY(100f, 300f)
            .duration(800L)
            .withEndAction {
                // The button text and handler are swapped only after the outward slide finishes.
                showGoToMatchesButton()
            }
            .start()
    }

    private fun showGoToMatchesButton() {
        mRoot.btn_conect_all.text = getString(R.string.go_to_todays_matches)

        // Replaces the ConnectAllClick listener, so the button now only exits the screen.
        mRoot.btn_conect_all.setOnClickListener {
            exitScreen()
        }

        GlobalBroadcast.animate(mRoot.btn_conect_all)
            .translationY(300f, 0f)
            .duration(800L)
            .start()
    }


    private fun updateConnectAllCount(total: Int) {
        // The count is written once. If totals arrive as 0, then 12, then 15, the text becomes "…
        // (12)" and the later 15 is ignored.
        if (isCountShown) return
        if (total > 0) {
            isCountShown = true
            mRoot.btn_conect_all.text =
                "${requireContext().getString(R.string.connect_all)} ($total)"
        }
    }

    private fun showPremiumPitch(
        avatars: List<Pair<String, String>>,
        total: Int,
        paymentReferral: String
    ) {
        val ft = requireActivity().supportFragmentManager.beginTransaction()

        var defaultPaymentModel = PaymentUtils.getPaymentReferralModel(eventJourney)

        val upgradePitchFragment = NewPremiumPitch3.newInstance(
            defaultPaymentModel,
            preferenceHelper.getGender().name,
            paymentReferral,
            avatars.map { if (it.second.isBlank()) null else it.second },
            AppPreferenceHelper.getInstance(requireContext()).getMemberLogin(),
            counts = total,
            isBulkInterest = true
        ).apply {
            setCancelListener { viewModel.dispatch(CancelPremium) }
            setOnViewPlanCallback { viewModel.dispatch(ViewPlan) }
        }
        ft.add(upgradePitchFragment, "").commit()
    }

    private fun subscribe() {
        // Tied to the view lifecycle, so no state is handled once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { value: ProfileState? -> handleState(value) }
    }

    /**
     * True until a premium confirmation is accepted, and read by isAnimationEnabled.
     */
    private var canGoBack = true
    override fun onRetry() {
        // Scrolls back to the top before the view model is asked to retry.
        mRoot.recycler_view.smoothScrollToPosition(0)
        viewModel.dispatch(Retry)
    }

    /**
     * The getter calls the factory again on every access, so setup, the adapter and the payment
     * model each request their own journey.
     */
    override val eventJourney: EventJourney
        get() = eventJourneyFactory.create(EventJourney(), ProfileTypeConstants.bulk_interest, screenID)

    override fun getScreenID() =
        SCREEN.BULK_INTEREST

    override fun getTAG() = TAG

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model is reused for as long as the fragment
        // lives.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(BulkInterestViewModel::class.java)
        // Setup happens before Load is dispatched, so loading sees the final trigger type.
        viewModel.setup(triggerType, eventJourney)
        setupRecyclerView()

        subscribe()
        viewModel.dispatch(Load)
        setupScrollListener()
    }

    override fun onBackPress() {
        // Both back presses and dismissals are reported to the view model as Back.
        viewModel.dispatch(Back)
    }


    private val headingText: String get() = connectAllTitle.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before bulkInterestTriggerProvider is read below; otherwise the lateinit field
        // throws.
        InjectorHolder.injector.inject(this)

        arguments?.let {
            val type = it.getString(triggerTypeKey, null)
            type?.let {
                // A stored name that is not a TriggerType falls back to dailyTrigger, and a
                // missing name leaves the default reg.
                triggerType = try {
                    OnboardingRepo.TriggerType.valueOf(it)
                } catch (e: Exception) {
                    OnboardingRepo.TriggerType.dailyTrigger
                }
            }
        }

        // A non-null provider value wins over anything read from the arguments.
        bulkInterestTriggerProvider.getTriggerType()?.let { triggerType = it }

    }

    override fun onDismiss() {
        viewModel.dispatch(Back)
    }

    override fun isAnimationEnabled(): Boolean {
        return canGoBack
    }
}
