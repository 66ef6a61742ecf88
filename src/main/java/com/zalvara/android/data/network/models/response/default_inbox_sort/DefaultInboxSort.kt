/*
 * The inbox's default sort; it is null when the answer lacks it.
 */
package com.zalvara.android.data.network.models.response.default_inbox_sort

data class DefaultInboxSort(val default_inbox_sort: Sort?) {
    data class Sort(val value: String)
}
