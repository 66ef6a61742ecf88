/*
 * Renders the plan-selection section of a payment list and turns the Continue button into a
 * checkout step. Binding stores the section's SelectPlansData, bolds the lowest-index price in the
 * heading, marks the first plan selected and fills a two-column grid through PlanSelectAdapter.
 * The first Continue tap only reveals a hidden plan grid. Later taps take the selected plan and
 * either open an order summary or, for bucket B while the injected state holder is still
 * ContentInitial, wait for ContentLoaded before doing so. With no add-ons set, the plan goes
 * straight to PaymentModesActivity.
 */
package app.payment.plans

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import items.DisplayableItem
import app.ordersummary.OrderSummarySheet
import app.ordersummary.OrderSummaryViewModel
import app.ordersummary.PaymentRequestFactory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.text.CustomTypefaceSpan
import javax.inject.Inject
import planitems.SelectPlansData

/**
 * context is later cast to Activity in setupPlansRecycler, so it must be an Activity.
 */
class PlanSectionDelegate constructor(
    private val context: Context,
    private val paymentSource: String,
) : AdapterDelegate<List<DisplayableItem>>(), View.OnClickListener {

    /**
     * Assigned on each bind. onClick and the summary methods read it, so they must not run before
     * the first bind.
     */
    lateinit var selectPlansData: SelectPlansData
    @Inject
    lateinit var zalvaraCaresAPIStateManager: UpgradeViewStateHolder
    @Inject
    lateinit var experimentImprovePP1Performance : ExperimentBucket
    /**
     * Holds only the most recent observer. Each registration replaces it, and only this one is
     * removed on detach.
     */
    private var stateObserver: Observer<UpgradeViewStateHolder.ContentState>? = null
   /**
    * Set once a summary has been requested and cleared only by the sheet's dismiss callback, so
    * repeated Continue taps do not stack sheets.
    */
   private var orderSummaryShown: Boolean = false
    /**
     * Points at the view inflated most recently, which onClick searches for the grid and button.
     */
    lateinit var itemView : View
    /**
     * Left uninitialised until applyAddonsProducts runs. showOrderSummary uses isInitialized to
     * pick the add-on summary over the direct payment screen.
     */
    lateinit var addonsProducts: AddonsProducts
    init {
        // Fills the @Inject fields at construction, before any click can read them.
        InjectorHolder.injector.inject(this)
    }


    /**
     * observeForever has no lifecycle owner, so onViewDetachedFromWindow must unregister the
     * observer explicitly.
     */
    private fun observeStateForPayment(selectedItem : Premium_memberships?) {
        stateObserver  = Observer<UpgradeViewStateHolder.ContentState> {
            handleStateChange(selectedItem ,it)
        }
        zalvaraCaresAPIStateManager.state.observeForever(stateObserver!!)
    }

    private fun handleStateChange(selectedItem : Premium_memberships?,contentState: UpgradeViewStateHolder.ContentState): Unit {
        // Only ContentLoaded proceeds to the summary. Every other state is ignored, and the
        // observer stays registered.
        when (contentState) {
            is UpgradeViewStateHolder.ContentState.ContentLoaded -> {
                showOrderSummary(context, selectPlansData.layerColor, selectedItem)
            }
            else -> {}
        }
    }
     private fun showOrderSummary(
        context: Context?,
        layerColor: String,
        selectedItem: Premium_memberships?
    ) {
        // A null selection is possible when no plan has isSelected set. In that case nothing
        // happens.
        if (context == null || selectedItem == null) return
        if (!::addonsProducts.isInitialized){
            openPaymentModes(selectedItem,selectPlansData.layerColor)
            return
        }


        // The flag is set after this block whether or not a sheet was built.
        if (!orderSummaryShown) {
            val prebuilt = PaymentRequestFactory.PaymentRequestBuilder(
                product = selectedItem,
                currencyCode = selectPlansData.currency,
                addonsInfo = addonsProducts,
                colorCode = layerColor
            )
            val vm = OrderSummaryViewModel(prebuilt)
            OrderSummarySheet(
                context = context,
                orderSummaryViewModel = vm,
                onDismiss = { onDismissOrderSummary() })

        }
        orderSummaryShown = true
    }
    private fun onDismissOrderSummary() {
        orderSummaryShown = false
    }
    private fun continueWithPlan(selectedItem: Premium_memberships?) {
        // The current state and the experiment bucket together decide whether to defer the
        // summary.
        val currentState = zalvaraCaresAPIStateManager.state.value

        // The summary is deferred only when both hold. Otherwise it opens immediately.
        if (currentState == UpgradeViewStateHolder.ContentState.ContentInitial && experimentImprovePP1Performance == ExperimentBucket.B) {
            // The observer is registered before setBottomState is called, so a ContentLoaded
            // change that follows that call is seen.
            observeStateForPayment(selectedItem)
            zalvaraCaresAPIStateManager.setBottomState( UpgradeViewStateHolder.BottomState.BottomShown)
        } else {
            showOrderSummary(context, selectPlansData.layerColor, selectedItem)
        }


    }
    /**
     * Add-on flags are sent as false because this path runs only when no add-on products are
     * known.
     */
    private fun openPaymentModes( planData: Premium_memberships, layerColor : String) {
        val intent1 = Intent(context, PaymentModesActivity::class.java)
        intent1.putExtra("productcode", planData.product_code)
        intent1.putExtra("discountcode", planData.discount_code)
        intent1.putExtra("totalAmount", planData.price)
        intent1.putExtra("isBoosterSelected", false)
        intent1.putExtra("isZalvaraCareSelected", false)
        intent1.putExtra("layer_color",layerColor)
        context.startActivity(intent1)
    }



    fun applyAddonsProducts(addonsProducts: AddonsProducts){
        this.addonsProducts = addonsProducts
    }

    fun applyZalvaraCareData(zalvaraCareData: ZalvaraCareData) {
        setZalvaraCareData(zalvaraCareData)
    }

    // the data is not kept
    fun setZalvaraCareData(data: ZalvaraCareData) {
    }

    /**
     * Takes its view IDs from the shared itemView, not from the clicked view's parent.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_continue -> {

                // A GONE grid means the section is collapsed. The first tap expands it, relabels
                // the button and clears its icons instead of continuing.
                if (itemView.findViewById<View>(R.id.rv_plans).visibility == View.GONE) {
                    itemView.findViewById<View>(R.id.iv_arrow).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_button).text = "Continue"
                    itemView.findViewById<TextView>(R.id.tv_button).setCompoundDrawables(null, null, null, null)
                    itemView.findViewById<View>(R.id.rv_plans).visibility = View.VISIBLE

                } else {
                    // lastOrNull takes the highest-index selected plan. Because binding re-marks
                    // plan 0, a plan chosen later in the list wins over it.
                    var selectedMembership = selectPlansData.memberships.lastOrNull {it.isSelected }
                    continueWithPlan(selectedItem = selectedMembership)
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_select_plan, parent, false)
        return PlansViewHolder( itemView)
    }

    /**
     * Removing the forever-observer here stops a pending payment state from opening a summary
     * after the section leaves the screen.
     */
    protected override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        stateObserver?.let { zalvaraCaresAPIStateManager.state.removeObserver(it) }

    }



    inner class PlansViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView : RecyclerView = itemView.findViewById(R.id.rv_plans)
        init {
            itemView.findViewById<View>(R.id.btn_continue).setOnClickListener(this@PlanSectionDelegate)
        }

    }

    /**
     * A new adapter and grid layout manager are created on every bind, so row state comes only
     * from the memberships' isSelected flags.
     */
    fun setupPlansRecycler(membershipList : List<Premium_memberships>, holder: PlansViewHolder){
        val planSelectAdapter : PlanSelectAdapter
        holder.recyclerView.setNestedScrollingEnabled(true)
        holder.recyclerView.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(context,2)
        holder.recyclerView.setLayoutManager(gridLayoutManager)
        planSelectAdapter = PlanSelectAdapter(context as Activity,membershipList,selectPlansData.currency)
        holder.recyclerView.setAdapter(planSelectAdapter)
    }

    override fun isForViewType(items: List<DisplayableItem>, i: Int): Boolean {
        return items[i] is SelectPlansData
    }

    /**
     * Non-SelectPlansData items and empty membership lists leave the holder unchanged.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        if (items[position] is SelectPlansData) {
            selectPlansData = items[position] as SelectPlansData
            if (selectPlansData.memberships.isNotEmpty()){

                val formattedPrice = ZalvaraUtils.getFormattedCurrency(ZalvaraUtils.getFormattedAmount(selectPlansData.memberships[0].price), selectPlansData.currency)
                val subheadText = "Experience Personalised Matchmaking\n starting at $formattedPrice"
                val subheadSpannable = SpannableStringBuilder(subheadText)
                // Indexes 0–48 hold the fixed text before the price: 10+1+12+1+11 characters, then
                // the newline, space, "starting", space, "at" and space. So with a price "₹999"
                // the span covers 49 to 53. Editing the heading text means recomputing 49.
                subheadSpannable.setSpan(
                        CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.roboto_bold)),
                        49,  /* length of the text before the price */ 49 + formattedPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.tv_sub_heading).text =subheadSpannable
                // The first plan is marked on every bind without clearing the others, so a default
                // always exists before the adapter draws.
                selectPlansData.memberships[0].isSelected = true


                setupPlansRecycler(selectPlansData.memberships,holder = holder as PlansViewHolder)
            }
        }

    }



}
