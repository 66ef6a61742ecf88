/*
 * Shows the list of paid plans and hands off to a PTP screen. onViewCreated reads the arguments,
 * runs injection, builds and starts the presenter, which then calls back through the
 * PaymentPlansView methods. loadSoaResponse turns the plan model into an ordered list of
 * DisplayableItem. When experimentImprovePP1Performance is B the adapter is built at once;
 * otherwise it is rebuilt on each addon or care callback, while a shared UpgradeViewStateHolder
 * state shows or hides a progress dialog. Scroll listeners keep the title, app bar elevation,
 * scroll fraction and product tracking up to date, and showPtpScreen puts a PTP fragment in a
 * child container whose close ends the activity.
 */
package com.zalvara.android.ui.payment.pp1_plans.b_select_plans

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EdgeEffect
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import items.DisplayableItem
import com.google.android.material.appbar.AppBarLayout
import com.zalvara.android.R
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.network.soa_api.payment.Benefits
import com.zalvara.android.data.network.soa_api.payment.Data
import com.zalvara.android.data.network.soa_api.payment.PaymentPlansDataModel
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.payment.presentation.ptp_screen.fragment.NewPTPScreenFragment
import com.zalvara.android.feature.payment.presentation.ptp_screen.fragment.PTPScreenFragment
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.ui.custom.CustomDimLargeProgressDialog
import com.zalvara.android.ui.custom.scrolview.SmoothScrollLayoutManager
import com.zalvara.android.ui.payment.pp1_plans.ContextualPaymentOnboardingBottomSheet
import com.zalvara.android.ui.payment.pp1_plans.compare_plan.ComparePlanActivity
import com.zalvara.android.ui.payment.pp2_modes.PaymentDependencies
import com.zalvara.android.ui.payment.pp2_modes.di.PPTrackingContext
import com.zalvara.android.ui.payment.pp2_modes.di.createPPTrackingContext
import com.zalvara.android.ui.payment.pptracking.PPEventType
import com.zalvara.android.ui.payment.utils.PaymentContants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.ImageUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.tracking.FirebaseTracking
import eventtracking.EventTracker
import eventtracking.EventTrackerFactory
import eventtracking.TrackingEvent
import eventtracking.TrackingStage
import guarantee.MatchGuaranteeData
import app.di3.InjectorHolder
import planitems.FaqViewData
import planitems.NeedHelpData
import planitems.PayToStayBannerItem
import planitems.PayToStayOfferItem
import planitems.SelectPlansData
import planitems.UpgradePlanDisplayItem
import contract.PaymentPlansView
import contract.UpgradePlansPagerInterface
import app.payment.tracking.PaymentProductTracker
import app.payment.ptp.PtpCartMapper
import screentracking.PaymentScreen
import kotlinx.coroutines.launch
import app.payment.plans.UpgradePlansAdapter
import app.payment.plans.CMainUpgradePlansPresenterSoa
import app.payment.plans.UpgradeViewStateHolder
import java.util.Objects
import javax.inject.Inject

/**
 * Acts as the presenter's view, as the pager interface and as a PaymentDependencies provider;
 * getScrollPercentage and getJuspayExperiment answer those contracts from this fragment's own
 * state.
 */
