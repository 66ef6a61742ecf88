package advisory

import android.content.Context
import com.patelshaadi.android.R

/** The advisory the payment pitches show under their plans button. */
object AdvisoryHelper {
    fun getAdvisoryText(context: Context): String? = context.getString(R.string.payment_advisory)
}
