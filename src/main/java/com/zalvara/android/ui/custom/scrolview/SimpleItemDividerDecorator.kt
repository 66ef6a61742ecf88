package com.zalvara.android.ui.custom.scrolview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] px between a list's rows, and after the last one too when [includeLast]. */
class SimpleItemDividerDecorator(private val space: Int, private val includeLast: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
        outRect.bottom = if (!last || includeLast) space else 0
    }
}
