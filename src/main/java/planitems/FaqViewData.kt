package planitems

import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import items.DisplayableItem

/** The plans page's FAQ row. */
class FaqViewData(val faqList: List<FaqDataModel>) : DisplayableItem
