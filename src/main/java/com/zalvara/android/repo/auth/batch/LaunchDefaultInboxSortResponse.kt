/*
 * Holds the default inbox sort part of a batch response, wrapped in GenericData.
 */
package com.zalvara.android.repo.auth.batch

import com.zalvara.android.data.network.models.response.default_inbox_sort.DefaultInboxSort
import com.zalvara.android.data.network.soa_api.base.GenericData

data class LaunchDefaultInboxSortResponse(val defaultInboxSort: GenericData<DefaultInboxSort>)
