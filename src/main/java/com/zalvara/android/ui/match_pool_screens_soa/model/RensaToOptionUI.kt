package com.zalvara.android.ui.match_pool_screens_soa.model

/** One row of the match-pool screen: a filter option, a hint or an "add more" row. */
data class RensaToOptionUI(
    val key: String,
    val dbKey: String = key,
    val display_value: String = "",
    val flags: RensaToOptionFlags = RensaToOptionFlags(),
    val income: RensaToIncome? = null
)

data class RensaToOptionFlags(val hasNestedValues: Boolean = false, val contentType: String = "")

/** The income range picked on the income row, kept as the lookup lists' display texts. */
data class RensaToIncome(
    var incomeMin: String? = null,
    var incomeMax: String? = null,
    var currency: String? = null,
    var baseCurrency: String? = null
)
