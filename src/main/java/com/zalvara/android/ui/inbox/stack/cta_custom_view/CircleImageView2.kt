/*
 * Clips the image to an oval spanning the view's full width and height, which is a circle only
 * when the view is square.
 */
package com.zalvara.android.ui.inbox.stack.cta_custom_view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image clipped to a circle. */
class CircleImageView2(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        }
        // Without this the outline only shapes shadows.
        clipToOutline = true
    }
}
