/*
 * Covers checkout from the order summary sheet through the payment modes screen, against the
 * backend rule. logIn sets up a session and fetches the add-ons. openSummary builds the sheet for
 * the three-month Gold plan over a plain activity and waits for its two add-on rows, and pay
 * starts the payment screen and waits until it can pay or shows a status. The tests tick add-ons
 * and proceed, then check the amounts shown and the order the backend records. They also check
 * that the member's plan changes only after the gateway marks the order paid.
 */
package app.ordersummary

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import app.di3.InjectorHolder
import app.ordersummary.PaymentRequestFactory.Action
import app.ordersummary.PaymentRequestFactory.Event
import binding.OrderSummaryBasicItemBinding
import binding.OrderSummarySelectableItemBinding
import androidx.databinding.DataBindingUtil
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.AddonsApi
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.payment.order_summary.OrderSummaryDetails
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import android.content.Intent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import payment.checkout.PaymentCheckout
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ApiSuccess

@RunWith(RobolectricTestRunner::class)
class OrderSummaryTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Gold for three months at 4500 and 1500 a month; the last test copies it to give a discounted
     * price.
     */
    private val gold = Premium_memberships("GOLD3", "Gold", 4500, 1500, "3 months", emptyList())

    /** Logs [memberlogin] in and loads the add-ons sold with the plans, as the plans page does. */
    private fun logIn(memberlogin: String): AddonsProducts {
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        val prefs = PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        // The header supplier is a lambda that reads the preferences when a request is made, so it
        // picks up the token stored just above.
        val api = AddonsApi(InjectorHolder.injector.getRetrofit(), { BaseAPI.getHeader(prefs) }, AppPreferenceHelper.getInstance(app))
        // The cast fails the test if the add-ons request does not succeed.
        return (runBlocking { api.getAddons(emptyMap()) } as ApiSuccess).data
    }

    /** Gold's order summary with [addons] over [activity], as the plans page opens it, once its add-on rows show. */
    private fun openSummary(activity: Activity, addons: AddonsProducts, onDismiss: () -> Unit) = OrderSummarySheet(activity,
        OrderSummaryViewModel(PaymentRequestFactory.PaymentRequestBuilder(gold, "INR", addons, "#00BCD5")), onDismiss)
        .also { sheet -> awaitMain { sheet.binding.cartContents.childCount == 2 } }

    private fun pay(intent: Intent): PaymentModesActivity {
        val payment = Robolectric.buildActivity(PaymentModesActivity::class.java, intent).setup().get()
        // Returns once the pay button is enabled or a status text is set, so it serves both an
        // order that can be paid and one that is refused.
        awaitMain { payment.findViewById<Button>(R.id.btn_pay).isEnabled || payment.status().isNotEmpty() }
        return payment
    }

    private fun Activity.status() = findViewById<TextView>(R.id.tv_payment_status).text.toString()

    @Test
    fun orderSummaryAddsTheTickedAddonAndTheCheckoutLeavesTheOrderUnpaid() {
        val addons = logIn("ZLV1004")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var dismissed = false
        val sheet = openSummary(activity, addons) { dismissed = true }
        val plan = DataBindingUtil.getBinding<OrderSummaryBasicItemBinding>(sheet.binding.cartContentsBasic.getChildAt(0))!!
        // The basic row shows the plan name with its duration and the plan price.
        assertEquals("Gold 3 months" to "\u20B94500", plan.tvTitle.text.toString() to plan.tvPrice.text.toString())
        val rows = (0 until 2).map { DataBindingUtil.getBinding<OrderSummarySelectableItemBinding>(sheet.binding.cartContents.getChildAt(it))!! }
        assertEquals(listOf("\u20B9499", "\u20B9999"), rows.map { it.tvPrice.text.toString() })
        // Nothing is ticked yet, so the total is the plan price alone.
        assertEquals("\u20B94500", sheet.binding.tvTotal.text.toString())

        // Ticking the second row adds 999 to 4500, giving the 5499 waited for next.
        rows[1].cbAddToCart.performClick()
        awaitMain { sheet.binding.tvTotal.text.toString() == "\u20B95499" }
        assertEquals("\u20B95499", sheet.binding.tvTotal.text.toString())
        sheet.binding.btnProceed.performClick()
        awaitMain { dismissed }
        val started = shadowOf(activity).nextStartedActivity
        val details = started.getSerializableExtra("orderSummaryDetails") as OrderSummaryDetails
        // The ticked 999 row is the CARE1 add-on, carried into the details as the bidding add-on
        // with its description.
        assertEquals("CARE1" to addons.addonProducts.getValue("CARE1").description, details.biddingAddOnCode to details.biddingAddOnDescription)

        val payment = pay(started)
        // The payment screen groups digits as 5,499, unlike the sheet's 5499.
        assertEquals("Amount to pay: \u20B95,499", payment.findViewById<TextView>(R.id.tv_amount).text.toString())
        payment.findViewById<Button>(R.id.btn_pay).performClick()
        assertEquals(app.getString(R.string.payment_modes_unpaid), payment.status())
        // Pressing pay alone leaves the single recorded order unpaid and the member without a
        // plan.
        assertFalse(backendRule.backend.orders.values.single().paid)
        assertNull(backendRule.backend.members.getValue("ZLV1004").planCode)
    }

    @Test
    fun orderSummaryWithTheBoosterOrdersThePlanWithTheBoosterAtTheirSum() {
        val addons = logIn("ZLV1004")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var dismissed = false
        val sheet = openSummary(activity, addons) { dismissed = true }
        // The first row is the booster; ticking it raises 4500 to 4999.
        DataBindingUtil.getBinding<OrderSummarySelectableItemBinding>(sheet.binding.cartContents.getChildAt(0))!!.cbAddToCart.performClick()
        awaitMain { sheet.binding.tvTotal.text.toString() == "\u20B94999" }
        sheet.binding.btnProceed.performClick()
        awaitMain { dismissed }

        val payment = pay(shadowOf(activity).nextStartedActivity)
        assertEquals("Amount to pay: \u20B94,999", payment.findViewById<TextView>(R.id.tv_amount).text.toString())
        val order = backendRule.backend.orders.values.single()
        // The booster switches the product instead of adding a line, so the order is for
        // GOLD3BOOST1 at 4999.
        assertEquals("GOLD3BOOST1" to 4999, order.productCode to order.amount)
        payment.findViewById<Button>(R.id.btn_pay).performClick()
        assertEquals(app.getString(R.string.payment_modes_unpaid), payment.status())
    }

    @Test
    fun onlyAnOrderTheGatewayMarksPaidMakesTheMemberPremiumAndAPlanNotOnOfferIsRefused() {
        logIn("ZLV1004")
        // A payment intent carrying only a product code, opened without the summary sheet; the
        // screen shows 7,200 for GOLDPLUS6.
        val plain = Intent(app, PaymentModesActivity::class.java).putExtra("productcode", "GOLDPLUS6")
        val payment = pay(plain)
        assertEquals("Amount to pay: \u20B97,200", payment.findViewById<TextView>(R.id.tv_amount).text.toString())
        // The backend's single order is marked paid before the tap, so pressing pay reports it
        // paid and the member gets the plan.
        PaymentCheckout.markPaid(backendRule.backend.orders.values.single().id)
        payment.findViewById<Button>(R.id.btn_pay).performClick()
        awaitMain { payment.status().isNotEmpty() }
        assertEquals(app.getString(R.string.payment_modes_paid), payment.status())
        assertEquals("GOLDPLUS6", backendRule.backend.members.getValue("ZLV1004").planCode)

        // The presenter test shows ZLV1003 is offered GOLDPLUS6 and DIAMONDPLUS9 only, so GOLD3 is
        // refused with a 400 and the pay button stays disabled.
        logIn("ZLV1003")
        // putExtra changes the same intent, so plain itself now carries GOLD3.
        val refused = pay(plain.putExtra("productcode", "GOLD3"))
        assertFalse(refused.findViewById<Button>(R.id.btn_pay).isEnabled)
        assertTrue(refused.status().contains("400"))
    }

    @Test
    fun boosterSwitchesTheProductAndTheSavingsRowLowersTheTotal() = runBlocking {
        val addons = logIn("ZLV1004")
        // The discounted copy sells at 4000, 500 below 4500, which the second item shows as a
        // savings row.
        val offer = gold.copy(saleprice = 4000, discount_code = "NEWYEAR", discount_text = "INR 500 off")
        val viewModel = OrderSummaryViewModel(PaymentRequestFactory.PaymentRequestBuilder(offer, "INR", addons, "#00BCD5"))
        viewModel.init()
        val savings = viewModel.currentState.items[1] as PaymentRequestFactory.RowItem
        assertEquals("Savings (\u20B9500 off)" to 500, savings.title to savings.amount)
        assertEquals(4000, viewModel.currentState.totalAmount)

        viewModel.handleAction(Action.AddProfileBooster("GOLD3BOOST1"))
        viewModel.handleAction(Action.AddAddon("CARE1"))
        viewModel.handleAction(Action.RemoveAddon("CARE1"))
        // The booster adds 499 to 4000; adding then removing CARE1 leaves the total unchanged, so
        // 4000 + 499 = 4499.
        assertEquals("\u20B94499", viewModel.currentState.totalText)
        viewModel.handleAction(Action.Proceed)
        // The proceed event carries the booster as product code, the discount code and the booster
        // flag, with no bidding add-on since CARE1 was removed.
        val details = (viewModel.getEvent().first() as Event.ShowDetails).details
        assertEquals(listOf("GOLD3BOOST1", "NEWYEAR", "true", "null"),
            listOf(details.productCode, details.discountCode, details.isProfileBooster.toString(), details.biddingAddOnCode.toString()))
    }
}
