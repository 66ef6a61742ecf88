package extensions

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A fling settles with a row's top at the list's top. */
fun RecyclerView.addSmoothSnapToTop() = object : LinearSnapHelper() {
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View) =
        intArrayOf(0, layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop)
}.attachToRecyclerView(this)
