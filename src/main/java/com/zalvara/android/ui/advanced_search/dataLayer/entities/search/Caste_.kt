package com.zalvara.android.ui.advanced_search.dataLayer.entities.search

import java.io.Serializable

/** A community as the picker hands it over: the religion it belongs to and its name. */
data class Caste_(val religion: String?, val caste: String?) : Serializable
