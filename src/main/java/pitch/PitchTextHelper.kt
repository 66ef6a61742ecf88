package pitch

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.patelshaadi.android.R

object PitchTextHelper {
    /** The upgrade pitch's line; a member whose plan [isRenewal] is asked to renew instead. */
    fun getPitchText(context: Context, isRenewal: Boolean): Spanned? = HtmlCompat.fromHtml(
        context.getString(if (isRenewal) R.string.stack_pitch_text_renew else R.string.stack_pitch_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
