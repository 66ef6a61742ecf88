/*
 * Builds text that ends in an inline drawable, which can carry its own tap handler when a listener
 * is given.
 */
package com.zalvara.android.utils

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View

/** [string] followed by [image]; a tap on the image goes to [listener]. */
fun appendImageToString(string: String, image: Drawable, listener: View.OnClickListener?): CharSequence {
    // ImageSpan draws within the drawable's bounds, so they are set to its natural size before the
    // span is made.
    image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
    val text = SpannableStringBuilder(string).append(" ")
    text.append(" ", ImageSpan(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    listener?.let {
        // The image sits on one space, the last character, so the click span covers text.length -
        // 1 until text.length.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = it.onClick(widget)
        }, text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