class CMainUpgradePlansFragmentSoa : Fragment(), PaymentPlansView,
    UpgradePlansPagerInterface, PaymentDependencies {
    @Inject
    lateinit var prefs: AppPreferenceHelper

    /**
     * Reassigned in initFromArguments with a newly built presenter, so any injected instance is
     * dropped before use; onOptionsItemSelected still checks isInitialized before calling it.
     */
    @Inject
    lateinit var mPresenter: CMainUpgradePlansPresenterSoa
    /**
     * Created in onViewCreated only after initFromArguments has started the presenter, so it is
     * still null during start; screen tracking in loadSoaResponse is skipped by the safe call in
     * that case.
     */
    private var ptpTrackingContext: PPTrackingContext? = null

    /**
     * Both default to empty and are filled from the arguments bundle; a blank source turns off
     * screen tracking in loadSoaResponse.
     */
    private var source: String = ""
    private var profileId: String = ""

    private var trackParams: PaymentReferralModel = PaymentReferralModel()
    /**
     * Shown as the title once the list has scrolled past the 0.2 threshold, and by setupTitle
     * whenever fgImage is non-null.
     */
    private var topHeaderText: String = ""
    private var layerColor: String = ""
    /**
     * Starts as an empty string, not null, so setupTitle uses topHeaderText even when no image
     * arrived; with topHeaderText still empty, updateTitle falls back to the default title string.
     */
    private var fgImage: String? = ""

    /**
     * Read once from the UIParams parcelable; with no UIParams the up button shows and the title
     * is not centred.
     */
    private val homeUpEnabled by lazy {
        val params = arguments?.getParcelable<UIParams>("UI_PARAMS")
        params?.homeUpEnabled ?: true
    }
    private val centerTitle by lazy {
        val params = arguments?.getParcelable<UIParams>("UI_PARAMS")
        params?.centerTitle ?: false
    }

    /**
     * Built on first show or dismiss; requireContext means it must first be touched while the
     * fragment is attached, and the user cannot cancel it.
     */
    private val progressDialog by lazy {
        CustomDimLargeProgressDialog(requireContext()).apply { setCancelable(false) }
    }

    /**
     * Initialised without locking; every shown access comes from lifecycle or UI callbacks on the
     * main thread.
     */
    private val eventTracker: EventTracker by lazy(LazyThreadSafetyMode.NONE) {
        EventTrackerFactory.getInstance().getEventTracker()
    }

    /**
     * False when the argument is absent; read only by finishTransition.
     */
    private val shouldAnimate: Boolean by lazy {
        arguments?.getBoolean("payment_should_animate", false) ?: false
    }

    @Inject
    lateinit var ptpCartMapper: PtpCartMapper

    @Inject
    lateinit var paymentProductTracking: PaymentProductTracker
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    /**
     * Last value returned by mPresenter.calculatePercent from the scroll listener; 0.0 until the
     * list first scrolls.
     */
    private var scrollFraction: Double = 0.0
    /**
     * Once set by showPtpScreen, onPause reports the view-time end under PtpShown instead of
     * PlansShown.
     */
    private var ptpOpened: Boolean = false

    override fun getScrollPercentage(): Double = scrollFraction

    /**
     * Does nothing if the fragment is detached or the activity is finishing. The ptpScreen bucket
     * B gets NewPTPScreenFragment with homeUpEnabled, and any other bucket gets PTPScreenFragment.
     * Either way the close listener is the caller's onPtpClosed if set; otherwise it is
     * handlePtpDismiss("") which, because the message is non-null, finishes the activity without a
     * toast.
     */
    override fun showPtpScreen() {
        val activity = activity ?: return
        if (activity.isFinishing) return

        hideLoading()

        ptpOpened = true

        val container = view?.findViewById<View>(R.id.ptpContainerLayout)

        container?.visibility = View.VISIBLE

        val fragment = if (ptpScreen == ExperimentBucket.B)
            NewPTPScreenFragment.newInstance(source, homeUpEnabled).apply {
                onPtpClosed?.let {
                    this.setOnCloseListener(it)
                } ?: this.setOnCloseListener {
                    handlePtpDismiss("")
                }
            }
        else
            PTPScreenFragment.newInstance(
                source,
            ).apply {
                onPtpClosed?.let {
                    this.setOnCloseListener(it)
                } ?: this.setOnCloseListener {
                    handlePtpDismiss("")
                }
            }

        // Replace rather than add, so a second call swaps in a fresh PTP fragment instead of
        // stacking one over the first.
        replaceFragment(
            fragment,
            view?.findViewById<FrameLayout>(R.id.ptpContainerLayout)!!.id
        )
    }

    /**
     * Only a null message shows the retry toast; any non-null message, including an empty one,
     * finishes silently. In both cases the spinner is hidden and the activity is finished.
     */
    fun handlePtpDismiss(message: String?) {

        val activity = activity ?: return
        if (activity.isFinishing) return

        if (message == null)
            Toast.makeText(
                activity,
                com.patelshaadi.android.R.string.try_again,
                Toast.LENGTH_SHORT
            ).show()

        hideLoading()

        activity.finish()
    }

    /**
     * Four ExperimentBucket fields are injected. ptpScreen picks the PTP fragment,
     * experimentProductTracking adds scrollTracker, and experimentImprovePP1Performance decides
     * when the adapter is built and whether the progress dialog is observed. This one is only
     * handed out through getJuspayExperiment.
     */
    @Inject
    lateinit var juspayOtpExperiment: ExperimentBucket

    @Inject
    lateinit var  ptpScreen : ExperimentBucket

    @Inject
    lateinit var experimentProductTracking: ExperimentBucket

    @Inject
    lateinit var experimentImprovePP1Performance: ExperimentBucket

    /**
     * Both are set in loadSoaResponse before any adapter is built, because they are passed to the
     * UpgradePlansAdapter constructor; hasPayToStayOffer is set by applyPayToStayHeader.
     */
    private var isIndianCurrency: Boolean = false
    private var hasPayToStayOffer: Boolean = false

    /**
     * The single list handed to every adapter instance. loadSoaResponse only appends to it, so
     * each call adds its items after any already present.
     */
    private val items = mutableListOf<DisplayableItem>()

    /**
     * Assigned in loadSoaResponse after the bucket-B adapter is built; ScrollTracker checks
     * isInitialized before using it.
     */
    private lateinit var linearLayoutManager: SmoothScrollLayoutManager
    private lateinit var upgradePlanAdapterSoa: UpgradePlansAdapter

    override fun getJuspayExperiment(): ExperimentBucket? = juspayOtpExperiment

    /**
     * ContentLoaded lets the bucket-A observer dismiss the progress dialog even when no addon or
     * ZalvaraCare data arrives.
     */
    override fun onZalvaraCareNotAvailable() {
        setupAdapterIfNeeded()
        zalvaraCaresAPIStateManager.setState(UpgradeViewStateHolder.ContentState.ContentLoaded)
    }

    override fun onAddonsNotAvailable() {
        setupAdapterIfNeeded()
        zalvaraCaresAPIStateManager.setState(UpgradeViewStateHolder.ContentState.ContentLoaded)
    }

    override fun updatePaymentStatus(b: Boolean?, m1: String?, m2: String?) {
    }

    /**
     * In bucket B setupAdapterIfNeeded does nothing, and the addons go to the adapter built in
     * loadSoaResponse. The isInitialized guard covers a callback that arrives before any adapter
     * exists. In bucket B the ContentLoaded state has no observer, because observeStates returned
     * early.
     */
    override fun showAddons(addonsProducts: AddonsProducts) {
        setupAdapterIfNeeded()
        if (::upgradePlanAdapterSoa.isInitialized) {
            upgradePlanAdapterSoa.onAddonsLoaded(addonsProducts)
        }
        zalvaraCaresAPIStateManager.setState(UpgradeViewStateHolder.ContentState.ContentLoaded)
    }

    /**
     * A null banner still builds the adapter in bucket A and still reports ContentLoaded, exactly
     * as onZalvaraCareNotAvailable does.
     */
    override fun showZalvaraCare(scBanner: ZalvaraCareData?) {
        if (scBanner != null) {
            setupAdapterIfNeeded()
            if (::upgradePlanAdapterSoa.isInitialized) {
                upgradePlanAdapterSoa.onZalvaraCareLoaded(scBanner)
            }
        } else setupAdapterIfNeeded()

        zalvaraCaresAPIStateManager.setState(UpgradeViewStateHolder.ContentState.ContentLoaded)
    }

    /**
     * With a null model or null premium_memberships, only the bottom sheet and the timing note
     * happen: no items, no adapter, no addon load and no screen tracking. The triggerPoint "reg"
     * adds the onboarding bottom sheet on every call.
     */
    override fun loadSoaResponse(delegatesPlan: PaymentPlansDataModel?) {
        val triggerPoint = arguments?.getString("triggerPoint")
        if(triggerPoint == "reg") {
            childFragmentManager
                .beginTransaction()
                .add(ContextualPaymentOnboardingBottomSheet(), "ContextualPaymentOnboardingBottomSheet")
                .commit()
        }
        // Appends a timestamped marker to payments.txt; setupAdapter writes a matching marker, so
        // the two mark when the data arrived and when the list was populated.
        ZalvaraUtils.generateNoteOnSD(
            context, "payments.txt",
            "PP1 load delegate data: " + ZalvaraUtils.getDateFromMilliseconds(System.currentTimeMillis(), "dd/MM/yyyy hh:mm:ss.SSS")
        )

        if (delegatesPlan != null && delegatesPlan.data.premium_memberships != null) {
            // Mutates the model in place before any field below is read, so fgimage, layer_color
            // and top_header_text already carry the stored pay-to-stay overrides.
            applyPayToStayStyle(delegatesPlan)

            prefetchBenefitImages(delegatesPlan.data.premium_memberships)

            // The header text is taken only when an image is present. For example, a null fgimage
            // with a non-null top_header_text leaves both fields at "", and setupTitle then shows
            // the default title.
            delegatesPlan.data.fgimage?.let { encodedImage ->
                fgImage = encodedImage

                delegatesPlan.data.top_header_text?.let { text ->
                    topHeaderText = text
                }
            }

            // A blank server colour falls back to DEFAULT_LAYER_COLOR_PP here only;
            // SelectPlansData and MatchGuaranteeData below receive the raw data.layer_color.
            layerColor = if (delegatesPlan.data.layer_color.isBlank()) PaymentContants.DEFAULT_LAYER_COLOR_PP else delegatesPlan.data.layer_color

            // The item order sets the adapter positions: banner or offer, plan display, optional
            // personalised plans, match guarantee, FAQ, then need-help for Indian currency.
            // scrollToLastItem targets whichever of these comes last.
            if(!hasPayToStayOffer) {
                items.add(PayToStayBannerItem(delegatesPlan))
            } else {
                items.add(
                    PayToStayOfferItem(
                        delegatesPlan,
                        prefs.getPayToStayPaymentOfferHeader())
                )
            }

            items.add(
                UpgradePlanDisplayItem(
                    delegatesPlan.data.premium_memberships,
                    delegatesPlan.data.currency,
                    layerColor,
                    delegatesPlan.data.isZalvaraCareDefault,
                    delegatesPlan.data.refund_tooltip,
                    discountType(delegatesPlan.data)
                )
            )

            if (delegatesPlan.data.personalised_memberships != null) {
                items.add(
                    SelectPlansData(
                        delegatesPlan.data.personalised_memberships,
                        delegatesPlan.data.currency,
                        delegatesPlan.data.layer_color,
                        delegatesPlan.data.isZalvaraCareDefault,
                        delegatesPlan.data.refund_tooltip
                    )
                )
            }

            items.add(
                MatchGuaranteeData(
                    delegatesPlan.data.refund_tooltip,
                    delegatesPlan.data.layer_color
                )
            )

            // Headers and descriptions are paired by index, and the loop is bounded by the headers
            // count, so the description array must be at least as long; with 5 headers and 4
            // descriptions the fifth lookup throws. An empty headers array gives the empty range
            // 0..-1, and an empty FaqViewData is still added.
            val faqList = ArrayList<FaqDataModel>()
            val headers = context?.resources?.getStringArray(com.patelshaadi.android.R.array.faq_header)
            val descriptions = context?.resources?.getStringArray(com.patelshaadi.android.R.array.faq_desc)

            if (headers != null && descriptions != null) {
                for (i in 0..headers.size - 1) {
                    faqList.add(FaqDataModel(headers[i], descriptions[i]))
                }

                items.add(FaqViewData(faqList))
            }

            // Worked out before setupAdapter because the adapter takes it as a constructor
            // argument.
            isIndianCurrency = isIndianCurrencyCode(delegatesPlan.data.currency)

            if(isIndianCurrency) {
                items.add(NeedHelpData())
            }

            // Runs in lifecycleScope, so it is cancelled with the fragment; results come back
            // through showAddons, onAddonsNotAvailable or the care callbacks.
            lifecycleScope.launch {
                mPresenter.loadAddonsAPI()
            }

            // In bucket B the adapter is built here, straight from the SOA data. In bucket A it
            // waits for the addon or ZalvaraCare callbacks through setupAdapterIfNeeded.
            if (experimentImprovePP1Performance == ExperimentBucket.B) {
                setupAdapter()
            }
            // A new layout manager is created on every call and installed on the RecyclerView;
            // ScrollTracker reads visible positions from this same instance.
            linearLayoutManager = SmoothScrollLayoutManager(activity)
            view?.findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)?.apply {
                layoutManager = linearLayoutManager
            }


            view?.findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)
                ?.setNestedScrollingEnabled(false)
            // Needs both a non-blank source and a tracking context; see ptpTrackingContext for
            // when the context is still null.
            if (source.isNotBlank()) {
                (ptpTrackingContext?.getScreenTracker())?.track(PaymentScreen(source, delegatesPlan.data.currency))
            }
        }
    }

    /**
     * Case-insensitive match against three spellings. A null currency gives false, since Kotlin's
     * nullable String.equals is true for null only when the other value is also null.
     */
    private fun isIndianCurrencyCode(currency: String?): Boolean {
        return (currency.equals("inr", true) || currency.equals("rs", true) || currency.equals("rs.", true))
    }

    /**
     * Reads upgradePlanAdapterSoa without an isInitialized check, so it must only run after an
     * adapter has been built.
     */
    private fun scrollToLastItem() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)

        recyclerView?.let {
            recyclerView.smoothScrollToPosition(upgradePlanAdapterSoa.itemCount - 1)
        }
    }

    /**
     * Handler() binds to the calling thread's looper, so this must be called on a thread with a
     * looper; the scroll runs 100 ms later as a separate message.
     */
    override fun scrollToBottom() {
        Handler().postDelayed({
            scrollToLastItem()
        }, 100)
    }

    override fun showLoading() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    /**
     * A null or empty compare payload shows the network toast instead of opening
     * ComparePlanActivity.
     */
    override fun showComparePlans(scompare: String?, act: String?) {
        if (scompare?.isNotEmpty() == true) {
            val intent = Intent(activity, ComparePlanActivity::class.java)
            intent.putExtra(ComparePlanActivity.EXTRA_COMPARE_PLAN, scompare)
            intent.putExtra(PaymentContants.EXTRA_COMPARE_PLAN_ACTION, act)
            startActivity(intent)
        } else
            Toast.makeText(
                activity,
                activity?.resources?.getString(com.patelshaadi.android.R.string.upgrade_compare_plan_network_message),
                Toast.LENGTH_SHORT
            ).show()
    }


    /**
     * Does nothing when detached; otherwise shows the error toast and closes the host activity.
     */
    override fun showError() {
        val activity = activity ?: return
        Toast.makeText(
            activity,
            activity.resources.getString(com.patelshaadi.android.R.string.txt_error_loading_page),
            Toast.LENGTH_SHORT
        ).show()

        activity.finish()
    }

    /**
     * The skip decision uses the source extra from the host activity's intent, not the fragment's
     * own source argument.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        setupSkipMenu(activity?.intent?.extras?.getString("source").orEmpty(), menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(com.patelshaadi.android.R.layout.fragment_upgrade_plan_soa, container, false)

    /**
     * initFromArguments must come first: it runs injection, which every later step and the
     * observers depend on. The scroll listener is attached here because the RecyclerView only
     * exists once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFromArguments()
        setupToolbar()
        setupScrollListener()

        ptpTrackingContext = createPPTrackingContext(this)
    }

    private fun setTitleText(title: String?) {
        if (title != null)
            view?.findViewById<TextView>(R.id.textView_upgrade_title)?.text = title
    }

    /**
     * If calculatePercent returns 0.2 or less the default title and flat app bar are shown; at
     * 0.21 topHeaderText and an elevation of 4 are applied. Any exception, such as view being null
     * after detach, is dropped and that frame's update is skipped.
     */
    private fun setupScrollListener() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, mx: Int, my: Int) {
                super.onScrolled(recyclerView, mx, my)
                try {
                    val scrollOffSet = recyclerView.computeVerticalScrollOffset()
                    val screenHeight = recyclerView.computeVerticalScrollExtent()
                    val scrollHeight = recyclerView.computeVerticalScrollRange()
                    val tmp = mPresenter.calculatePercent(scrollOffSet, scrollHeight, screenHeight)

                    scrollFraction = tmp

                    // Near the top the default title is shown and the app bar lies flat
                    if (tmp <= 0.2) {
                        updateTitle(context?.resources?.getString(com.patelshaadi.android.R.string.activity_upgrade_plan_title))
                        ViewCompat.setElevation(view!!.findViewById(R.id.appbar_upgrade), 0F)
                    } else {
                        updateTitle(topHeaderText)
                        ViewCompat.setElevation(view!!.findViewById(R.id.appbar_upgrade), 4F)
                    }
                } catch (e: Exception) {

                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)?.addOnScrollListener(scrollListener)
    }

    /**
     * Pairs with onPause: the start is always logged under ScreenOpened, and the matching end
     * under PtpShown or PlansShown, depending on ptpOpened.
     */
    override fun onResume() {
        super.onResume()
        paymentProductTracking.resumeTracking()
        eventTracker.track(TrackingEvent.ViewTime(TrackingStage.ScreenOpened, PPEventType.EventStart))
    }

    override fun onPause() {
        super.onPause()
        paymentProductTracking.pauseTracking()

        val eventId = (if (ptpOpened) TrackingStage.PtpShown else TrackingStage.PlansShown)

        eventTracker.track(TrackingEvent.ViewTime(eventId, PPEventType.EventEnd))
    }

    /**
     * Clears the caller's close callback so the fragment stops holding it, then releases product
     * tracking and the presenter.
     */
    override fun onDestroy() {
        onPtpClosed = null

        super.onDestroy()

        paymentProductTracking.release()
        mPresenter.onDestroy()
    }

    /**
     * Skip destroys the presenter, returns RESULT_OK and finishes. finishTransition runs after
     * finish so its overridePendingTransition applies to this close. Home is passed to the
     * activity's back handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        val id = item.itemId
        if (id == com.patelshaadi.android.R.id.menuUpgradePlan_comparePlan) {
            FirebaseTracking.trackEvent("compare_plan")
            if (::mPresenter.isInitialized) {
                mPresenter.showComparison()
            }
        } else if (id == com.patelshaadi.android.R.id.menu_skip) {
            if (::mPresenter.isInitialized) mPresenter.onDestroy()
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
            finishTransition()
        } else if (id == android.R.id.home) {
            activity?.onBackPressed()
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    /**
     * The injected prefs and mPresenter are replaced below by AppPreferenceHelper.getInstance and
     * a newly built CMainUpgradePlansPresenterSoa. Injection must still run first, because
     * zalvaraCaresAPIStateManager and the experiment buckets come only from it.
     */
    private fun initFromArguments() {
        // The load-time start is logged before injection, which works because eventTracker comes
        // from EventTrackerFactory, not from the injector.
        eventTracker.track(
            TrackingEvent.LoadTime(
                TrackingStage.ScreenOpened,
                PPEventType.EventStart
            )
        )
        InjectorHolder.injector.inject(this)
        // Clears any state left from an earlier screen before observeStates attaches, so a stale
        // ContentLoaded cannot decide the dialog.
        zalvaraCaresAPIStateManager.reset()

        source = arguments?.getString("source") ?: ""
        profileId = arguments?.getString("profileId") ?: ""
        trackParams = arguments?.getParcelable<PaymentReferralModel>("trackParams") ?: PaymentReferralModel()

        val params = ZalvaraUtils.addDefaultParameter(requireContext(), emptyMap()).toMutableMap()

        prefs = AppPreferenceHelper.getInstance(requireActivity())

        val t = ZalvaraUtils.getDensityName(requireContext())

        // titleOverride is the companion field, so it holds whatever the most recent newInstance
        // call stored, whichever instance is being built.
        mPresenter = CMainUpgradePlansPresenterSoa(
            this,
            params,
            source,
            profileId,
            prefs,
            t,
            trackParams,
            titleOverride,
            context
        )

        mPresenter.start()

        // Uses viewLifecycleOwner, which is valid only because this runs from onViewCreated.
        observeStates()
    }

    /**
     * Stored banner and layer colour replace the server values only when non-blank; the header
     * handling follows in applyPayToStayHeader.
     */
    private fun applyPayToStayStyle(model: PaymentPlansDataModel) {
        prefs.getPayToStayPaymentBanner()?.let { banner ->
            if(!banner.isNullOrBlank()) {
                model.data.fgimage = prefs.getPayToStayPaymentBanner()
            }
        }

        prefs.getPayToStayPaymentLayerColor()?.let { layerColor ->
            if(!layerColor.isNullOrBlank()) {
                model.data.layer_color = layerColor
            }
        }

        applyPayToStayHeader(model)
    }

    /**
     * Example: stored header "X", server text "Y" and a non-empty offer list. "Y" is saved as the
     * offer header, the title becomes "X" and hasPayToStayOffer turns true. loadSoaResponse then
     * builds PayToStayOfferItem with the saved offer header. With no stored header, only the save
     * step runs, and only when offers exist.
     */
    private fun applyPayToStayHeader(model: PaymentPlansDataModel) {
        val header = prefs.getPayToStayPaymentHeader()
        if(!header.isNullOrBlank()) {
            if(model.data.top_header.offer_details.isNotEmpty()) {
                model.data.top_header_text?.let { title ->
                    prefs.setPayToStayOfferHeader(title)
                }
            }
            hasPayToStayOffer = true
            if(model.data.top_header.offer_details.isNotEmpty()) {
                model.data.top_header_text = prefs.getPayToStayPaymentHeader()
            }
        } else if(model.data.top_header.offer_details.isNotEmpty()) {
            val title = model.data.top_header_text
            prefs.setPayToStayOfferHeader(title)
        }
    }

    /**
     * Requires the host to be an AppCompatActivity with a Toolbar under R.id.toolbar. Centring
     * casts the title's layout params to Toolbar.LayoutParams, so the title view must sit directly
     * inside the Toolbar. setHasOptionsMenu makes onCreateOptionsMenu run.
     */
    private fun setupToolbar() {
        val activity = (activity as AppCompatActivity)
        if (centerTitle) {
            view?.findViewById<TextView>(com.patelshaadi.android.R.id.textView_upgrade_title)?.let { textView->
                val layoutParmas = textView.layoutParams as Toolbar.LayoutParams
                layoutParmas.gravity = Gravity.CENTER
                textView.layoutParams = layoutParmas
            }
        }
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar) as Toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(homeUpEnabled)
        activity.supportActionBar?.setDisplayShowHomeEnabled(homeUpEnabled)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        setHasOptionsMenu(true)

    }

    /**
     * When skip is shown the up button is turned off, even if homeUpEnabled asked for it.
     */
    private fun setupSkipMenu(source: String, menu: Menu) {
        val activity = activity as AppCompatActivity
        if (shouldShowSkip(source)) {
            activity.menuInflater.inflate(com.patelshaadi.android.R.menu.skip_on_menu, menu)
            activity.supportActionBar?.setHomeButtonEnabled(false)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun dismissProgress() {
        progressDialog.dismiss()
    }

    private fun showProgressDialog() {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    /**
     * In bucket B nothing observes the state, so the progress dialog is never shown by this path.
     */
    private fun observeStates() {
        if (experimentImprovePP1Performance == ExperimentBucket.B) return

        zalvaraCaresAPIStateManager.state.observe(viewLifecycleOwner, Observer { state ->
            if (state is UpgradeViewStateHolder.ContentState.ContentLoaded) dismissProgress() else showProgressDialog()
        })
    }

    /**
     * Takes the discount type of the first offer only; with no offers it passes "" to
     * UpgradePlanDisplayItem.
     */
    private fun discountType(deaDetail: Data): String {
        val offerdetails = deaDetail.top_header.offer_details

        if (offerdetails.isNotEmpty()) {
            return offerdetails[0].discount_type
        }

        return ""
    }

    /**
     * Title and accent colour are applied even if the activity is gone. The adapter is only built
     * while attached, yet the PlansShown load-time end is logged in both cases.
     */
    private fun setupAdapter() {
        ZalvaraUtils.generateNoteOnSD(
            context, "payments.txt",
            "PP1 populate plan listing: " + ZalvaraUtils.getDateFromMilliseconds(System.currentTimeMillis(), "dd/MM/yyyy hh:mm:ss.SSS")
        )

        setupTitle()

        val context = activity

        if (context != null)  {
            upgradePlanAdapterSoa = UpgradePlansAdapter(
                context,
                items,
                isIndianCurrency,
                hasPayToStayOffer,
                source,
                this
            )
            view?.findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)?.adapter = upgradePlanAdapterSoa
            if (experimentProductTracking == ExperimentBucket.B) {
               view?.findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)?.addOnScrollListener(scrollTracker)
            }
        }

        eventTracker.track(TrackingEvent.LoadTime(TrackingStage.PlansShown, PPEventType.EventEnd))
    }

    /**
     * In bucket A this runs on every addon and ZalvaraCare callback. Each call builds a fresh
     * adapter over the same items list and adds scrollTracker again in product-tracking bucket B.
     */
    private fun setupAdapterIfNeeded() {
        if (experimentImprovePP1Performance == ExperimentBucket.A) setupAdapter()
    }

    /**
     * fgImage is null only when applyPayToStayStyle or the server set fgimage to null and
     * loadSoaResponse then skipped its assignment; it starts as "".
     */
    private fun setupTitle() {
        if (fgImage != null) {
            updateTitle(topHeaderText)
        } else {
            updateTitle(context?.resources?.getString(com.patelshaadi.android.R.string.activity_upgrade_plan_title))
        }

        applyAccentColor(layerColor)
    }

    /**
     * Prefetches every non-empty benefit image of every plan, but only while the fragment is
     * added.
     */
    private fun prefetchBenefitImages(elitePremiumMemberships: List<Premium_memberships>) {
        elitePremiumMemberships.forEach {
            it.benefits.forEach { benefits: Benefits ->
                benefits.image?.let { image ->
                    if (image.isNotEmpty() && isAdded) {
                        ImageUtils.preFetchImages(activity, benefits.image)
                    }
                }
            }
        }
    }

    private fun replaceFragment(
        fragment: Fragment,
        frameId: Int
    ) {
        val fragmentManager = childFragmentManager

        fragmentManager
            .beginTransaction()
            .replace(frameId, fragment)
            .commit()
    }
    /**
     * One shared instance, so repeated addOnScrollListener calls from setupAdapter register the
     * same listener object.
     */
    private val scrollTracker: RecyclerView.OnScrollListener by lazy { ScrollTracker() }

    // Reports a visible plan item to product tracking while the list scrolls
    inner class ScrollTracker : RecyclerView.OnScrollListener() {
        val visibleViews = mutableListOf< View>()
        /**
         * Screen height in pixels from the display metrics, read once; the two thresholds are 25%
         * and 15% of it.
         */
        val heightPx  by lazy{requireContext().resources.displayMetrics.heightPixels }
        val quarterHeight  by lazy{ heightPx * 0.25 }
        val fifteenPercentHeight by lazy{ heightPx * 0.15  }
        /**
         * Rebuilds visibleViews on each scroll from the layout manager's first to last visible
         * positions, skipping positions with no attached view.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!::linearLayoutManager.isInitialized || !::upgradePlanAdapterSoa.isInitialized) return
           visibleViews.clear()
            val first = linearLayoutManager.findFirstVisibleItemPosition()
            val last  = linearLayoutManager.findLastVisibleItemPosition()
            if (first <= last) {
                for (i in first..last) {
                    linearLayoutManager.findViewByPosition(i)?.let {
                        visibleViews.add(it)
                    }
                }
            }
            reportTopmostVisible(recyclerView, dy)
        }
        /**
         * Example with heightPx 2000, so the thresholds are 300 and 500. Scrolling down, a view
         * with top 200 and bottom 2100 is skipped. Scrolling up, a view with top -100 and bottom
         * 400 is skipped, but with bottom 600 it is kept. The first remaining view is reported.
         */
        private fun reportTopmostVisible(recyclerView: RecyclerView, dy: Int) {
            val filtered = ArrayList<View>()
            if (dy >= 0) {
                visibleViews.forEach {
                    if (!(it.top < fifteenPercentHeight && it.bottom >= heightPx)) {
                        filtered.add(it)
                    }
                }
            } else {
                visibleViews.forEach {
                    if (!(it.top < 0 && !(it.bottom > quarterHeight))) {
                        filtered.add(it)
                    }
                }
            }

            if (filtered.isNotEmpty()) {
                paymentProductTracking.onItemVisible(recyclerView.getChildViewHolder(filtered.first()))
            }

        }


    }
    /**
     * Clears translucency and enables system-bar backgrounds so the status bar can take the plan
     * colour.
     */
    private fun applyStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window? = activity?.window
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = color
        }
    }

    /**
     * Both checks may match, and they apply the same slide animation.
     */
    private fun finishTransition() {
        if (shouldAnimate) {
            activity?.overridePendingTransition(
                com.patelshaadi.android.R.anim.slide_in_right_default,
                com.patelshaadi.android.R.anim.slide_out_left_default
            )
        }
        when {
            source.equals("onboarding_matches_bi", true)
                    || source.equals("number_verification_post_reg", true) -> {
                activity?.overridePendingTransition(
                    com.patelshaadi.android.R.anim.slide_in_right_default,
                    com.patelshaadi.android.R.anim.slide_out_left_default
                )
            }
        }
    }

    /**
     * Three sources match exactly, ignoring case; "ptp_promo" matches as a case-sensitive
     * substring, so "home_ptp_promo" shows skip but "PTP_PROMO" does not.
     */
    private fun shouldShowSkip(source: String): Boolean {
        return (source.equals("app_stoppage", true)
                || source.contains("ptp_promo")) || source.equals("onboarding_matches_bi", true) || source.equals("number_verification_post_reg", true)
    }

    /**
     * Null and empty titles both end on the default title string; only a non-empty title is shown
     * as given.
     */
    private fun updateTitle(title: String?) {
        if ((title == null)) {
            setTitleText(context?.resources?.getString(com.patelshaadi.android.R.string.activity_upgrade_plan_title))
        } else if (!TextUtils.isEmpty(title)) {
            view?.findViewById<TextView>(R.id.textView_upgrade_title)?.text = title
        } else {
            view?.findViewById<TextView>(R.id.textView_upgrade_title)?.text =
                context?.resources?.getString(com.patelshaadi.android.R.string.activity_upgrade_plan_title)
        }

    }

    // Falls back to the default layer colour when the given one cannot be parsed
    private fun applyAccentColor(color: String) {
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known colour name, and throws
            // IllegalArgumentException otherwise. The parsed colour tints the overscroll glow, the
            // app bar and the status bar.
            val layerColor = Color.parseColor(color)
            view?.findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)?.setEdgeEffectFactory(EdgeFactory(layerColor))
            view?.findViewById<AppBarLayout>(R.id.appbar_upgrade)?.setBackgroundColor(layerColor)
            applyStatusBarColor(layerColor)
        } catch (ex: Exception) {
            applyAccentColor(PaymentContants.DEFAULT_LAYER_COLOR_PP)
        }
    }

    /**
     * Shared with the presenter through injection; reset in initFromArguments and set by the addon
     * and care callbacks.
     */
    @Inject
    lateinit var zalvaraCaresAPIStateManager: UpgradeViewStateHolder

    /**
     * Set by the host before showPtpScreen to override the default close handling; cleared in
     * onDestroy.
     */
    var onPtpClosed: (() -> Unit)? = null


    // Tints the overscroll glow with the plan colour
    class EdgeFactory(private val color: Int) : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            val edgeEffect = EdgeEffect(view.context)
            // The SDK check keeps the colour setter off older releases, where the default glow
            // stays.
            if (Build.VERSION.SDK_INT >= 21) edgeEffect.color = color
            return edgeEffect
        }
    }

    companion object {
        /**
         * titleOverride goes into a companion field rather than the arguments bundle, so it is
         * shared by every instance and is not part of the saved arguments.
         */
        fun newInstance(
            source: String?,
            profileId: String?,
            paymentReferralModel: PaymentReferralModel?,
            triggerPoint: String?,
            titleOverride: String?,
            uiParams: UIParams
        ): CMainUpgradePlansFragmentSoa {
            val fragment = CMainUpgradePlansFragmentSoa()
            this@Companion.titleOverride = titleOverride
            val args = Bundle()
            args.putString("source", source)
            args.putString("profileId", profileId)
            args.putString("triggerPoint", triggerPoint)
            args.putParcelable("UI_PARAMS", uiParams)
            args.putParcelable("trackParams", paymentReferralModel)
            fragment.arguments = args
            return fragment
        }

        /**
         * Empty until newInstance stores a value; null is passed on to the presenter as given.
         */
        private var titleOverride: String? = ""
    }

}
