/*
 * Feeds each paged result of string items into the view model. It first updates the pager load
 * checker, then passes the result on with the current listing type.
 */
package com.zalvara.android.ui.inbox.stack

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PaginatedList
import kotlinx.coroutines.flow.FlowCollector

internal class GetJobCollector(private val viewModel: StackInboxViewModel) : FlowCollector<Resource<PaginatedList<String>>> {

    override suspend fun emit(value: Resource<PaginatedList<String>>) {
        viewModel.pagerShouldLoadChecker.updateFromResource(value)
        viewModel.onDataUpdate(viewModel._state, value, viewModel.getCurrentListingType())
    }

}
