package com.zalvara.android.utils

import android.util.SparseArray
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** A pager adapter that keeps the page object it made at each position until the page is destroyed. */
abstract class ObjectAtPositionPagerAdapter : PagerAdapter() {
    private val objects = SparseArray<Any>()

    final override fun instantiateItem(container: ViewGroup, position: Int): Any =
        instantiateItemObject(container, position).also { objects.put(position, it) }

    final override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        objects.remove(position)
        destroyItemObject(container, position, `object`)
    }

    abstract fun instantiateItemObject(collection: ViewGroup, position: Int): Any

    abstract fun destroyItemObject(collection: ViewGroup, position: Int, view: Any)
}
