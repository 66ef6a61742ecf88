/*
 * One batch entry: an HTTP method that defaults to get, a relative URL and a typed query.
 */
package com.zalvara.android.data.network.models.request.batch

import com.google.gson.annotations.SerializedName

class BatchItem<T> {
    var method: String = "get"

    @SerializedName("relative_url")
    var relativeUrl: String = ""

    var query: T? = null
}
