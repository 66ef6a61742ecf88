package planitems

import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import items.DisplayableItem

/** The plans page's pager of memberships priced in [currency], drawn in [layerColor]; [trackingCategory] is the offer's discount type. */
class UpgradePlanDisplayItem(
    val memberships: List<Premium_memberships>,
    val currency: String,
    val layerColor: String,
    val showPixelTitle: Boolean?,
    val upsellType: String?,
    val trackingCategory: String
) : DisplayableItem
