package inboxtracking

import app.matches.list.TabItem
import app.tracking.AnalyticsTracker

/** Tracks which tab of a profile-list section the member opened. */
class InboxTrackingUseCase(private val tracker: AnalyticsTracker) {
    fun trackTabSelected(section: String?, tab: TabItem) = tracker.track(mapOf("event" to "tab_selected",
        "section" to section.orEmpty(), "tab" to tab.titleRes, "screen" to (tab.screen?.name ?: tab.profileType?.name).orEmpty()))
}
