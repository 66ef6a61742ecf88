/*
 * Splits the card page in two. Actions, used by the page, takes the order body and publishes each
 * outcome as a CardDetailsStates through cardDetailsStates. Logic does the same checks and placing
 * but returns the state directly, as CardDetailsLogic does.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details

import androidx.lifecycle.LiveData

interface IEmiCardDetails {
    interface Actions {
        val cardDetailsStates: LiveData<CardDetailsStates>
        fun getCardOptions(): Array<String>
        fun placeOrder(body: Map<String, Any?>)
        fun isValidCardNumber(cardNumText: String): Boolean
        fun isSupportedCard(cardNumText: String): Boolean
    }

    interface Logic {
        fun getCardOptions(): Array<String>
        fun placeOrder(body: Map<String, Any?>): CardDetailsStates
        fun isValidCardNumber(cardNumText: String): Boolean
        fun isSupportedCard(cardNumText: String): Boolean
    }
}

sealed class CardDetailsStates {
    class PlaceOrderLoader(val show: Boolean) : CardDetailsStates()
    class OrderPlaced(val orderId: String) : CardDetailsStates()
    /**
     * The message is null when the server or the exception gave none, and the page then shows no
     * text.
     */
    class PlaceOrderFailed(val message: String?) : CardDetailsStates()
}
