package com.zalvara.android.ui.match_pool_screens_soa.data.db.entity

/** A saved match-pool preference: the values the member picked for one key. */
data class MatchPoolPreference(val selectedValues: List<SelectedValue>?)

data class SelectedValue(val name: String)
