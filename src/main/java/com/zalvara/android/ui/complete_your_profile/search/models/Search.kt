package com.zalvara.android.ui.complete_your_profile.search.models

/** One entry of a type-ahead list; a text the member typed has no [id]. */
data class Search(val data: String, val id: String? = null)
