/*
 * Base for profile-section rows. A subclass passes the section keys it owns and gets a
 * single-TextView row showing the section's values one per line, unless it overrides bindRow.
 */
package delegates

import adapter.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Section

/** A row of the sections named [keys] (unless gamified): their values, or what [bindRow] makes of them. */
abstract class SectionRowDelegate(private vararg val keys: String) : AdapterDelegate<Section> {
    /**
     * Gamified sections are never claimed here; LorreDorDelegate overrides this check to take
     * them.
     */
    override fun isForSection(item: Section) = !item.isGamified && item.section in keys

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutResId(), parent, false)) {}

    /**
     * The layout's root must be a TextView, or this cast throws.
     */
    override fun bindViewHolder(item: Section, viewHolder: RecyclerView.ViewHolder) = bindRow(item, viewHolder.itemView as TextView)

    open fun bindRow(item: Section, row: TextView) {
        // Null data gives empty text; values "A" and "B" show as two lines.
        row.text = item.data.orEmpty().joinToString("\n") { it.value }
    }

    override fun getLayoutResId() = R.layout.list_item_section_details_v2
}
