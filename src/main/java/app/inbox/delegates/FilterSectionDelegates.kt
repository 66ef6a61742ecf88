/*
 * Supplies the adapter delegate for the fixed filter-section header row in the inbox list: it
 * matches the FilterSectionItem singleton, inflates layout_item_filter_section and binds no data,
 * so the row shows the layout exactly as inflated.
 */
package app.inbox.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.patelshaadi.android.R
import items.DisplayableItem

object FilterSectionDelegates {
    fun createFilterSectionDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateLayoutContainer<FilterSectionItem, DisplayableItem>(
            R.layout.layout_item_filter_section,
            FilterSectionMatcher,
            FilterSectionInflater,
            FilterSectionBinder
        )
    }

    private object FilterSectionMatcher :
        (Any?, List<DisplayableItem>, Int) -> Boolean {
        /**
         * FilterSectionItem is an object, so this check matches only that one instance.
         */
        override fun invoke(item: Any?, items: List<DisplayableItem>, position: Int): Boolean =
            item is FilterSectionItem
    }

    private object FilterSectionInflater :
        (ViewGroup, Int) -> View {
        override fun invoke(parent: ViewGroup, layoutRes: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    private object FilterSectionBinder :
        (AdapterDelegateLayoutContainerViewHolder<FilterSectionItem>) -> Unit {
        /**
         * Runs once per created holder; because it never calls holder.bind, rebinding a recycled
         * row does no work.
         */
        override fun invoke(holder: AdapterDelegateLayoutContainerViewHolder<FilterSectionItem>) {
            // Static section layout; nothing to bind.
        }
    }
}
