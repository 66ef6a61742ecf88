/*
 * Builds AsyncDiffer configurations for DisplayableItem lists by pairing an equality-based item
 * callback with one shared two-thread executor, so list diffs are computed off the main thread.
 */
package app.matches.list

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import items.DisplayableItem
import java.util.concurrent.Executors

object DisplayableItemListFactory {

    // Diffing runs on a dedicated pool of two background threads, shared by every list
    private val custom = Executors.newFixedThreadPool(2, LoginViewUtils(ThreadNameFactory()))

    fun createAsyncList(): AsyncDifferConfig<DisplayableItem>{
        return AsyncDifferConfig.Builder<DisplayableItem>(diffCallback).setBackgroundThreadExecutor(custom).build()
    }


    /**
     * Both checks use equals, so an item that changes in any field fails areItemsTheSame and is
     * diffed as a removal plus an insertion, never as an in-place content change.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<DisplayableItem>() {
        override fun areItemsTheSame(
            oldItem: DisplayableItem,
            newItem: DisplayableItem
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem:  DisplayableItem,
            newItem:  DisplayableItem
        ) = oldItem == newItem
    }
}
