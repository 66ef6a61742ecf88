/*
 * Builds one pager page per premium plan and hands the chosen plan to the subclass through
 * onPlanSelected. Each page shows the plan's tag, price, discount, optional offer text and up to
 * two benefit lists. instantiateItemObject drives each page: it recomputes the cross-plan flags
 * hasDiscount and hasSpecialText, binds the tag, splits benefits into regular and exclusive lists,
 * then binds price details and wires the buttons. The benefit pass must run before the details
 * pass, because it sets hasExclusiveSection and may set the plan's isExclusiveAvailable, and the
 * details pass reads both. Two experiment buckets choose between two benefit adapters, and the
 * newer one can open an info bottom sheet and send tracking events.
 */
package app.payment.plans

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking4.FenteRioTracker
import app.tracking4.TrackingData
import benefits.LatestBenefitsAdapter
import com.zalvara.android.R
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.network.soa_api.payment.Benefits
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_pp_marketing.bottomsheet.FenteRioPaymentInfoBottomSheet
import com.zalvara.android.ui.custom.rangeSeekBar.PixelUtil
import com.zalvara.android.ui.custom.scrolview.SimpleItemDividerDecorator
import com.zalvara.android.ui.payment.pp1_plans.upgrade_feature.UpgradeFeatureInfoModel
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.ObjectAtPositionPagerAdapter
import com.zalvara.android.utils.ZalvaraUtils
import currency.CurrencyFormatter
import javax.inject.Provider

/**
 * Preparing the plans UI
 */
