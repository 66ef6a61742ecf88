/*
 * Holds l1ScreenLimit and l2ScreenLimit, each zero unless given.
 */
package com.zalvara.android.ui.match_pool_screens_soa.model

data class SuggestionsData(
    val l1ScreenLimit: Int = 0,
    val l2ScreenLimit: Int = 0
)
