package footer

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.patelshaadi.android.R

object FooterTextHelper {
    /** The line under a premium pitch: the match guarantee that comes with every plan. */
    fun footerText(context: Context): Spanned? =
        HtmlCompat.fromHtml(context.getString(R.string.pp1_footer_header), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
