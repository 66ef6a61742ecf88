/*
 * Renders the UpgradePlanDisplayItem row of a payment list as a ViewPager of membership plans,
 * with a TabLayout of short plan labels. Binding stores the item in shared state, colours the
 * divider and tabs, installs an UpgradePlansAdapter2, and moves to the default-selected plan. Page
 * changes update selectedPosition, restyle the tabs and report display events and scroll counts
 * through PaymentProductTracker, which this object registers with on construction. Choosing a plan
 * either waits on UpgradeViewStateHolder's content state or starts payment at once: an
 * OrderSummarySheet when addons are known, otherwise PaymentModesActivity.
 */
package app.payment.plans

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import items.DisplayableItem
import app.di3.InjectorHolder
import javax.inject.Provider
import app.ordersummary.OrderSummarySheet
import app.ordersummary.OrderSummaryViewModel
import app.ordersummary.PaymentRequestFactory
import currency.CurrencyFormatter
import app.payment.delegates.BenefitsDelegate
import app.payment.delegates.PlanDetailsDelegate
import planitems.UpgradePlanDisplayItem
import contract.UpgradePlansPagerInterface
import app.payment.tracking.PaymentProductTracker
import app.payment.tracking.ProductTrackingEvent
import app.payment.tracking.UpgradePlanPageListener
import app.tracking4.FenteRioTracker
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.R
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.android.ui.payment.utils.PaymentContants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.NewWrapContentViewPager
import javax.inject.Inject

/**
 * One delegate keeps a single upgradePlanDisplayItem and selectedPosition. If several such items
 * are bound, the last bind decides what tracking and payment use.
 */
class UpgradePlansDelegate(private val context: Context, private val mUpgradePlansPagerInterface: UpgradePlansPagerInterface, private val paymentSource: String) : AdapterDelegate<List<DisplayableItem>>() , UpgradePlanPageListener{


    /**
     * These fields are filled by the injector in init; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var fenteRioTracking: FenteRioTracker
    @Inject lateinit var currencyFormatter: CurrencyFormatter
    @Inject lateinit var zalvaraCaresAPIStateManager : UpgradeViewStateHolder
    @Inject lateinit var experimentImprovePP1Performance: ExperimentBucket
    @Inject lateinit var fenteRioBenefitLayerExperimentBucket: Provider<ExperimentBucket>
    @Inject lateinit var fenteRioExperimentBucket: Provider<ExperimentBucket>
    @Inject lateinit var paymentProductTracking: PaymentProductTracker
    // A counter that maintains the number of times upgrade plans was scrolled to by the user.
    // Incremented everytime a plan is selected through scroll. Initialized to zero
    private var scrollCount = 0

    // Position of the product being displayed to the user
    var selectedPosition = 0
    /**
     * Gates both display tracking and scroll counting. It starts false and becomes true only in
     * onViewAttached or through setAutoScrollEnabled.
     */
    private var autoScrollEnabled = false
    /**
     * While true, startPayment opens no further order summary sheet. Only onDismissOrderSummary
     * clears it.
     */
    private var paymentInProgress = false
    lateinit var upgradePlanDisplayItem: UpgradePlanDisplayItem
    lateinit var zalvaraCareData: ZalvaraCareData
    lateinit var addonsProducts: AddonsProducts
    /**
     * Holds the last tab colour that parsed successfully, so updateTabSelection can parse it again
     * without an exception. It is also passed to PaymentModesActivity.
     */
    var selectedTextColor: String? = null
    /**
     * At most one content-state observer is kept. It is replaced on each new wait and removed when
     * the view detaches.
     */
    private var stateObserver: Observer<UpgradeViewStateHolder.ContentState>? = null

    init {
        // Injection must come before register, since paymentProductTracking is lateinit and would
        // throw if read first.
        InjectorHolder.injector.inject(this)
        paymentProductTracking.register(this)
    }

