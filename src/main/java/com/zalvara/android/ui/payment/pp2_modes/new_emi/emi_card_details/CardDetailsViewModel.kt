/*
 * Serves the card-details screen's actions. Card-number checks and card options go straight to the
 * logic. Order placement runs off the main thread, and its outcome is published through
 * cardDetailsStates. Observers first get a loader state, then whatever CardDetailsStates the logic
 * returns for the order.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import executors.AppExecutors

class CardDetailsViewModel(
    val logic: IEmiCardDetails.Logic,
    val executors: AppExecutors
) : ViewModel(), IEmiCardDetails.Actions {

    private val _cardDetailsStates = MutableLiveData<CardDetailsStates>()
    override val cardDetailsStates: LiveData<CardDetailsStates>
        get() = _cardDetailsStates

    override fun getCardOptions(): Array<String> = logic.getCardOptions()

    override fun placeOrder(body: Map<String, Any?>) {
        // The loader value is set synchronously, so placeOrder has to be called on the main
        // thread, and observers see the loader before any result arrives.
        _cardDetailsStates.value = CardDetailsStates.PlaceOrderLoader(true)

        // The order is placed in the background and its state is posted back on the main thread
        var result: CardDetailsStates? = null
        executors.backgroundExecutor().execute {
            result = logic.placeOrder(body)
            executors.mainThread().execute {
                _cardDetailsStates.value = result
            }
        }
    }

    override fun isValidCardNumber(cardNumText: String): Boolean {
        return logic.isValidCardNumber(cardNumText)
    }

    override fun isSupportedCard(cardNumText: String): Boolean {
        return logic.isSupportedCard(cardNumText)
    }
}
