package com.zalvara.android.ui.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A vertical list that lays out [extraLayoutSpace] pixels beyond the screen, so the next cards are ready before they scroll in. */
class PreCachingLayoutManager(context: Context?, private val extraLayoutSpace: Int) : LinearLayoutManager(context) {
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace.fill(this.extraLayoutSpace)
    }
}
