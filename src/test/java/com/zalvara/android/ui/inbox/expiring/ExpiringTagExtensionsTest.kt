/*
 * Checks the expiring tag view, built directly on a plain activity. The fixed setter shows a
 * compact label ("3d" or "Today") only for the expiring states and hides the tag otherwise. With
 * the previewable setter, a tap expands the label to the full text, and it collapses back after a
 * delay on the main looper.
 */
package com.zalvara.android.ui.inbox.expiring

import android.app.Activity
import android.os.Looper
import android.view.View
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.expired
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.expiring
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.expiring_soon
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.expiring_today
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.not_expiring
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExpiringTagExtensionsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each call makes a fresh tag with empty attributes, so states do not carry over between tags.
     */
    private fun tag() = PreviewableTagView(activity, Robolectric.buildAttributeSet().build())

    /**
     * Returns null when the tag's parent is not visible, which is how hidden states show up in the
     * map.
     */
    private fun PreviewableTagView.shown() =
        if (findViewById<View>(R.id.custom_view_parent).visibility == View.VISIBLE) getLabelTextView().text.toString() else null

    @Test
    fun theCompactTagShowsDaysLeftOrTodayForExpiringStatesOnly() {
        // Every state is given the same 3 days, so only the state decides what is shown.
        val shown = EnumExpiringStates.values().associateWith { state -> tag().apply { setExpiringDataFixed(state, 3) }.shown() }
        assertEquals(mapOf(not_expiring to null, expiring to "3d", expiring_soon to "3d", expiring_today to "Today", expired to null), shown)
    }

    @Test
    fun aTapOnTheTagPreviewsTheFullTextThenCollapsesIt() {
        val tag = tag().apply { setExpiringData(expiring_soon, 3) }
        assertEquals("3d", tag.shown())
        assertEquals(activity.getColor(R.color.expiring_soon_color), tag.getLabelTextView().currentTextColor)

        tag.findViewById<View>(R.id.custom_view_parent).performClick()
        assertEquals("Expires in 3d", tag.shown())
        // 3.5 s on the main looper is enough for the preview to collapse back to the short label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals("3d", tag.shown())

        // The same tag is reused: the new state replaces the label, and a tap expands to the
        // expiring-today text.
        tag.setExpiringData(expiring_today, 0)
        tag.findViewById<View>(R.id.custom_view_parent).performClick()
        assertEquals("Expiring today", tag.shown())
    }
}
