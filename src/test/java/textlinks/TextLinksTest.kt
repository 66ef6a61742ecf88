/*
 * Checks two ways that links in a TextView behave on click. enableUrlClicks swaps each URLSpan for
 * a ClickableSpan over the same range, which hands its URL to a callback and starts no activity. A
 * ConditionalUrlSpan opens its URL with ACTION_VIEW only when its clickFilter returns true.
 */
package textlinks

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConditionalUrlSpan

@RunWith(RobolectricTestRunner::class)
class TextLinksTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun TextView.spans(type: Class<*>) = (text as Spanned).getSpans(0, text.length, type)

    @Test
    fun linksReportTheirUrlInsteadOfOpeningIt() {
        val view = TextView(activity)
        view.text = HtmlCompat.fromHtml("Read <a href=\"https://example.com/terms\">the terms</a>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        val clicked = mutableListOf<String>()
        view.enableUrlClicks { clicked += it }
        assertEquals(0, view.spans(URLSpan::class.java).size)
        val link = view.spans(ClickableSpan::class.java).single() as ClickableSpan
        // The link keeps the anchor's range: "Read " is 5 characters, so "the terms" runs from 5
        // to 14.
        assertEquals(5 to 14, (view.text as Spanned).let { it.getSpanStart(link) to it.getSpanEnd(link) })
        link.onClick(view)
        assertEquals(listOf("https://example.com/terms"), clicked)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aConditionalLinkOpensOnlyWhenItsFilterAllows() {
        val view = TextView(activity)
        val span = ConditionalUrlSpan("https://example.com/help")
        view.text = SpannableString("help").apply { setSpan(span, 0, 4, 0) }
        // With a filter that refuses, the click starts no activity. The next filter lets through
        // any https URL.
        span.clickFilter = { false }
        span.onClick(view)
        assertNull(shadowOf(activity).nextStartedActivity)
        span.clickFilter = { it.url.startsWith("https://") }
        span.onClick(view)
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/help", opened.action to opened.dataString)
    }
}
