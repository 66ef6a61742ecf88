package com.zalvara.android.ui.match_pool_screens_soa.data.db.entity

/** One option row of a match-pool filter: its code, its text, whether it is picked and how it shows. */
data class ContactFilterSubValueModel(
    val key: String = "",
    val value: String = "",
    var isSelected: Boolean = false,
    val parentKey: String? = null,
    val currencySign: String? = null,
    val uiType: String = ""
)
