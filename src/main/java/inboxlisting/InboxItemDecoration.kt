/*
 * Adds a gap below each member or banner card of the inbox listing, reading each row's item from
 * the adapter to decide.
 */
package inboxlisting

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.android.ui.matches.revamp.data.ProfileOrBannerId

/** Spaces the member cards of the inbox listing apart. */
class InboxItemDecoration(recyclerView: RecyclerView, private val adapter: InboxListingAdapter) : RecyclerView.ItemDecoration() {
    /**
     * 8 dp in whole pixels, e.g. 24 px at density 3.
     */
    private val gap = (8 * recyclerView.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Head and switch rows get no gap; a view being removed has position -1, finds no item and
        // so gets no gap.
        if (adapter.items?.getOrNull(position) is ProfileOrBannerId) outRect.bottom = gap
    }
}
