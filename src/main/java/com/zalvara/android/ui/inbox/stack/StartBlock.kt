/*
 * Starts the stack inbox by pointing the view model's sources at the filtered-out listing.
 */
package com.zalvara.android.ui.inbox.stack

import kotlinx.coroutines.CoroutineScope

class StartBlock(private val viewModel: StackInboxViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.pointSourcesToFilteredOut()
    }
}