    /**
     * A selected tab with a non-blank, parseable color is drawn in that colour. Such a colour is
     * also stored in selectedTextColor, so later selection changes in updateTabSelection reuse it.
     */
    private fun createTabView(membership: Premium_memberships, isSelected: Boolean, color: String?): View{
        // Inflated without a parent, so the root's XML layout params are not applied; the tab
        // supplies its own.
        val inflate = LayoutInflater.from(context).inflate(R.layout.custom_tab_upgrade_plan_improve, null)
        val textView = inflate.findViewById<TextView>(R.id.textView_upgrade_plan_tabs)
        setTabLabel(textView, membership.name)
        if (!isSelected){
            textView.setTypeface(null, Typeface.NORMAL)
            setTabDrawable(textView, R.drawable.upgrade_plan_circle_unselected)
            setTabTextColor(textView, R.color.white)
        } else {
            textView.setTypeface(null, Typeface.BOLD)
            // The selected tab gets the circle as background only. The unselected path uses
            // setTabDrawable, which on M and above puts the circle in the foreground over a
            // ripple.
            setBackgroundDrawable(textView, R.drawable.upgrade_plan_circle_selected)
            setTabTextColor(textView, R.color.colorTextPrimary)
            // The default colour set just above stays if the string is blank or invalid.
            // parseColor throws IllegalArgumentException for a bad string, which is swallowed, and
            // selectedTextColor is left unchanged.
            if (color != null && !color.isBlank()){
                try {
                    textView.setTextColor(Color.parseColor(color))
                    selectedTextColor = color
                } catch (e: IllegalArgumentException) {
                }
            }
        }
        return inflate
    }

    /**
     * Whether this has been called decides the payment route in startPayment: order summary sheet
     * if set, PaymentModesActivity if not.
     */
    fun updateAddonsProducts(addonsProducts: AddonsProducts){
        this.addonsProducts = addonsProducts
    }

