package premiumpitch

import androidx.fragment.app.Fragment
import com.zalvara.android.ui.relationship.views.PremiumPitchType
import com.zalvara.android.utils.ZalvaraUtils

/** Opens the premium plans from a screen's pitch, saying which pitch [source] and [params] sent the member. */
object PremiumPitchLauncher {
    fun launch(fragment: Fragment, params: Any?, type: PremiumPitchType, source: String) {
        val extras = (params as? Map<*, *>).orEmpty().entries.associate { it.key.toString() to it.value.toString() }
        ZalvaraUtils.showPaymentActivityGCM(fragment.requireActivity(), source, extras + ("pitch_type" to type.name), null)
    }
}
