/*
 * Reads the bank, plan and cart from the extras, shows the plan's summary and fills the card-type
 * spinner from the view model. Place checks the number, then hands the order body to the view
 * model. The page observes cardDetailsStates: the loader toggles the button, a failure shows its
 * message, and a placed order goes to the checkout. A paid checkout sets the result and finishes.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.CartDetails
import com.zalvara.android.data.payment.Banks
import com.zalvara.android.data.payment.ShowBankModel
import com.zalvara.android.utils.ZalvaraUtils
import payment.checkout.PaymentCheckout

/**
 * The card for the chosen EMI plan: its number is checked, then the order is placed in instalments and handed to
 * the payment checkout. A paid order returns "backTo" "paymentMethodsCollapsed" up to the payment page.
 */
class CardDetailsActivity : AppCompatActivity() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_details)
        // Comes before the view model lookup, which reads viewModelFactory.
        InjectorHolder.injector.injectCardDetailsActivity(this)
        val viewModel = ViewModelProvider(this, viewModelFactory)[CardDetailsViewModel::class.java]
        // This cast and the two below throw if their extras are missing, so the opener must pass
        // all three.
        val bank = intent.getSerializableExtra("selectedBankModel") as Banks
        val plan = (intent.getSerializableExtra("showBankModel") as ShowBankModel).option
        val cart = intent.getSerializableExtra("cartDetails") as CartDetails
        // Called with an empty amount, so only what it adds for the currency is prefixed to the
        // plan's EMI amount.
        val currency = ZalvaraUtils.getFormattedCurrency("", cart.display_currency)
        findViewById<TextView>(R.id.tv_plan).text =
            getString(R.string.emi_card_plan, bank.bank_name, plan.tenure, currency + plan.emi_amount)
        val cardType = findViewById<Spinner>(R.id.sp_card_type)
        cardType.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, viewModel.getCardOptions())
        val number = findViewById<EditText>(R.id.et_card_number)
        val status = findViewById<TextView>(R.id.tv_card_status)
        val place = findViewById<Button>(R.id.btn_place_order)
        place.setOnClickListener {
            val text = number.text.toString()
            // Checks run in order: the length and Luhn check first, then the card's network. Only
            // a number that passes both places the order, with order_id, bank_code from "mopid",
            // mode, tenure and card_type.
            when {
                !viewModel.isValidCardNumber(text) -> status.setText(R.string.emi_card_invalid)
                !viewModel.isSupportedCard(text) -> status.setText(R.string.emi_card_unsupported)
                else -> viewModel.placeOrder(mapOf("order_id" to cart.order_id, "bank_code" to intent.getStringExtra("mopid"),
                    "mode" to intent.getStringExtra("mode"), "tenure" to plan.tenure, "card_type" to cardType.selectedItem))
            }
        }
        // The loader's show flag turns the button off while it is set, and a failure turns it back
        // on.
        viewModel.cardDetailsStates.observe(this) { state ->
            when (state) {
                is CardDetailsStates.PlaceOrderLoader -> place.isEnabled = !state.show
                is CardDetailsStates.PlaceOrderFailed -> {
                    // Turned back on so the member can correct the card and try again.
                    place.isEnabled = true
                    status.text = state.message
                }
                is CardDetailsStates.OrderPlaced -> PaymentCheckout.startPayment(state.orderId) { paid ->
                    place.isEnabled = true
                    // Unpaid keeps the member on this page, with the button enabled.
                    if (!paid) status.setText(R.string.payment_modes_unpaid)
                    else {
                        // The payment page verifies the order only when this "backTo" value comes
                        // back.
                        setResult(RESULT_OK, Intent().putExtra("backTo", "paymentMethodsCollapsed"))
                        finish()
                    }
                }
            }
        }
    }
}
