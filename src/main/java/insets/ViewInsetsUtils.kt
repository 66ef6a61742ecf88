package insets

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ViewInsetsUtils {
    /** Runs [block] with each window insets the view gets, and the padding the view had at first. */
    fun doOnApplyWindowInsets(view: View, block: (View, WindowInsetsCompat, Rect) -> Unit) {
        val padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> insets.also { block(v, it, padding) } }
        ViewCompat.requestApplyInsets(view)
    }
}
