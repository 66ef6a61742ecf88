/*
 * Checks the rows of the upgrade plans page inside a plain Robolectric activity. show hosts an
 * adapter in a RecyclerView that fills the content and lays it out at 1080 pixels wide and up to
 * 4000 high. rows wraps the FAQ, need-help and match-guarantee delegates in an adapter that routes
 * every call through them. Page reports a set scroll fraction and counts scroll-to-bottom
 * requests. The tests tap views, re-lay out, and check visibility, text, colours, started intents,
 * dialogs and popups.
 */
package app.payment.plans

import android.text.Spanned
import com.zalvara.android.utils.text.CustomTypefaceSpan
import guarantee.MatchGuaranteeData
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsData
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import planitems.SelectPlansData
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.patelshaadi.android.R
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import contract.UpgradePlansPagerInterface
import items.DisplayableItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import planitems.FaqViewData
import planitems.NeedHelpData

@RunWith(RobolectricTestRunner::class)
class PlanRowsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The page as the rows see it: scrolled [scrolled] of the way down, counting the scrolls to the bottom asked for. */
    private class Page(var scrolled: Double) : UpgradePlansPagerInterface {
        // Only counts the requests; nothing scrolls.
        var scrollsToBottom = 0
        override fun getScrollPercentage() = scrolled
        override fun scrollToBottom() { scrollsToBottom++ }
    }

    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        // Setting the list as content attaches it to a window before the layout passes below.
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layout(list)
        return list
    }

    private fun layout(list: RecyclerView) {
        // Runs pending main-thread work, such as posted adapter updates, before measuring.
        ShadowLooper.idleMainLooper()
        // A RecyclerView creates children only for what fits, so the 4000-pixel limit bounds how
        // many rows getChildAt can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
    }

    /** The page's rows, shown through the delegates as the plans adapter shows them. */
    private fun rows(items: List<DisplayableItem>, page: Page): RecyclerView {
        // The manager picks each item's view type and binds it through whichever of the three
        // delegates accepts that item.
        val delegates = AdapterDelegatesManager<List<DisplayableItem>>()
            .addDelegate(FaqDelegate(activity, page)).addDelegate(NeedHelpDelegate(activity)).addDelegate(MatchGuaranteeDelegate(activity))
        return show(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun getItemViewType(position: Int) = delegates.getItemViewType(items, position)
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates.onCreateViewHolder(parent, viewType)
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = delegates.onBindViewHolder(items, position, holder)
        })
    }

    @Test
    fun faqKeepsOneAnswerOpenAndAsksToScrollOnTheFirstTapOrWhileHighUpThePage() {
        val faqs = listOf(FaqDataModel("Can I pay monthly?", "Pay by EMI"), FaqDataModel("Is it refundable?", "Within 7 days"),
            FaqDataModel("Can I upgrade later?", "Any time"))
        val page = Page(scrolled = 0.9)
        val list = rows(listOf(FaqViewData(faqs)), page)
        // The FAQ row holds a nested list with one row per question.
        val faqList = list.getChildAt(0).findViewById<RecyclerView>(R.id.rv_fqas)
        fun row(i: Int) = faqList.getChildAt(i)
        fun answerShown(i: Int) = row(i).findViewById<View>(R.id.desc).visibility == View.VISIBLE
        // Re-lays out the outer list after each tap so visibility changes and rebinding take
        // effect before the next check.
        fun tap(i: Int, id: Int) { row(i).findViewById<View>(id).performClick(); layout(list) }

        assertEquals(listOf(false, false, false), (0..2).map(::answerShown))
        tap(0, R.id.clMain)
        assertEquals(listOf(true, false, false), (0..2).map(::answerShown))
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.expandedView).visibility)
        // The first tap asks for one scroll to the bottom even though the page is already 0.9 of
        // the way down.
        assertEquals(1, page.scrollsToBottom)

        tap(2, R.id.iv_bottom_arrow)
        // Opening the third answer closes the first, so only one stays open; at 0.9 and past the
        // first tap, no new scroll is asked for.
        assertEquals(listOf(false, false, true), (0..2).map(::answerShown))
        assertEquals(1, page.scrollsToBottom)

        page.scrolled = 0.5
        tap(2, R.id.fabCollapse)
        assertEquals(listOf(false, false, false), (0..2).map(::answerShown))
        // At half scrolled, collapsing asks for a scroll again, bringing the count to 2.
        assertEquals(2, page.scrollsToBottom)
    }

    @Test
    fun needHelpDialsThePaymentSupportNumber() {
        // The row takes the number from preferences when it binds, so the number is stored before
        // the rows are built.
        AppPreferenceHelper.getInstance(activity).setPaymentSupportContactNo("1800 300 257")
        val row = rows(listOf(NeedHelpData()), Page(0.0)).getChildAt(0)
        assertEquals("1800 300 257", row.findViewById<TextView>(R.id.tv_phone_number).text.toString())
        row.findViewById<View>(R.id.linearLayout_toll_number).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Spaces are dropped from the dialled number, so 1800 300 257 becomes tel:1800300257.
        assertEquals("tel:1800300257", dial.data.toString())
    }

    @Test
    fun planGridShowsPricesAndMovesTheSelectionToTheTappedPlan() {
        val plans = listOf(Premium_memberships("GOLD3", "Gold", 4500, 1500, "3 months", emptyList()),
            Premium_memberships("DIAMONDPLUS9", "Diamond Plus", 129000, 14333, "9 months", emptyList()))
        // Selection lives on the plan objects, so the test reads it back from the same list after
        // the tap.
        plans[0].isSelected = true
        val list = show(PlanSelectAdapter(activity, plans, "INR"))
        val second = list.getChildAt(1)
        // Prices use Indian digit grouping, so 129000 shows as 1,29,000 and the monthly 14333 as
        // 14,333.
        assertEquals("\u20B91,29,000", second.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("\u20B914,333 per month", second.findViewById<TextView>(R.id.tv_price_per_month).text.toString())

        second.performClick()
        // Re-lays out so both rows rebind with the new selection before their colours are read.
        layout(list)
        assertEquals(listOf(false, true), plans.map { it.isSelected })
        assertEquals(ContextCompat.getColor(activity, R.color.select_benefits),
            list.getChildAt(1).findViewById<TextView>(R.id.tv_price).currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.colorTextPrimary),
            list.getChildAt(0).findViewById<TextView>(R.id.tv_price).currentTextColor)
    }

    @Test
    fun planSectionRevealsTheGridThenPaysForTheChosenPlanOrOpensOneOrderSummary() {
        val plans = listOf(Premium_memberships("GOLD3", "Gold", 4500, 1500, "3 months", emptyList()),
            Premium_memberships("DIAMONDPLUS9", "Diamond Plus", 9900, 1100, "9 months", emptyList()))
        val items = listOf<DisplayableItem>(SelectPlansData(plans, "INR", "#00BCD5", false, null))
        val section = PlanSectionDelegate(activity, "paytostay_stop_page")
        val delegates = AdapterDelegatesManager<List<DisplayableItem>>().addDelegate(section)
        // getItemViewType is not overridden, so the single row is created with the default type.
        val list = show(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates.onCreateViewHolder(parent, viewType)
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = delegates.onBindViewHolder(items, position, holder)
        })
        val row = list.getChildAt(0)
        // The heading quotes Gold's 4500, with a line break before the starting-at phrase.
        assertEquals("Experience Personalised Matchmaking\n starting at \u20B94,500", row.findViewById<TextView>(R.id.tv_sub_heading).text.toString())
        val grid = row.findViewById<RecyclerView>(R.id.rv_plans)
        // The grid starts hidden, and the first continue tap only reveals it and relabels the
        // button.
        assertEquals(View.GONE, grid.visibility)

        row.findViewById<View>(R.id.btn_continue).performClick()
        assertEquals(View.VISIBLE to "Continue", grid.visibility to row.findViewById<TextView>(R.id.tv_button).text.toString())
        layout(list)
        // Tapping the second plan selects it, so the next continue starts payment for DIAMONDPLUS9
        // at 9900.
        grid.getChildAt(1).performClick()
        row.findViewById<View>(R.id.btn_continue).performClick()
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals("DIAMONDPLUS9" to 9900, payment.getStringExtra("productcode") to payment.getIntExtra("totalAmount", 0))

        // Once the add-ons map DIAMONDPLUS9 to CARE1, continue opens the order summary instead of
        // starting payment.
        section.applyAddonsProducts(AddonsProducts(mapOf("CARE1" to AddonsData("CARE1", 999, "Care", "", false)), emptyMap(),
            mapOf("DIAMONDPLUS9" to listOf("CARE1")), emptyList()))
        row.findViewById<View>(R.id.btn_continue).performClick()
        // The repeated tap must not open a second summary: exactly one dialog is shown and no
        // activity is started.
        row.findViewById<View>(R.id.btn_continue).performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // The earlier start was already taken from the queue, so null here means no new activity
        // was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun matchGuaranteeBoldsItsPromiseAndExplainsItOnTheInfoTap() {
        val row = rows(listOf(MatchGuaranteeData("Find no match in your plan's time and get your money back", "#00BCD5")), Page(0.0)).getChildAt(0)
        val heading = row.findViewById<TextView>(R.id.tv_heading).text as Spanned
        // single() requires exactly one custom typeface span in the heading.
        val bold = heading.getSpans(0, heading.length, CustomTypefaceSpan::class.java).single()
        assertEquals("100% Match Guarantee, or money back", heading.subSequence(heading.getSpanStart(bold), heading.getSpanEnd(bold)).toString())
        row.findViewById<View>(R.id.imageView_match_guarantee_tooltip).performClick()
        // The info tap shows a popup whose content is a text view holding the item's description.
        val tip = shadowOf(activity.application).latestPopupWindow.contentView as TextView
        assertEquals("Find no match in your plan's time and get your money back", tip.text.toString())
    }
}