abstract class UpgradePlansAdapter2(
    private val activity: AppCompatActivity,
    val plans: List<Premium_memberships>?,
    private val sourceScreen: String?,
    private val isEligible: Boolean?,
    private val discountCode: String?,
    private val careData: ZalvaraCareData?,
    private val campaign: String?,
    private val benefitLayerBucket: Provider<ExperimentBucket>,
    private val liveExperimentBucket: Provider<ExperimentBucket>,
    private val liveTracking: FenteRioTracker,
    private val currencyFormatter: CurrencyFormatter
) : ObjectAtPositionPagerAdapter() {

    /**
     * True when any plan in the list allows a discount; when true, pages without a discount hide
     * their price views as INVISIBLE rather than GONE.
     */
    private var hasDiscount = false
    /**
     * True when any plan shows special offer text; it decides INVISIBLE versus GONE for the offer
     * row on pages that have none.
     */
    private var hasSpecialText = false
    /**
     * Set to true by bindBenefitsSections when a page has at least one exclusive benefit, and read
     * afterwards by bindPlanDetails for that page.
     */
    private var hasExclusiveSection = false

    /**
     * Removes the page view that instantiateItemObject added to the container.
     */
    override fun destroyItemObject(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * A null plan list gives zero pages, so no page is ever built for it.
     */
    override fun getCount(): Int = plans?.size ?: 0

    override fun getPageTitle(position: Int) = ""

    /**
     * Inflates the page without attaching it, binds all data, then adds it to the collection and
     * returns the view itself as the page object.
     */
    override fun instantiateItemObject(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)
        val layout = inflater.inflate(
            com.patelshaadi.android.R.layout.item_upgrade_plans_latest_improve_pager,
            collection,
            false
        ) as ViewGroup
        // Both flags are recomputed over all plans before any binding, so later steps on this page
        // see values that cover the whole list.
        hasDiscount = hasAnyDiscount()
        hasSpecialText = hasAnySpecialText()
        bindPlanTags(layout, position)
        // Must precede bindPlanDetails, which reads hasExclusiveSection and isExclusiveAvailable
        // as set here.
        bindBenefitsSections(layout, position)
        bindPlanDetails(layout, position)
        bindUpgradeButtons(layout, position)
        collection.addView(layout)
        return layout
    }

    /**
     * The page object is the inflated view, so identity with the view is enough.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    /**
     * Reporting POSITION_NONE for every object makes the pager treat each page as gone after a
     * data change and build it again.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    private fun hasAnyDiscount(): Boolean = plans?.any { it.allow_discount } ?: false

    private fun hasAnySpecialText(): Boolean = plans?.any { it.show_special_text } ?: false

    /**
     * True if at least one benefit is marked not applicable; an empty list gives false.
     */
    private fun hasNonApplicableBenefit(benefits: ArrayList<Benefits>): Boolean =
        benefits.any { !it.applicable }

    /**
     * Shows at most one tag, picked in order: top seller wins over best value, which wins over
     * your plan; with no flag set the tag view stays INVISIBLE so it keeps its space.
     */
    private fun bindPlanTags(layout: ViewGroup, position: Int) {
        val premiumMembership = plans?.get(position)
        if (premiumMembership != null &&
            (premiumMembership.topseller || premiumMembership.best_value || premiumMembership.your_plan)
        ) {
            with(layout.findViewById<TextView>(R.id.textView_plan_tags)) {
                visibility = View.VISIBLE

                text = when {
                    premiumMembership.topseller -> activity.resources.getString(com.patelshaadi.android.R.string.upgrade_plan_top_seller)
                    premiumMembership.best_value -> activity.resources.getString(com.patelshaadi.android.R.string.upgrade_plan_best_value)
                    premiumMembership.your_plan -> activity.resources.getString(com.patelshaadi.android.R.string.upgrade_plan_your_plan)
                    else -> {
                        visibility = View.INVISIBLE
                        text
                    }
                }
            }
        } else {
            layout.findViewById<TextView>(R.id.textView_plan_tags).visibility = View.INVISIBLE
        }

    }

    /**
     * Splits the plan's benefits by is_exclusive: a null or blank value means regular, any other
     * text means exclusive. For example, values null, "" and "yes" give two regular benefits and
     * one exclusive benefit.
     */
    private fun bindBenefitsSections(
        layout: ViewGroup,
        position: Int
    ) {
        val premiumMembership = plans?.get(position) ?: return
        val regularBenefits = ArrayList<Benefits>()
        val exclusiveBenefits = ArrayList<Benefits>()

        premiumMembership.benefits.forEach { benefit ->
            if (benefit.is_exclusive.isNullOrBlank()) {
                regularBenefits.add(benefit)
            } else {
                exclusiveBenefits.add(benefit)
            }
        }

        // The exclusive list is bound only when it has entries, and only then is
        // hasExclusiveSection set.
        if (exclusiveBenefits.size > 0) {
            hasExclusiveSection = true
            val hasAnyNotApplicableBenefit = hasNonApplicableBenefit(exclusiveBenefits)
            // One not-applicable exclusive benefit is enough to mark the plan with
            // isExclusiveAvailable, which later switches the page to the exclusive button and
            // styling.
            if (hasAnyNotApplicableBenefit) {
                premiumMembership.exclusive_header
                premiumMembership.isExclusiveAvailable = true
            }

            bindExclusiveBenefits(layout, position, exclusiveBenefits)
        }
        bindBenefits(layout, position, regularBenefits)
    }

    /**
     * The plan lookup only serves as an early return when the plan list is null; the list shown is
     * the benefits passed in.
     */
    private fun bindBenefits(
        layout: ViewGroup,
        position: Int,
        benefits: ArrayList<Benefits>
    ) {
        val premiumMembership = plans?.get(position) ?: return

        with(layout.findViewById<RecyclerView>(R.id.recyclerView_benefits)) {
            // Nested scrolling is off and the size is fixed, so the list sits inside the page's
            // own scrolling instead of scrolling by itself.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // The RecyclerView comes from a freshly inflated page, so each list gets exactly one 4
            // dp divider decoration.
            addItemDecoration(
                SimpleItemDividerDecorator(
                    PixelUtil.dpToPx(activity, 4),
                    true
                )
            )
            layoutManager = LinearLayoutManager(activity)

            // A new UpgradeFeatureInfoModel is built from the adapter's constructor values for
            // every list.
            adapter = createBenefitsAdapter(
                this@with,
                benefits,
                UpgradeFeatureInfoModel(
                    sourceScreen,
                    isEligible,
                    discountCode,
                    careData,
                    campaign
                ),
                isExclusive = false
            )
        }

    }

    /**
     * Returns the older BenefitsAdapter when either experiment bucket is A; otherwise it builds
     * the list through LatestBenefitsAdapter.
     */
    private fun createBenefitsAdapter(
        rvBenefits: RecyclerView,
        benefits: ArrayList<Benefits>,
        upgradeFeatureInfoModel: UpgradeFeatureInfoModel,
        isExclusive: Boolean
    ): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        // The buckets are read from their providers on every call; because of short-circuiting,
        // benefitLayerBucket is read only when liveExperimentBucket is not A.
        return if (
            liveExperimentBucket.get() == ExperimentBucket.A ||
            benefitLayerBucket.get() == ExperimentBucket.A
        ) {
            BenefitsAdapter(
                rvBenefits.context,
                benefits,
                upgradeFeatureInfoModel,
                isExclusive
            )
        } else {
            // The click callback first tracks the tooltip tap and then opens the info bottom
            // sheet.
            LatestBenefitsAdapter(currencyFormatter) {
                trackEvent("payment_page_zalvara_live_tooltip_clicked")
                showFenteRioSheet()
            }.createAdapter(benefits, rvBenefits)
        }
    }

    /**
     * Same setup as bindBenefits but fills the exclusive list, and passes isExclusive = true so
     * the older adapter can style it.
     */
    private fun bindExclusiveBenefits(
        layout: ViewGroup,
        position: Int,
        benefits: ArrayList<Benefits>
    ) {
        val premiumMembership = plans?.get(position) ?: return

        with(layout.findViewById<RecyclerView>(R.id.recyclerView_exclusive_benefits)) {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            addItemDecoration(
                SimpleItemDividerDecorator(
                    PixelUtil.dpToPx(activity, 4),
                    true
                )
            )
            layoutManager = LinearLayoutManager(activity)

            adapter = createBenefitsAdapter(
                this@with,
                benefits,
                UpgradeFeatureInfoModel(
                    sourceScreen,
                    isEligible,
                    discountCode,
                    careData,
                    campaign
                ),
                isExclusive = true
            )
        }

    }

    /**
     * Hides the struck price and discount views for a plan without a discount, but only when the
     * plan has a name. When another plan has a discount they are INVISIBLE and keep their space;
     * when none has one they are GONE.
     */
    private fun updateStrikePriceVisibility(
        layout: ViewGroup,
        position: Int
    ) {
        val premiumMembership = plans?.get(position)
        if (premiumMembership != null && premiumMembership.name != null) {
            layout.findViewById<TextView>(R.id.textView_plan_stricked_price).visibility =
                if (hasDiscount) View.INVISIBLE else View.GONE
            layout.findViewById<TextView>(R.id.textView_plan_discount).visibility =
                if (hasDiscount) View.INVISIBLE else View.GONE
        }
    }

    /**
     * Both buttons end in onPlanSelected with this page's plan; which one the user sees is set by
     * bindExclusiveButtons.
     */
    private fun bindUpgradeButtons(layout: ViewGroup, position: Int) {
        layout.findViewById<Button>(R.id.btn_upgrade_continue).setOnClickListener {
            onUpgradeClicked(position, it)
        }

        layout.findViewById<Button>(R.id.btn_exclusive_upgrade_continue).setOnClickListener {
            onExclusiveUpgradeClicked(position, it)
        }
    }

    /**
     * Switches one page between exclusive and regular looks: button visibility, container
     * background, header color and divider drawable all follow isExclusive.
     */
    private fun bindExclusiveButtons(layout: ViewGroup, isExclusive: Boolean) {
        // In the exclusive case the regular button is INVISIBLE, not GONE, so its space stays; the
        // exclusive button is GONE in the regular case.
        layout.findViewById<Button>(R.id.btn_upgrade_continue).visibility =
            if (isExclusive) View.INVISIBLE else View.VISIBLE
        layout.findViewById<Button>(R.id.btn_exclusive_upgrade_continue).visibility =
            if (isExclusive) View.VISIBLE else View.GONE
        if (isExclusive) {
            layout.findViewById<ConstraintLayout>(R.id.cl_parent)
                .background = ContextCompat.getDrawable(activity, com.patelshaadi.android.R.drawable.new_pws_bg)
            layout.findViewById<TextView>(R.id.textView_pws)
                .setTextColor(ContextCompat.getColor(activity, com.patelshaadi.android.R.color.pws_header))
        } else {
            layout.findViewById<ConstraintLayout>(R.id.cl_parent)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
            layout.findViewById<TextView>(R.id.textView_pws)
                .setTextColor(ContextCompat.getColor(activity, com.patelshaadi.android.R.color.grey_13))
        }

        layout.findViewById<ImageView>(R.id.view_divider_pws).background =
            if (isExclusive) ContextCompat.getDrawable(
                activity,
                com.patelshaadi.android.R.drawable.selector_divider_exclusive_plan
            ) else ContextCompat.getDrawable(
                activity, com.patelshaadi.android.R.drawable.selector_divider_upgrade_plan
            )
    }

    /**
     * Fills name, duration, exclusive header, special offer text, sale price, monthly price and,
     * when the plan allows a discount, the struck original price and the discount text.
     */
    private fun bindPlanDetails(layout: ViewGroup, position: Int) {
        layout.findViewById<TextView>(R.id.textView_plan_name).text = plans?.get(position)?.name
        val durationCareDuration = plans?.get(position)?.product_subtext
        bindDuration(layout, durationCareDuration)
        // Depends on bindBenefitsSections having run first for this page; otherwise the exclusive
        // section would follow the state left by an earlier call.
        if (hasExclusiveSection) {
            setExclusiveVisibility(layout, true)
            layout.findViewById<TextView>(R.id.textView_pws).text =
                plans?.get(position)?.exclusive_header.toString()
            // The plan's isExclusiveAvailable, set while splitting benefits, picks the exclusive
            // or regular button and styling.
            bindExclusiveButtons(
                layout,
                plans?.get(position)?.isExclusiveAvailable == true
            )
        } else {
            setExclusiveVisibility(layout, false)
        }
        // With a null plan the offer row is left as inflated, and the discount block takes the
        // branch that hides the struck price.
        val premiumMembership = plans?.get(position)
        if (premiumMembership != null) {
            if (premiumMembership.show_special_text) {
                layout.findViewById<RelativeLayout>(R.id.rl_special).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tv_offer_subtext).text =
                    plans?.get(position)?.product_special_text
            } else {
                // A page without offer text keeps an empty INVISIBLE row when another plan has
                // one, so that pages line up, and drops the row as GONE otherwise.
                layout.findViewById<RelativeLayout>(R.id.rl_special).visibility =
                    if (hasSpecialText) View.INVISIBLE else View.GONE
            }
        }
        // The sale price is formatted as an amount first and then given its currency formatting
        // for the source screen; with no plan an empty amount is passed.
        layout.findViewById<TextView>(R.id.textView_plan_price).text = ZalvaraUtils.getFormattedCurrency(
            plans?.get(position)?.let { ZalvaraUtils.getFormattedAmount(it.saleprice) }.orEmpty(),
            sourceScreen
        )
        // The monthly line is built from the currency formatting of an empty amount, the plan's
        // price per month and the fixed suffix " per month".
        layout.findViewById<TextView>(R.id.textView_per_month).text =
            ZalvaraUtils.getFormattedCurrency("", sourceScreen) + plans?.get(position)?.pricepermonth + " per month"
        // Only a discounted plan shows the original price, struck through, next to the sale price
        // and its discount text.
        if (premiumMembership != null && premiumMembership.allow_discount) {
            layout.findViewById<TextView>(R.id.textView_plan_stricked_price).visibility =
                View.VISIBLE
            layout.findViewById<TextView>(R.id.textView_plan_discount).visibility = View.VISIBLE
            layout.findViewById<TextView>(R.id.textView_plan_discount).text =
                ZalvaraUtils.replaceInrWithSymbol(plans?.get(position)?.discount_text.orEmpty())

            // The struck price uses the plan's list price, while the main price uses saleprice.
            layout.findViewById<TextView>(R.id.textView_plan_stricked_price).text =
                ZalvaraUtils.getFormattedCurrency(
                    plans?.get(position)?.let { ZalvaraUtils.getFormattedAmount(it.price) }.orEmpty(),
                    sourceScreen
                )
            // The strike flag is OR-ed into the existing paint flags so that other text flags are
            // kept.
            layout.findViewById<TextView>(R.id.textView_plan_stricked_price).paintFlags =
                layout.findViewById<TextView>(R.id.textView_plan_stricked_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        } else {
            updateStrikePriceVisibility(layout, position)
        }
    }

    /**
     * Shows or removes, with GONE, the exclusive header frame and the exclusive benefits list
     * together.
     */
    private fun setExclusiveVisibility(
        layout: ViewGroup,
        isVisible: Boolean
    ) {
        layout.findViewById<FrameLayout>(R.id.frameLayout_pws).visibility = if (isVisible) View.VISIBLE else View.GONE
        layout.findViewById<RecyclerView>(R.id.recyclerView_exclusive_benefits).visibility =
            if (isVisible) View.VISIBLE else View.GONE

    }

    /**
     * A null value leaves the duration text as inflated.
     */
    private fun bindDuration(
        layout: ViewGroup,
        durationCarePrice: String?
    ) {
        if (durationCarePrice != null) {
            layout.findViewById<TextView>(R.id.textView_plan_duration).text = durationCarePrice
        }
    }

    /**
     * Shows the live info bottom sheet at most once: while a fragment with this tag exists, later
     * taps do nothing. Events raised by the sheet go to trackEvent.
     */
    private fun showFenteRioSheet() {
        val fragmentManager = activity.supportFragmentManager

        if (fragmentManager.findFragmentByTag("zalvara_live_info") == null) {
            activity.supportFragmentManager
                .beginTransaction()
                .add(
                    FenteRioPaymentInfoBottomSheet { event: String ->
                        trackEvent(event)
                    },
                    "zalvara_live_info"
                )
                .commit()
        }
    }

    /**
     * Wraps the event name in a CTA tracking record and sends it through liveTracking.
     */
    private fun trackEvent(event: String) {
        liveTracking.track(
            TrackingData.CtaTracking(event)
        )
    }

    /**
     * Implemented by subclasses; both upgrade buttons call it with the plan at the page's
     * position.
     */
    abstract fun onPlanSelected(selectedPremiumMembership: Premium_memberships)

     /**
      * Does nothing when the plan list is null; the clicked view is not used.
      */
     private fun onUpgradeClicked(position: Int, v: View) {
        plans?.let {
            onPlanSelected(it[position])
        }

    }

     /**
      * Delivers the same plan as the regular button, so the subclass cannot tell the two buttons
      * apart by this call alone.
      */
     private fun onExclusiveUpgradeClicked(position: Int, v: View) {
        plans?.let {
            onPlanSelected(it[position])
        }
    }

    companion object

}
