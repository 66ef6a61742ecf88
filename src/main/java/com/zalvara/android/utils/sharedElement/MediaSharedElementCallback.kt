/*
 * Makes the shared-element transition use exactly the views last passed to setSharedElementViews.
 */
package com.zalvara.android.utils.sharedElement

import android.view.View
import androidx.core.app.SharedElementCallback

/** Maps the return transition's shared elements onto the views given, by their transition names. */
class MediaSharedElementCallback : SharedElementCallback() {
    private val sharedElementViews = mutableListOf<View>()

    fun setSharedElementViews(vararg views: View) {
        sharedElementViews.clear()
        sharedElementViews.addAll(views)
    }

    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        // The framework's proposed names and views are dropped, not merged.
        names.clear()
        sharedElements.clear()
        // A view without a transition name takes no part.
        sharedElementViews.forEach { view ->
            view.transitionName?.let {
                names.add(it)
                sharedElements[it] = view
            }
        }
    }
}
