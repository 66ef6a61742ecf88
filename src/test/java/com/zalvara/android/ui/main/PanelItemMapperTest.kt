/*
 * Checks PanelItemMapper: the eight list panels, in order, map to tab positions 0 to 7, and every
 * other PANEL_ITEMS value is not a list panel and maps to -1.
 */
package com.zalvara.android.ui.main

import com.zalvara.android.utils.constants.AppConstants.PANEL_ITEMS
import org.junit.Assert.assertEquals
import org.junit.Test

class PanelItemMapperTest {

    private val mapper = PanelItemMapper()

    @Test
    fun listPanelsTakeTheirTabPositionsAndEveryOtherPanelNone() {
        val listPanels = listOf(
            PANEL_ITEMS.SEARCH, PANEL_ITEMS.NEW_MATCHES, PANEL_ITEMS.DAILY10, PANEL_ITEMS.MY_MATCHES,
            PANEL_ITEMS.NEAR_ME, PANEL_ITEMS.DISCOVER, PANEL_ITEMS.SHORTLIST, PANEL_ITEMS.RECENTLY_VIEWED
        )
        assertEquals((0..7).toList(), listPanels.map(mapper::panelIndex))
        // Each value's name is the assert message, so a failure names the panel that broke the
        // rule.
        PANEL_ITEMS.values().forEach {
            assertEquals(it.name, it in listPanels, mapper.isListPanel(it))
            if (it !in listPanels) assertEquals(it.name, -1, mapper.panelIndex(it))
        }
    }
}
