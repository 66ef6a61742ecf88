package com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched

/** An income range of the search form, in one currency. */
data class IncomeRange(var currency: String?, var from: String?, var to: String?)
