package payment.checkout

/**
 * Stands in for the payment gateway's checkout SDK and the gateway behind it (not served; it needs a merchant
 * account): takes an order to pay and answers whether it was paid. No money moves here, so every order stays
 * unpaid unless a test marks it paid with [markPaid], as the gateway would after a real payment.
 */
object PaymentCheckout {
    private val paidOrders = mutableSetOf<String>()

    /** For tests only: the member paid [orderId] at the gateway. */
    fun markPaid(orderId: String) = synchronized(paidOrders) { paidOrders.add(orderId) }

    /** Whether [orderId] was paid: what the app's server asks the gateway. */
    fun isPaid(orderId: String) = synchronized(paidOrders) { orderId in paidOrders }

    /** Opens the checkout for [orderId]; [onResult] hears whether it was paid. */
    fun startPayment(orderId: String, onResult: (Boolean) -> Unit) = onResult(isPaid(orderId))
}
