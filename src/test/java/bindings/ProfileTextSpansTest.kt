/*
 * Binds marked-up text with ProfileTextSpans and inspects the resulting spans. In "Call ✱
 * {{lock}}" the {{lock}} marker becomes one space at index 7 carrying a CenteredImageSpan. The ✱
 * at index 5 gets a color span because the field is phone.
 */
package bindings

import android.app.Activity
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.zalvara.android.utils.text.CenteredImageSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTextSpansTest {

    @Test
    fun aMarkerBecomesItsIconAndTheAsterisksOfContactFieldsAreTinted() {
        val view = TextView(Robolectric.buildActivity(Activity::class.java).setup().get())
        ProfileTextSpans.bindV2(view, "Call \u2731 {{lock}}", "phone", Color.RED)
        val locked = view.text as Spanned
        assertEquals("Call \u2731  ", locked.toString())
        assertEquals(7, locked.getSpanStart(locked.getSpans(0, locked.length, CenteredImageSpan::class.java).single()))
        assertEquals(5, locked.getSpanStart(locked.getSpans(0, locked.length, ForegroundColorSpan::class.java).single()))

        // bindV3 also turns a {{crown}} marker into an image span, even when the field is null.
        ProfileTextSpans.bindV3(view, "Gold {{crown}}", null, Color.RED)
        assertTrue((view.text as Spanned).getSpans(0, view.text.length, CenteredImageSpan::class.java).isNotEmpty())
        // For a name field the asterisk stays uncolored.
        ProfileTextSpans.bindV2(view, "Mail \u2731", "name", Color.RED)
        assertTrue((view.text as Spanned).getSpans(0, view.text.length, ForegroundColorSpan::class.java).isEmpty())
    }
}
