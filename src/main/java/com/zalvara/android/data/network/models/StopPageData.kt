package com.zalvara.android.data.network.models

/** A promotional stop page: its heading, its text and its button's label. */
data class StopPageData(val title: String?, val sub_text: String?, val cta_text: String?)
