package app.payment.ptp

/** A cart row: a product, a discount (shown as one) or an add-on and its price text. */
data class PriceRow(val title: String, val price: String, val isDiscount: Boolean = false) : CartItem()

data class PayableSummary(val title: String, val price: String) : CartItem()

/** The pay-to-stay cart: its rows in display order, what the member saves and what there is to pay. */
data class CartDetails2(val totalSave: String?, val items: List<CartItem?>, val payableSummary: PayableSummary)
