/*
 * Lets a subclass implement attach and detach, which the holder's onAttach and onDetach simply
 * forward to.
 */
package bulk.profile

import android.view.View
import items.DisplayableItem

abstract class BaseView<T : DisplayableItem>(view: View) : BulkViewHolder<T>(view) {
    abstract fun attach()
    abstract fun detach()
    override fun onAttach() = attach()
    override fun onDetach() = detach()
}
