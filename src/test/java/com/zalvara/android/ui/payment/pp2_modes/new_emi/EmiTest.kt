/*
 * Walks the EMI payment path from the payment modes page, through the bank's plan list, to the
 * card details screen. It checks amounts, card checks and the orders the backend records. Each
 * screen is built from the intent the previous screen started. In the paid case, each finished
 * screen's result is handed back with receiveResult, so the chain unwinds as the platform would.
 * Plan rows live in a RecyclerView that gets no layout pass here, so the tests measure and lay it
 * out by hand before reading rows.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.payment.order_summary.OrderSummaryDetails
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details.CardDetailsActivity
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details.CardDetailsStates
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details.CardDetailsViewModel
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans.EmiPlansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.checkout.PaymentCheckout

@RunWith(RobolectricTestRunner::class)
class EmiTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The payment page for [productCode] (or the order summary's [details]), once the banks offering EMI on its order are listed. */
    private fun payWithEmi(productCode: String, banks: Int, details: OrderSummaryDetails? = null): PaymentModesActivity {
        // Registers a session token for ZLV1004 with the backend and stores it with the member id
        // in preferences. The payment page then starts as that member without going through logIn.
        backendRule.backend.sessions["token-ZLV1004"] = "ZLV1004"
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-ZLV1004")
            setPreference("memberlogin", "ZLV1004")
        }
        val payment = Robolectric.buildActivity(PaymentModesActivity::class.java,
            Intent(app, PaymentModesActivity::class.java).putExtra("productcode", productCode).putExtra("orderSummaryDetails", details)).setup().get()
        // banks is the number of EMI bank buttons the order should offer. Waiting for exactly that
        // count means the list has finished loading.
        awaitMain { payment.findViewById<LinearLayout>(R.id.ll_emi_banks).childCount == banks }
        return payment
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aBanksPlanPaidByCardGoesToTheCheckoutAndStaysUnpaid() {
        val payment = payWithEmi("GOLD3", 1)
        val bank = payment.findViewById<LinearLayout>(R.id.ll_emi_banks).getChildAt(0) as Button
        assertEquals("HDFC Bank", bank.text.toString())
        bank.performClick()
        val plans = Robolectric.buildActivity(EmiPlansActivity::class.java, shadowOf(payment).nextStartedActivity).setup().get()
        assertEquals("EMI Plans for HDFC Bank", plans.binding.bankTitle.text.toString())
        val list = plans.binding.emiPlansList
        // A fixed 1080 by 1920 layout makes the RecyclerView bind its rows, which stay absent
        // without a layout pass.
        list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("3 months" to "\u20B91533 a month", "6 months" to "\u20B9781 a month", "12 months" to "\u20B9406 a month"),
            rows.map { it.findViewById<TextView>(R.id.tv_tenure).text.toString() to it.findViewById<TextView>(R.id.tv_emi).text.toString() })
        rows[1].performClick()
        // Laying out again after the click rebinds the rows, so the selected six-month row shows
        // its total.
        list.layout(0, 0, 1080, 1920)
        val sixMonths = list.getChildAt(1)
        // The total is the monthly amount times the tenure: 781 × 6 = 4686.
        assertEquals("Total: \u20B94686", sixMonths.findViewById<TextView>(R.id.tv_total).text.toString())
        sixMonths.findViewById<Button>(R.id.btn_proceed).performClick()

        val card = Robolectric.buildActivity(CardDetailsActivity::class.java, shadowOf(plans).nextStartedActivity).setup().get()
        assertEquals("HDFC Bank: 6 monthly payments of \u20B9781", card.text(R.id.tv_plan))
        val number = card.findViewById<EditText>(R.id.et_card_number)
        // This number differs from the one accepted below only in its last digit, so the check
        // that refuses it looks at more than length and format.
        number.setText("4111 1111 1111 1112")
        card.findViewById<Button>(R.id.btn_place_order).performClick()
        assertEquals(app.getString(R.string.emi_card_invalid), card.text(R.id.tv_card_status))
        // A well-formed 14-digit number is refused as unsupported rather than invalid. Neither
        // refusal creates an EMI order.
        number.setText("3056 9309 0259 04")
        card.findViewById<Button>(R.id.btn_place_order).performClick()
        assertEquals(app.getString(R.string.emi_card_unsupported), card.text(R.id.tv_card_status))
        assertTrue(backendRule.backend.emiOrders.isEmpty())

        number.setText("4111 1111 1111 1111")
        card.findViewById<Button>(R.id.btn_place_order).performClick()
        // A valid card creates the order and its EMI entry, but the order stays unpaid and the
        // card screen stays open to show that status.
        awaitMain { card.text(R.id.tv_card_status) == app.getString(R.string.payment_modes_unpaid) }
        assertEquals(app.getString(R.string.payment_modes_unpaid), card.text(R.id.tv_card_status))
        val order = backendRule.backend.orders.values.single()
        // emiOrders maps the order id to the bank code and the tenure in months chosen on the
        // plans page.
        assertEquals("HDFC" to 6, backendRule.backend.emiOrders[order.id])
        assertFalse(order.paid)
        assertFalse(card.isFinishing)
    }

    @Test
    fun aPaidEmiOrderGoesBackToThePaymentPageWhichConfirmsIt() {
        val payment = payWithEmi("GOLD3", 1)
        payment.findViewById<LinearLayout>(R.id.ll_emi_banks).getChildAt(0).performClick()
        // The for-result record keeps the request intent, so the result can be fed back to this
        // page later.
        val toPlans = shadowOf(payment).nextStartedActivityForResult.intent
        val plans = Robolectric.buildActivity(EmiPlansActivity::class.java, toPlans).setup().get()
        plans.binding.emiPlansList.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        plans.binding.emiPlansList.getChildAt(0).findViewById<Button>(R.id.btn_proceed).performClick()
        val toCard = shadowOf(plans).nextStartedActivityForResult.intent
        val card = Robolectric.buildActivity(CardDetailsActivity::class.java, toCard).setup().get()
        // Marking the order paid before placing it makes checkout report success, so the card
        // screen finishes with a result.
        PaymentCheckout.markPaid(backendRule.backend.orders.values.single().id)
        card.findViewById<EditText>(R.id.et_card_number).setText("5555555555554444")
        card.findViewById<Button>(R.id.btn_place_order).performClick()
        awaitMain { card.isFinishing }
        // Passing each finished screen's result to its caller mimics the platform returning it.
        // The plans screen finishes on receiving it, and the payment page then shows paid while
        // the member's plan code becomes GOLD3.
        shadowOf(plans).receiveResult(toCard, shadowOf(card).resultCode, shadowOf(card).resultIntent)
        assertTrue(plans.isFinishing)
        shadowOf(payment).receiveResult(toPlans, shadowOf(plans).resultCode, shadowOf(plans).resultIntent)
        awaitMain { payment.text(R.id.tv_payment_status).isNotEmpty() }
        assertEquals(app.getString(R.string.payment_modes_paid), payment.text(R.id.tv_payment_status))
        assertEquals("GOLD3", backendRule.backend.members.getValue("ZLV1004").planCode)
    }

    @Test
    fun anOrderWithCareShowsItInThePlansCardNumbersAreCheckedAndAPlanTheBankDoesNotOfferIsRefused() {
        val care = OrderSummaryDetails.SelectedAddons("CARE1", "", "\u20B9999", "Care", 999)
        // With an empty product code, the order comes from the summary details: GOLDPLUS6 with the
        // Care add-on, on which two banks offer EMI.
        val payment = payWithEmi("", 2, OrderSummaryDetails("GOLDPLUS6", null, "6 months", 7200, "INR", "\u20B98199",
            "CARE1", "Care", true, false, listOf(care)))
        payment.findViewById<LinearLayout>(R.id.ll_emi_banks).getChildAt(1).performClick()
        val plans = Robolectric.buildActivity(EmiPlansActivity::class.java, shadowOf(payment).nextStartedActivity).setup().get()
        plans.binding.emiPlansList.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // For the second bank, the first row is the six-month plan, and it lists the add-on.
        val sixMonths = plans.binding.emiPlansList.getChildAt(0)
        assertEquals("Includes Care", sixMonths.findViewById<TextView>(R.id.tv_addons).text.toString())
        sixMonths.findViewById<Button>(R.id.btn_proceed).performClick()
        val card = Robolectric.buildActivity(CardDetailsActivity::class.java, shadowOf(plans).nextStartedActivity).setup().get()
        assertEquals("Axis Bank: 6 monthly payments of \u20B91415", card.text(R.id.tv_plan))
        val viewModel = ViewModelProvider(card, card.viewModelFactory)[CardDetailsViewModel::class.java]
        // Only the first number passes. A changed last digit, a four-digit number and letters in
        // the middle each fail.
        assertEquals(listOf(true, false, false, false),
            listOf("5555 5555 5555 4444", "5555 5555 5555 4445", "4111", "4111 1111 abcd 1111").map(viewModel::isValidCardNumber))
        // The 15-digit number starting 3782 counts as supported, while the 14-digit one starting
        // 3056 does not.
        assertEquals(listOf(true, true, true, true, false),
            listOf("4111111111111111", "2221000000000009", "6522000000000000", "378282246310005", "30569309025904").map(viewModel::isSupportedCard))

        val order = backendRule.backend.orders.values.single()
        val states = mutableListOf<CardDetailsStates>()
        viewModel.cardDetailsStates.observeForever { states.add(it) }
        // Placing an order directly for AXIS with a 3-month tenure first emits the loader state.
        // It then emits a failure naming the missing plan, and no EMI order is created.
        viewModel.placeOrder(mapOf("order_id" to order.id, "bank_code" to "AXIS", "tenure" to 3))
        awaitMain { states.size == 2 }
        assertTrue((states[0] as CardDetailsStates.PlaceOrderLoader).show)
        assertTrue((states[1] as CardDetailsStates.PlaceOrderFailed).message!!.contains("No such EMI plan"))
        assertTrue(backendRule.backend.emiOrders.isEmpty())
    }
}
