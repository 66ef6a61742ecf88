/*
 * Classifies main-panel items as list panels or not and gives each list panel a fixed index. Both
 * methods cover the same eight items, so an item for which isListPanel returns true always gets an
 * index from 0 to 7. Any other item gets false and -1.
 */
package com.zalvara.android.ui.main

import com.zalvara.android.utils.constants.AppConstants

class PanelItemMapper {

    fun isListPanel(panelItems: AppConstants.PANEL_ITEMS): Boolean {
        return when (panelItems) {
            AppConstants.PANEL_ITEMS.SEARCH,
            AppConstants.PANEL_ITEMS.NEW_MATCHES,
            AppConstants.PANEL_ITEMS.DAILY10,
            AppConstants.PANEL_ITEMS.MY_MATCHES,
            AppConstants.PANEL_ITEMS.NEAR_ME,
            AppConstants.PANEL_ITEMS.DISCOVER,
            AppConstants.PANEL_ITEMS.SHORTLIST,
            AppConstants.PANEL_ITEMS.RECENTLY_VIEWED -> true

            else -> false
        }
    }

    /**
     * A result of -1 marks items outside the list panels. Example: DISCOVER gives 5, and an item
     * that is not listed gives -1.
     */
    fun panelIndex(panelItems: AppConstants.PANEL_ITEMS): Int {
        return when (panelItems) {
            AppConstants.PANEL_ITEMS.SEARCH -> 0
            AppConstants.PANEL_ITEMS.NEW_MATCHES -> 1
            AppConstants.PANEL_ITEMS.DAILY10 -> 2
            AppConstants.PANEL_ITEMS.MY_MATCHES -> 3
            AppConstants.PANEL_ITEMS.NEAR_ME -> 4
            AppConstants.PANEL_ITEMS.DISCOVER -> 5
            AppConstants.PANEL_ITEMS.SHORTLIST -> 6
            AppConstants.PANEL_ITEMS.RECENTLY_VIEWED -> 7
            else -> -1
        }
    }
}
