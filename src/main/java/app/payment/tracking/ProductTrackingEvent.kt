package app.payment.tracking

/** A plan as product tracking reports it. */
data class ProductTrackingEvent(val name: String, val price: Int, val salePrice: Int, val currency: String, val category: String)
