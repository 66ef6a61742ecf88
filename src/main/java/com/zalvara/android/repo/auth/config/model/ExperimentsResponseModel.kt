package com.zalvara.android.repo.auth.config.model

/** The member's experiments: experiment key to bucket name. */
data class ExperimentsResponseModel(val experiments: Map<String, String>?)
