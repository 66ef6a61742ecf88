package com.zalvara.android.ui.advanced_search.dataLayer.entities.preference_load

/** A lookup row: its code, its text and, for currencies, the currency sign. */
data class QueryResponseModel(val value: String?, val display_value: String?, val currency: String? = null)
