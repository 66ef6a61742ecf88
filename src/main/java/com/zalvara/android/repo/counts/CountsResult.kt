/*
 * A count and whether it came from a cache; a count is fresh unless flagged.
 */
package com.zalvara.android.repo.counts

data class CountsResult(val count: Int, val isCached: Boolean = false)
