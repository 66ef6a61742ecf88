package com.zalvara.kmm.core.data.network.model

import kotlinx.serialization.Serializable

/** A server answer whose payload sits under "data". */
@Serializable
data class DataWrapper<T>(val data: T)
