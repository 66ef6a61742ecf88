/*
 * Builds the end-of-list row of an inbox tab, telling the member they have viewed everything
 * there. The tab is fixed when the delegate is created, so every row this delegate renders shows
 * the same message whatever the item holds. Its binder binds the layout once per created view
 * holder. It then registers a text binder that, on each bind, sets the message for that tab and
 * then invokes the supplied callback.
 */
package app.inbox.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LayoutEndOfListInboxBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import items.DisplayableItem

object ViewedAllDelegates {
    /**
     * screen selects the message, and callback runs each time the row is bound, not on a tap.
     */
    fun createViewedAllDelegate(screen: INBOX_SCREEN, callback: () -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateLayoutContainer<ViewedAllItem, DisplayableItem>(
            R.layout.layout_end_of_list_inbox,
            ViewedAllMatcher,
            ViewedAllInflater,
            ViewedAllBinder(screen, callback)
        )
    }

    private object ViewedAllMatcher : (Any?, List<DisplayableItem>, Int) -> Boolean {
        /**
         * ViewedAllItem is a singleton object, so only that instance matches.
         */
        override fun invoke(item: Any?, items: List<DisplayableItem>, position: Int): Boolean =
            item is ViewedAllItem
    }

    private object ViewedAllInflater : (ViewGroup, Int) -> View {
        override fun invoke(parent: ViewGroup, layoutRes: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    private class ViewedAllBinder(
        private val screen: INBOX_SCREEN,
        private val callback: () -> Unit
    ) : (AdapterDelegateLayoutContainerViewHolder<ViewedAllItem>) -> Unit {
        override fun invoke(holder: AdapterDelegateLayoutContainerViewHolder<ViewedAllItem>) {
            val binding = LayoutEndOfListInboxBinding.bind(holder.itemView)

            holder.bind(
                ViewedAllTextBinder(
                    binding = binding,
                    screen = screen,
                    holder = holder,
                    callback = callback
                )
            )
        }

        private class ViewedAllTextBinder(
            private val binding: LayoutEndOfListInboxBinding,
            private val screen: INBOX_SCREEN,
            private val holder: AdapterDelegateLayoutContainerViewHolder<ViewedAllItem>,
            private val callback: () -> Unit
        ) : (List<Any>) -> Unit {
            /**
             * Payloads are ignored; every bind sets the text and fires the callback again, so a
             * row that is rebound several times calls the callback several times.
             */
            override fun invoke(p1: List<Any>) {
                // The message depends only on screen; for example, INBOX_SCREEN.SENT shows
                // viewed_all_sent_requests, and any value not listed shows an empty message.
                binding.messageView.text = when (screen) {
                    INBOX_SCREEN.RECEIVED -> holder.getString(R.string.viewed_all_received_requests)
                    INBOX_SCREEN.ACCEPTED -> holder.getString(R.string.viewed_all_accepted_requests)
                    INBOX_SCREEN.SENT -> holder.getString(R.string.viewed_all_sent_requests)
                    INBOX_SCREEN.DELETED -> holder.getString(R.string.viewed_all_deleted_tab_requests)
                    INBOX_SCREEN.REQUESTS -> holder.getString(R.string.viewed_all_requests)
                    INBOX_SCREEN.ACCEPTED_REQUESTS -> holder.getString(R.string.viewed_all_accepted_requests_requests)
                    INBOX_SCREEN.FILTERED_OUT -> holder.getString(R.string.viewed_all_filtered_out_requests)
                    INBOX_SCREEN.EXPIRING -> holder.getString(R.string.viewed_all_expiring_requests)
                    INBOX_SCREEN.EXPIRED -> holder.getString(R.string.viewed_all_expired_requests)
                    else -> ""
                }

                // Runs after the text is assigned, so the row already shows its message when the
                // callback executes.
                callback.invoke()
            }
        }
    }
}
