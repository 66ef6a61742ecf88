package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One kind of row of a profile page's sections: the sections it claims, its row and how the row shows a section. */
interface AdapterDelegate<T> {
    fun isForSection(item: T): Boolean

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun bindViewHolder(item: T, viewHolder: RecyclerView.ViewHolder)

    fun getLayoutResId(): Int
}
