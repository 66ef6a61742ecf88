package com.zalvara.android.ui.matches.revamp.nearme

/** The locality the near-me list was loaded for; [isManual] when the member picked it. */
data class NearMeLocality(val locality: String, val isManual: Boolean)
