/*
 * Holds the search type enum: basic or advanced.
 */
package com.zalvara.android.ui.advanced_search.dataLayer.entities.search

interface IAdvanceSearch {
    enum class SearchType { BASIC, ADVANCED }
}
