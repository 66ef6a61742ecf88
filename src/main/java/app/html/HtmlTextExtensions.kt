/*
 * Sets a TextView's text from a string resource formatted with one argument and parsed as HTML,
 * passing the legacy mode flag on API 24 and above.
 */
package app.html

import android.os.Build
import android.text.Html
import android.widget.TextView

interface HtmlTextExtensions {

    fun TextView.setHtmlText(resId: Int, param1: String) {
        val htmlString = this.context.getString(resId, param1)
        this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(htmlString)
    }
}
