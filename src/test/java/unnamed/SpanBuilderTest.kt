/*
 * Builds styled text with the create builder, nesting a bold part inside a red part, and checks
 * that each span covers exactly the text added inside it.
 */
package unnamed

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanBuilderTest {

    @Test
    fun eachSpanCoversExactlyTheTextAddedInsideIt() {
        val text = create {
            it.addText("Hi ")
            it.addForegroundColor(0xFF0000) { red -> red.addText("dear ").addBold { bold -> bold.addText("Asha") } }
            it.addText("!")
        }.build()
        assertEquals("Hi dear Asha!", text.toString())
        val red = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // "Hi " ends at 3 and "dear " at 8. "Asha" ends both spans at 12, so the closing "!" is in
        // neither.
        assertEquals(listOf(3 to 12, 8 to 12), listOf(red, bold).map { text.getSpanStart(it) to text.getSpanEnd(it) })
    }
}
