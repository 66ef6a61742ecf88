/*
 * Checks, under Robolectric, that WidgetQuickInfo fills its primary labels from its own XML
 * attributes and shows each divider only when the labels on both sides of it are visible. It also
 * checks that setTexts re-runs the same visibility rule.
 */
package com.zalvara.android.ui.bulk_interest

import android.app.Activity
import android.view.View
import com.patelshaadi.android.R
import com.zalvara.android.ui.bulk_interest.ui.listing.widgets.WidgetQuickInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetQuickInfoTest {

    /**
     * Reads the six views in row order, upper then lower, so each expected list reads as primary,
     * divider, secondary for the upper row and then for the lower row.
     */
    private fun WidgetQuickInfo.shown() = listOf(
        R.id.tv_upper_primary, R.id.upper_divider, R.id.tv_upper_secondary,
        R.id.tv_lower_primary, R.id.lower_divider, R.id.tv_lower_secondary
    ).map { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun labelsComeFromItsOwnAttributesAndDividersShowOnlyBetweenTwoLabels() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.upperPrimaryText, "28 yrs")
            .addAttribute(R.attr.upperSecondaryText, "5' 4\"")
            .addAttribute(R.attr.lowerPrimaryText, "Pune")
            .build()
        val widget = WidgetQuickInfo(activity, attrs)
        assertEquals("28 yrs", widget.findViewById<android.widget.TextView>(R.id.tv_upper_primary).text.toString())
        assertEquals("Pune", widget.findViewById<android.widget.TextView>(R.id.tv_lower_primary).text.toString())
        // Only the lower primary is set among the lower attributes, so the lower divider and the
        // lower secondary stay hidden.
        assertEquals(listOf(true, true, true, true, false, false), widget.shown())

        // An empty upper primary hides itself and the upper divider even though the upper
        // secondary shows. Both lower texts are non-empty, so the whole lower row shows.
        widget.setTexts(Pair("", "Doctor"), Pair("Hindi", "Never married"))
        assertEquals(listOf(false, false, true, true, true, true), widget.shown())
    }
}
