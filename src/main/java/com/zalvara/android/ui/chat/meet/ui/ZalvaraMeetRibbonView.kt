package com.zalvara.android.ui.chat.meet.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The ongoing meet call's ribbon. The call screen it would lead back to is not in the tree, so it stays hidden. */
class ZalvaraMeetRibbonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        visibility = View.GONE
    }
}
