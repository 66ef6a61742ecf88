package app.matches.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Written from the injector's signature only; nothing in the tree tells its content. */
class WidgetDelegate {
    class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
