package com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.payment.pp2_modes.new_emi.EmiApi
import javax.inject.Provider

/** Card checks and the EMI order placed with the server for the "order_id" of the body; runs off the main thread. */
class CardDetailsLogic(
    private val api: EmiApi,
    private val prefs: IPreferenceHelper,
    private val headers: Provider<Map<String, String>>
) : IEmiCardDetails.Logic {

    override fun getCardOptions() = arrayOf("Credit Card", "Debit Card")

    override fun placeOrder(body: Map<String, Any?>): CardDetailsStates = try {
        val response = api.placeOrder(prefs.memberId, body["order_id"].toString(), body - "order_id", headers.get()).execute()
        response.body()?.let { CardDetailsStates.OrderPlaced(it.orderId) }
            ?: CardDetailsStates.PlaceOrderFailed(response.errorBody()?.string())
    } catch (e: Exception) {
        CardDetailsStates.PlaceOrderFailed(e.message)
    }

    /** 12 to 19 digits (spaces aside) passing the Luhn check. */
    override fun isValidCardNumber(cardNumText: String): Boolean {
        val digits = cardNumText.replace(" ", "")
        if (digits.length !in 12..19 || !digits.all(Char::isDigit)) return false
        return digits.reversed().mapIndexed { i, c ->
            val d = (c - '0') * (if (i % 2 == 1) 2 else 1)
            if (d > 9) d - 9 else d
        }.sum() % 10 == 0
    }

    /** Visa, Mastercard, American Express and RuPay cards take EMI. */
    override fun isSupportedCard(cardNumText: String): Boolean {
        val digits = cardNumText.replace(" ", "")
        val two = digits.take(2).toIntOrNull() ?: return false
        val four = digits.take(4).toIntOrNull() ?: 0
        return digits.startsWith("4") || two in 51..55 || four in 2221..2720 || two == 34 || two == 37 ||
            two in listOf(60, 65, 81, 82) || digits.startsWith("508")
    }
}
