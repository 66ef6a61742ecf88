package planitems

import com.zalvara.android.data.network.soa_api.payment.PaymentPlansDataModel
import items.DisplayableItem

/** The plans page's top banner: its image and header from the page. */
class PayToStayBannerItem(val plans: PaymentPlansDataModel) : DisplayableItem
