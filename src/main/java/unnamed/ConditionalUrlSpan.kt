package unnamed

import android.text.style.URLSpan
import android.view.View

/**
 * A custom [URLSpan] that supports only firing [URLSpan.onClick] when a predicate returns `true` for the click.
 */
class ConditionalUrlSpan(url: String) : URLSpan(url) {
    /**
     * A just-before-click filter for whether the click should be honored.
     */
    lateinit var clickFilter: (URLSpan) -> Boolean

    /**
     * Performs the click action associated with this span only if [clickFilter] allows it.
     */
    override fun onClick(widget: View) {
        // clickFilter is lateinit, so a click before assignment throws
        // UninitializedPropertyAccessException.
        if (clickFilter(this)) {
            super.onClick(widget)
        }
    }
}
