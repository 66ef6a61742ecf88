/*
 * Calls the premium banner lookups and the thank-you page API directly against the local backend.
 * The thank-you checks run after the payment screen has created a real order. `logIn` skips the
 * HTTP login: it puts a token in the backend's session map and stores the same token where the app
 * reads it. Every call in the file then sends that token. The second test reads the thank-you page
 * twice, once before and once after the order is marked paid, and the page's content has to change
 * between the two reads.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.netbanks.GetNetBanksApi
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.pickupcities.GetPickupCItiesApi
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.shaadicenter.GetZalvaraCenterApi
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.thankyou.ThankYouApi
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.checkout.PaymentCheckout

@RunWith(RobolectricTestRunner::class)
class PremiumBannerApisTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val token = "token-ZLV1004"

    /**
     * The backend accepts the token because it now maps to member ZLV1004. The app reads the token
     * from the preference `abc` and the member from `memberlogin`.
     */
    private fun logIn() {
        backendRule.backend.sessions[token] = "ZLV1004"
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).apply {
            setPreference("abc", token)
            setPreference("memberlogin", "ZLV1004")
        }
    }

    @Test
    fun theLookupsListNetBanksTheCentresCitiesAndTheCentresOfACityToAMemberLoggedIn() {
        logIn()
        // The net-bank lookup returns key–value pairs, and only the values are compared, in the
        // order the backend sends them.
        assertEquals(listOf("HDFC Bank", "ICICI Bank", "State Bank of India"),
            GetNetBanksApi().loadNetBanksApi(token, mapOf("fieldset" to "net_banks")).execute().body()!!.data!!.map { it.value })
        assertEquals(listOf("Mumbai", "Pune"),
            GetPickupCItiesApi().loadGetZalvaraCenterApi(token, mapOf("fieldset" to "pickup_cities")).execute().body()!!.data)
        // Centres are narrowed by the `city` parameter. Here "mumbai" gives two centres.
        val centres = GetZalvaraCenterApi().loadGetZalvaraCenterApi(token, mapOf("fieldset" to "centres", "city" to "mumbai")).execute()
        assertEquals(listOf("Andheri Centre", "Dadar Centre"), centres.body()!!.data!!.map { it.name })
        // A token missing from the backend's session map is answered with 401, not with an empty
        // list.
        assertEquals(401, GetNetBanksApi().loadNetBanksApi("stale", mapOf("fieldset" to "net_banks")).execute().code())
    }

    @Test
    fun theThankYouPageFollowsTheOrderFromPendingToPaid() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        // The payment screen creates the order for product GOLD3 while it loads. The enabled pay
        // button is taken as the sign that loading has finished.
        val payment = Robolectric.buildActivity(PaymentModesActivity::class.java,
            Intent(app, PaymentModesActivity::class.java).putExtra("productcode", "GOLD3")).setup().get()
        awaitMain { payment.findViewById<Button>(R.id.btn_pay).isEnabled }
        // `single()` fails if the screen created no order or more than one.
        val order = backendRule.backend.orders.values.single()
        // A lambda, so each call asks the backend again and sees the order's current state.
        val page = { ThankYouApi().loadThankYouPgApi("ZLV1004", token, mapOf("order_id" to order.id)).execute() }
        val pending = page().body()!!
        assertEquals("Payment pending", pending.order_status)
        // The amount carries the rupee sign, so "₹4500" is the expected string.
        assertEquals(listOf("Order ID" to order.id, "Plan" to "Gold (3 months)", "Amount" to "\u20B94500"),
            pending.order_details.map { it.title to it.value })
        // The second step of the pending page's process names the number of centres.
        assertEquals("Visit one of our 3 centres", pending.payment_process[1].description)

        // The order is marked paid at checkout first. The pay click then lets the screen read that
        // result and fill in the status text.
        PaymentCheckout.markPaid(order.id)
        payment.findViewById<Button>(R.id.btn_pay).performClick()
        awaitMain { payment.findViewById<TextView>(R.id.tv_payment_status).text.isNotEmpty() }
        val paid = page().body()!!
        assertEquals(listOf("Payment successful", "Your Gold membership is now active", "1800 209 1234"),
            listOf(paid.order_status, paid.sub_text, paid.help_number))
        // Once the order is paid, the page lists no process steps.
        assertEquals(0, paid.payment_process.size)
        // An order id that does not exist gives 404.
        assertEquals(404, ThankYouApi().loadThankYouPgApi("ZLV1004", token, mapOf("order_id" to "nope")).execute().code())
    }
}
