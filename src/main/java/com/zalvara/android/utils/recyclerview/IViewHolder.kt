package com.zalvara.android.utils.recyclerview

/** A list row that is handed its item and told when it comes on and goes off screen. */
interface IViewHolder<T> {
    fun setData(data: T)
    fun onViewAttached()
    fun onViewDetached()
}
