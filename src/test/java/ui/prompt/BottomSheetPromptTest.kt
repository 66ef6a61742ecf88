/*
 * Shows a BottomSheetPrompt in a FrameLayout that already held a TextView. It checks that one
 * child remains and that the prompt calls back true for btn_yes and false for btn_not_now, in
 * click order.
 */
package ui.prompt

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.android.zalvara.zalvara_live.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomSheetPromptTest {

    @Test
    fun thePromptTakesThePlaceOfTheParentsContentAndReportsEachAnswer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).apply { addView(TextView(activity)) }
        activity.setContentView(parent)
        val answers = mutableListOf<Boolean>()
        BottomSheetPrompt().show(parent) { answers += it }
        assertEquals(1, parent.childCount)
        parent.requireViewById<View>(R.id.btn_yes).performClick()
        // requireViewById throws if the view is gone, so this second click shows that the prompt
        // stays after the first answer.
        parent.requireViewById<View>(R.id.btn_not_now).performClick()
        assertEquals(listOf(true, false), answers)
    }
}
