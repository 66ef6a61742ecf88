package com.zalvara.android.utils

/** A list row holding something to let go of when it is recycled. */
interface IViewHolder {
    fun clearResources()
}
