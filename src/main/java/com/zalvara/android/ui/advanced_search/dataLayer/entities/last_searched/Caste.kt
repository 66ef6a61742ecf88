package com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched

/** A community chosen on the search form, with its religion. */
class Caste {
    var religion: String? = null
    var caste: String? = null
}
