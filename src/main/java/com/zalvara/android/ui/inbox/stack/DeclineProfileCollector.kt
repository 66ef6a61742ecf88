/*
 * Maps each emitted result of declining a profile to a stack inbox view state and pushes it into
 * the view model's _state through send.
 */
package com.zalvara.android.ui.inbox.stack

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class DeclineProfileCollector(private val viewModel: StackInboxViewModel) : FlowCollector<Resource<IStackInbox.ProfileActionEntity>> {
    override suspend fun emit(value: Resource<IStackInbox.ProfileActionEntity>) {
        // Loading and failure are handled as in the accept collector, and only SUCCESS differs,
        // sending ActionDeclineState. Statuses not listed are ignored.
        when (value.status) {
            Status.ERROR, Status.UNSUCCESSFUL -> viewModel.send(viewModel._state, StackInboxViewState.ErrorState(value.message))
            Status.LOADING -> viewModel.send(viewModel._state, StackInboxViewState.LoadingState)
            Status.SUCCESS -> viewModel.send(viewModel._state, StackInboxViewState.ActionDeclineState)
            else -> {
            }
        }
    }

}
