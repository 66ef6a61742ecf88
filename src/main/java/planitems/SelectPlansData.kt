package planitems

import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import items.DisplayableItem

/** The plans page's grid of plans picked for the member, priced in [currency]. */
class SelectPlansData(
    val memberships: List<Premium_memberships>,
    val currency: String,
    val layerColor: String,
    val isZalvaraCareDefault: Boolean,
    val refundTooltip: String?
) : DisplayableItem
