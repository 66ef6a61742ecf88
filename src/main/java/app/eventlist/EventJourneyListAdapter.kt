/*
 * Feeds a RecyclerView from a list of DisplayableItem, diffed with
 * MeetOnlineAdapter.DIFF_CALLBACK, and picks one of three view holders for each row.
 * getItemViewType maps each item to a number and onCreateViewHolder maps that number to a holder
 * class, so the two must change together. Binding then hands the item, its position and the list
 * size to the holder. Only profile holders receive the EventJourney and the onConnect callback,
 * and attach and detach events are passed on to every holder.
 */
package app.eventlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import bulk.profile.BulkDataViewHolder
import bulk.profile.BulkProfileViewHolder
import bulk.profile.BulkSummaryViewHolder
import bulk.profile.BulkViewHolder
import items.DisplayableItem
import com.zalvara.android.ui.chat.meet_tab.MeetOnlineAdapter
import app.binding.ItemBulkDataBinding
import app.binding.ItemBulkProfileBinding
import app.binding.ItemBulkSummaryBinding
import dq.ConnectItem
import dq.JourneyItem
import dq.SummaryItem
import journey.EventJourney

class EventJourneyListAdapter(
    private val eventJourney: EventJourney,
    private val onConnect: (profileId: String) -> Unit
) : ListAdapter<DisplayableItem, BulkViewHolder<out DisplayableItem>>(MeetOnlineAdapter.DIFF_CALLBACK) {

    private val TAG = "CallLogListAdapter"

    /**
     * Returns a key only for JourneyItem rows; other rows and negative positions give null, while
     * a position at or past the list size throws from the list lookup.
     */
    fun getItemKey(position: Int): String? {
        if (position < 0) return null
        return when (val item = currentList[position]) {
			is JourneyItem -> item.key()
			else -> null
		}
    }

    override fun onBindViewHolder(holder: BulkViewHolder<out DisplayableItem>, position: Int) {
        // The cast drops the out projection so bind can accept the item; it relies on
        // onCreateViewHolder having built the right holder for this item's view type.
        getItem(position).let { (holder as BulkViewHolder<DisplayableItem>).bind(it, position, currentList.size) }
    }

    // 1: profile row, 2: connect row, 3: summary row
    override fun getItemViewType(position: Int): Int {
        // A ConnectItem yields 2, and onCreateViewHolder has no branch for 2, so it falls to the
        // else branch and gets a BulkDataViewHolder.
        return when {
            getItem(position) is ConnectItem -> 2
            getItem(position) is SummaryItem -> 3
            else -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BulkViewHolder<DisplayableItem> {
        @Suppress("UNCHECKED_CAST")
        return when (viewType) {
            1 -> {
                BulkProfileViewHolder(
                    ItemBulkProfileBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    eventJourney,
                    onConnect
                )
            }
            3 -> {
                BulkSummaryViewHolder(
                    ItemBulkSummaryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Reached for type 2 and for any number other than 1 and 3.
                BulkDataViewHolder(
                    ItemBulkDataBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        } as BulkViewHolder<DisplayableItem>
    }

    override fun onViewAttachedToWindow(holder: BulkViewHolder<out DisplayableItem>) {
        // The holder is told before the framework's own handling runs; detach below follows the
        // same order.
        holder.onAttach()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BulkViewHolder<out DisplayableItem>) {
        holder.onDetach()
        super.onViewDetachedFromWindow(holder)
    }
}
