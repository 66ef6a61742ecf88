/*
 * Turns broadcast events into fragment refreshes: each event launches MoreMatchesFragment.refresh
 * on the main dispatcher in the given scope.
 */
package com.zalvara.android.ui.matches.more

import broadcast.BroadcastEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ProfileRefreshCollector(
        private val scope: CoroutineScope,
        private val fragment: MoreMatchesFragment,
) : FlowCollector<BroadcastEvent> {

    override suspend fun emit(value: BroadcastEvent) {
        emitRefresh(value)
    }

    /**
     * emit does not wait for the launched refresh to finish.
     */
    fun emitRefresh(event: BroadcastEvent) = scope.launch(fragment.appCoroutineDispatchers.main) {
        fragment.refresh()
    }
}
