/*
 * Finds the invitations tab's sub-tabs by the screen names of the tabs the factory builds, to tell
 * whether a sub-tab is present and at which index.
 */
package inboxcases

import app.matches.list.TabItemsFactory
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.utils.constants.AppConstants

/** Where the invitations tab's lists stand among its tabs. */
class InboxTabPositionUseCase(private val tabItemsFactory: TabItemsFactory) {
    /**
     * Rebuilt on each call, so both answers follow the factory's current tabs; a tab without a
     * screen gives null.
     */
    private fun screens() = tabItemsFactory.buildTabs(TAB.INVITATIONS).map { it.screen?.name }

    fun isTabAvailable(tab: AppConstants.REQUEST_SUB_TABS) = tab.name in screens()

    /**
     * Gives -1 when the tab is absent.
     */
    fun positionOf(tab: AppConstants.REQUEST_SUB_TABS) = screens().indexOf(tab.name)
}