    /**
     * Must run before a bind for the pager to receive cares data. A later call does not reach the
     * pager until the next bind.
     */
    fun updateZalvaraCareData(zalvaraCareData: ZalvaraCareData) {
        this.zalvaraCareData = zalvaraCareData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_upgrade_plans_c, parent, false)
        return UpgradePlansViewHolder(layoutView)
    }

    // Called when the order summary sheet is dismissed
    private fun onDismissOrderSummary() {
        this.paymentInProgress = false
    }

    /**
     * Inner, so the page listener reads and writes the delegate's selectedPosition, scrollCount
     * and display item directly.
     */
    inner class UpgradePlansViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewPager.OnPageChangeListener {
        val viewPager: NewWrapContentViewPager = itemView.findViewById(R.id.viewPager_upgrade_plans) as NewWrapContentViewPager
        val divider: View = itemView.findViewById(R.id.view_upgrade_plans)
        val tabLayout: TabLayout = itemView.findViewById(R.id.tabs_upgrade_plans_improve) as TabLayout

        init {
            // Registered once per holder. Later binds replace the adapter but reuse this listener.
            viewPager.addOnPageChangeListener(this)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * ViewPager also fires this for programmatic changes, such as setting currentItem in
         * bindTabs, not only for swipes.
         */
        override fun onPageSelected(position: Int) {
            selectedPosition = position // Update the current position to be tracked.
            updatePlanSelection()       // tracks the currently selected position
            updateTabSelection(position, tabLayout, upgradePlanDisplayItem)
        }

        private fun updatePlanSelection() {
            if (this@UpgradePlansDelegate::upgradePlanDisplayItem.isInitialized) {
                val it = upgradePlanDisplayItem
                // The bounds check skips tracking when the position is out of range. For example,
                // selectedPosition 3 with three memberships tracks nothing.
                if (it.memberships.isNotEmpty() && selectedPosition < it.memberships.size) {
                    val plan = it.memberships[selectedPosition]
                    trackProductSelected(plan)
                }
                // Counted only while auto scroll is enabled, and counted even when the bounds
                // check above skipped tracking.
                if (isAutoScrollEnabled()) {
                    scrollCount++
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is UpgradePlanDisplayItem
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        if (items[position] is UpgradePlanDisplayItem) {
            upgradePlanDisplayItem = items[position] as UpgradePlanDisplayItem
            val upgradePlansViewHolder = holder as UpgradePlansViewHolder
            // Keeps up to eight pages on each side of the current one alive, so plan pages are not
            // rebuilt while swiping.
            upgradePlansViewHolder.viewPager.offscreenPageLimit = 8
            applyBackgroundColor(upgradePlansViewHolder, upgradePlanDisplayItem.layerColor)
            // The cast throws ClassCastException unless the constructor's context is an
            // AppCompatActivity.
            setupPagerWithZalvaraCare(context as AppCompatActivity, upgradePlansViewHolder, upgradePlanDisplayItem.layerColor, upgradePlanDisplayItem.showPixelTitle)
            // Must follow setupPager: setupWithViewPager creates the tabs from the adapter, and
            // only then can custom views be attached to them.
            bindTabs(upgradePlansViewHolder)
        }
    }

    private fun bindTabs(holder: UpgradePlansViewHolder){
        val size = upgradePlanDisplayItem.memberships.size
        if (size > 0){
            for (row in 0 until size) {
                // getTabAt returns null if there are fewer tabs than memberships; the safe call
                // then skips that row.
                val tab = holder.tabLayout.getTabAt(row)
                tab?.setCustomView(createTabView(upgradePlanDisplayItem.memberships[row], upgradePlanDisplayItem.memberships[row].default_selected, upgradePlanDisplayItem.layerColor))
                if (upgradePlanDisplayItem.memberships[row].default_selected){
                    // If several memberships are default_selected, the last one wins. If none is,
                    // selectedPosition keeps its previous value.
                    holder.viewPager.currentItem = row
                    selectedPosition = row
                }
            }
        }
    }

    /**
     * Restyles every tab on each page change. The selected one becomes bold with the selected
     * circle, and the rest return to the unselected look.
     */
    private fun updateTabSelection(position: Int, tabs: TabLayout, upgradePlanDisplayItem: UpgradePlanDisplayItem) {
        val size = upgradePlanDisplayItem.memberships.size
        if (size > 0) {
            for (row in 0 until size){
                val tab = tabs.getTabAt(row)
                val customView = tab?.customView
                val textView = customView?.findViewById<TextView>(R.id.textView_upgrade_plan_tabs)

                //Update the label with Short names
                setTabLabel(textView, upgradePlanDisplayItem.memberships[row].name)

                if (row == position) {
                    textView?.setTypeface(null, Typeface.BOLD)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Clears the circle foreground that setTabDrawable added while this tab
                        // was unselected; otherwise it would draw over the selected background.
                        textView?.setForeground(null)
                    }
                    setBackgroundDrawable(textView, R.drawable.upgrade_plan_circle_selected)
                    setTabTextColor(textView, R.color.colorTextPrimary)
                    if (selectedTextColor != null){
                        // Only colours that parsed earlier in createTabView are stored, so this
                        // parse does not throw for a value set there.
                        textView?.setTextColor(Color.parseColor(selectedTextColor))
                    }
                } else {
                    textView?.setTypeface(null, Typeface.NORMAL)
                    setTabDrawable(textView, R.drawable.upgrade_plan_circle_unselected)
                    setTabTextColor(textView, R.color.white)
                }
            }
        }
    }

    /**
     * The cares data is passed only once updateZalvaraCareData has run. Before that the pager gets
     * null.
     */
    private fun setupPagerWithZalvaraCare(activity: AppCompatActivity, holder: UpgradePlansViewHolder, layerColor: String, showPixelTitle: Boolean?) {
        if (this::zalvaraCareData.isInitialized){
            setupPager(activity, holder, layerColor, showPixelTitle, zalvaraCareData)
        } else {
            setupPager(activity, holder, layerColor, showPixelTitle, null)
        }
    }

    // Track product on page selection
    fun trackProductSelected(selectedPremiumMembership: Premium_memberships) {
        // Reports a display event only while auto scroll is enabled. Before onViewAttached,
        // selections are not tracked as displayed.
        if (isAutoScrollEnabled())
            paymentProductTracking.trackDisplayed(ProductTrackingEvent(selectedPremiumMembership.name,
                selectedPremiumMembership.price,
                selectedPremiumMembership.saleprice,
                upgradePlanDisplayItem.currency,
                upgradePlanDisplayItem.trackingCategory));
    }

    /**
     * The discountCode and isEligible arguments receive the layer colour and the pixel-title flag
     * from setupPagerWithZalvaraCare. They reach processProductSelection as campaignName and
     * isCampaignEligible.
     */
    private fun setupPager(activity: AppCompatActivity, holder: UpgradePlansViewHolder, discountCode: String, isEligible: Boolean?, zalvaraCareData : ZalvaraCareData?) {
        // A new adapter is built on each bind, so plan pages reflect the latest memberships and
        // cares data.
        holder.viewPager.setAdapter(object : UpgradePlansAdapter2(activity,
            upgradePlanDisplayItem.memberships,
            upgradePlanDisplayItem.currency,
            upgradePlanDisplayItem.showPixelTitle,
            discountCode,
            zalvaraCareData, upgradePlanDisplayItem.upsellType, fenteRioBenefitLayerExperimentBucket,
            fenteRioExperimentBucket,
            fenteRioTracking,
            currencyFormatter) {

            override fun onPlanSelected(memberShip: Premium_memberships) {
                // Payment handling runs before the "product_selected" event is sent.
                processProductSelection(activity, discountCode, isEligible, memberShip)
                // Track product details from the item
                if (this@UpgradePlansDelegate::upgradePlanDisplayItem.isInitialized) {
                    paymentProductTracking.track(
                        ProductTrackingEvent(
                            memberShip.name,
                            memberShip.price,
                            memberShip.saleprice,
                            upgradePlanDisplayItem.currency,
                            upgradePlanDisplayItem.trackingCategory
                        ), "product_selected"
                    )
                }
            }

        })
        // This rebuilds the tabs from the adapter and drops any custom views, which is why
        // bindTabs runs afterwards.
        holder.tabLayout.setupWithViewPager(holder.viewPager)
    }

    private fun processProductSelection(
        activity: Activity,
        campaignName: String?,
        isCampaignEligible: Boolean?,
        membership: Premium_memberships
    ) {
        // Waits only when the content state is still ContentInitial and the experiment bucket is
        // B. For example, bucket B with ContentLoaded already set goes straight to startPayment,
        // and bucket A never waits.
        if (zalvaraCaresAPIStateManager.state.value == UpgradeViewStateHolder.ContentState.ContentInitial && experimentImprovePP1Performance == ExperimentBucket.B) {
            observePaymentState(activity, campaignName, isCampaignEligible, membership)
            zalvaraCaresAPIStateManager.setBottomState(UpgradeViewStateHolder.BottomState.BottomShown);
        } else {
            startPayment(activity, campaignName, membership)
        }
    }

    private fun observePaymentState(
        activity: Activity,
        campaignName: String?,
        isCampaignEligible: Boolean?,
        membership: Premium_memberships
    ) {
        // Dropping the earlier observer means only the latest selection proceeds once content
        // loads.
        stateObserver?.let { zalvaraCaresAPIStateManager.state.removeObserver(it) }
        stateObserver = Observer<UpgradeViewStateHolder.ContentState> { state ->
            if (state is UpgradeViewStateHolder.ContentState.ContentLoaded) {
                startPayment(activity, campaignName, membership)
            }
        }
        // observeForever is not bound to a lifecycle. The observer stays until the next wait or
        // onViewDetachedFromWindow. Each later ContentLoaded value calls startPayment again, where
        // paymentInProgress stops a second sheet.
        stateObserver?.let { zalvaraCaresAPIStateManager.state.observeForever(it) }
    }

    private fun startPayment(
        activity: Activity,
        campaignName: String?,
        selectedPlan: Premium_memberships
    ) {
        // A finishing activity gets neither a sheet nor a new screen.
        if (!activity.isFinishing) {
            if (this::addonsProducts.isInitialized) {
                if (!paymentInProgress) {
                    val paymentRequest = PaymentRequestFactory.PaymentRequestBuilder(
                        product = selectedPlan,
                        currencyCode = upgradePlanDisplayItem.currency,
                        addonsInfo = addonsProducts,
                        colorCode = campaignName.orEmpty()
                    )
                    val orderSummaryViewModel = OrderSummaryViewModel(paymentRequest)
                    OrderSummarySheet(
                        context = activity,
                        orderSummaryViewModel = orderSummaryViewModel,
                        onDismiss = ::onDismissOrderSummary)
                }
                // Set whether or not a sheet was just built. Only dismissal of the sheet resets
                // it.
                paymentInProgress = true
            } else {
                // This route never touches paymentInProgress, so repeated selections can open
                // PaymentModesActivity again.
                openPaymentModes(selectedPlan, selectedTextColor)
            }
        }
    }

    override fun getScrollCount(): Int {
        return scrollCount
    }

    /**
     * Enables auto scroll first so that trackProductSelected, which checks the flag, reports the
     * plan already on screen.
     */
    override fun onViewAttached() {
        // by default auto scroll is enabled
        setAutoScrollEnabled(true)

        // track tracking for default position
        if (this::upgradePlanDisplayItem.isInitialized) {
            val it = upgradePlanDisplayItem
            if (it.memberships.isNotEmpty() && selectedPosition < it.memberships.size) {
                trackProductSelected(it.memberships.get(selectedPosition))
            }
        }
    }

    override fun setScrollCount(count: Int) {
        this.scrollCount = count
    }

    /**
     * Accepts three holder types: this delegate's own, the benefits holder and the upgrade banner
     * holder.
     */
    override fun isPlanViewHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is UpgradePlansViewHolder || holder is BenefitsDelegate.BenefitsDelegateViewHolder || holder is PlanDetailsDelegate.UpgradeBannerViewHolder
    }

    override fun isAutoScrollEnabled(): Boolean {
        return autoScrollEnabled
    }

    override fun setAutoScrollEnabled(isEnabled: Boolean) {
        autoScrollEnabled = isEnabled
    }

    /**
     * Removing the observer here also drops any payment still waiting on ContentLoaded.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        stateObserver?.let {
            zalvaraCaresAPIStateManager.state.removeObserver(it)
        }
    }


    private fun openPaymentModes(premiumMemberships: Premium_memberships, color: String?) {
        val intent = Intent(context, PaymentModesActivity::class.java)
        // The booster and cares flags are always sent as false on this route, and layer_color may
        // be null.
        intent.putExtra("productcode", premiumMemberships.product_code)
        intent.putExtra("discountcode", premiumMemberships.discount_code)
        intent.putExtra("totalAmount", premiumMemberships.price)
        intent.putExtra("isBoosterSelected", false)
        intent.putExtra("isZalvaraCareSelected", false)
        intent.putExtra("layer_color", color)
        context.startActivity(intent)
    }

    /**
     * The same drawable instance is shared by the divider and the tab layout.
     */
    private fun applyBackgroundColor(holder: UpgradePlansViewHolder, color: String){
        try {
            val drawable = ColorDrawable(Color.parseColor(color))
            holder.divider.background = drawable
            holder.tabLayout.background = drawable
        } catch (e: Exception){
            // A colour string that fails to parse is replaced with PRIMARY_BACKGROUND_COLOR by
            // calling this method again.
            applyBackgroundColor(holder, PaymentContants.PRIMARY_BACKGROUND_COLOR)
        }
    }

    private fun setTabLabel(tabView : TextView?, shortname : String?){

        // Matching ignores case, so "Gold Plus" and "gold +" both give "G+". Names not listed,
        // including a null name, get an empty label.
        val name = when(shortname?.lowercase()){
            "silver" -> "S"
            "gold plus" -> "G+"
            "gold +" -> "G+"
            "gold" -> "G"
            "platinum plus" -> "P+"
            "platinum +" -> "P+"
            "diamond plus" -> "D+"
            "diamond +" -> "D+"
            "diamond" -> "D"
            else -> ""
        }
        tabView?.setText(name)

    }

    private fun setBackgroundDrawable(tabView: TextView?, drawableid : Int){
        // From Lollipop on, the theme-aware getDrawable overload is used; older versions fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabView?.setBackground(context.getResources().getDrawable(drawableid, null))
        } else {
            tabView?.setBackground(context.getResources().getDrawable(drawableid))
        }
    }

    private fun setTabTextColor(tabView: TextView?, color : Int){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabView?.setTextColor(context.getResources().getColor(color, null))
        } else {
            tabView?.setTextColor(context.getResources().getColor(color))
        }
    }

    private fun setTabDrawable(tabView : TextView?, drawableid : Int){
        // From M on, the circle is drawn as the foreground over a ripple background. Below M, only
        // the circle is set, as the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabView?.setForeground(context.getResources().getDrawable(drawableid, null))
            tabView?.setBackground(context.getResources().getDrawable(R.drawable.upgrade_screen_tabs_ripple, null));
        } else
            tabView?.setBackground(context.getResources().getDrawable(drawableid))

    }

}
