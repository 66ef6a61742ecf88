package com.zalvara.android.ui.bulk_interest

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list that does not scroll on its own. */
class NonScrollableLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
