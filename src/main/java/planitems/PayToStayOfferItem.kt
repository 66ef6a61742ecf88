package planitems

import com.zalvara.android.data.network.soa_api.payment.PaymentPlansDataModel
import items.DisplayableItem

/** The plans page's top row while a pay-to-stay offer runs: the offer's [offerHeader] over the page's header. */
class PayToStayOfferItem(val plans: PaymentPlansDataModel, val offerHeader: String?) : DisplayableItem
