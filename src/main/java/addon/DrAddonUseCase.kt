package addon

import com.zalvara.android.feature.dr_addons.DrAddOnType

/** Places the add-on pages among the recommended profiles. */
class DrAddonUseCase {
    fun isAddOn(id: String) = DrAddOnType.values().any { it.name == id }
}
