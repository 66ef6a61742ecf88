package profilelist

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import inboxlisting.ProfileListCallbacks
import items.DisplayableItem

/** The row at the end of a list while its next page loads. */
object ProfileListLoadingItem : DisplayableItem

/** Shows [ProfileListLoadingItem] as a spinner. */
class ProfileListDelegate : AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] === ProfileListLoadingItem
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}
}

object ProfileAdapterFactory {
    /** The delegate for rows no other delegate of a profile list takes: an empty row. */
    fun create(callbacks: ProfileListCallbacks): AdapterDelegate<List<DisplayableItem>> = object : AdapterDelegate<List<DisplayableItem>>() {
        override fun isForViewType(items: List<DisplayableItem>, position: Int) = true
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}
    }
}
