package app.matches.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Written from the injector's signature only; nothing in the tree tells its content. */
class ZetaDelegate {
    class ZetaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
