package addon

import com.zalvara.android.data.network.soa_api.dr.DrAddOn
import com.zalvara.android.feature.dr_addons.DrAddOnType

/** Places the add-on pages among the recommended profiles. */
class DrAddonUseCase {
    fun isAddOn(id: String) = DrAddOnType.values().any { it.name == id }

    /** [profiles] with each add-on page of [addOns] at its position (or last, when the list is shorter). */
    fun withAddOns(profiles: List<String>, addOns: List<DrAddOn>): List<String> {
        val items = profiles.toMutableList()
        addOns.sortedBy { it.position }.forEach { items.add(it.position.coerceAtMost(items.size), it.type) }
        return items
    }
}
