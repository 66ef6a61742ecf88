package app.profile.pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.patelshaadi.android.R

/** The pager's hint arrows: each side shows while there is a profile to move to on that side. */
class ArrowsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun updateArrows(left: Boolean, right: Boolean) {
        findViewById<View>(R.id.arrow_left).isVisible = left
        findViewById<View>(R.id.arrow_right).isVisible = right
    }
}
