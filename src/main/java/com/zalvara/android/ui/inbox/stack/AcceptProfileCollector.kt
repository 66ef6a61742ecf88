/*
 * Maps each emitted result of accepting a profile to a stack inbox view state and pushes it into
 * the view model's _state through send.
 */
package com.zalvara.android.ui.inbox.stack

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class AcceptProfileCollector(private val viewModel: StackInboxViewModel) : FlowCollector<Resource<IStackInbox.ProfileActionEntity>> {
    override suspend fun emit(value: Resource<IStackInbox.ProfileActionEntity>) {
        // ERROR and UNSUCCESSFUL both become an error state carrying the resource message. Any
        // status not listed sends nothing.
        when (value.status) {
            Status.ERROR, Status.UNSUCCESSFUL -> viewModel.send(viewModel._state, StackInboxViewState.ErrorState(value.message))
            Status.LOADING -> viewModel.send(viewModel._state, StackInboxViewState.LoadingState)
            Status.SUCCESS -> viewModel.send(viewModel._state, StackInboxViewState.ActionAcceptState)
            else -> {
            }
        }
    }

}
