package com.zalvara.android.data.network.soa_api.base

/** The envelope the backend puts every request and answer body in. */
data class GenericData<T>(val data: T?)
