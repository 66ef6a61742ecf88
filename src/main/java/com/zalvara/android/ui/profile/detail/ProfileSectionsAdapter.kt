/*
 * Shows a SectionList in a RecyclerView, one row per section. A row's view type is the index of
 * the first delegate whose isForSection accepts the section, or -1 when none does. For -1 the
 * adapter inflates a plain layout and writes the section's values into it. updateSections replaces
 * the whole list and redraws every row.
 */
package com.zalvara.android.ui.profile.detail

import adapter.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Section
import profilestate.SectionList
import profilestate.SectionListFactory

/** A profile page's sections, one row each: the row of the first of [delegates] that claims it, else its values. */
class ProfileSectionsAdapter(private val delegates: List<AdapterDelegate<Section>> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so the list shows nothing until the first updateSections.
     */
    private var sections = SectionListFactory.create(emptyList())

    fun currentSections() = sections

    fun updateSections(sections: SectionList) {
        this.sections = sections
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size()

    /**
     * Example with delegates [partner preference, requests]: a section only requests accepts gets
     * type 1; a section none accept gets -1.
     */
    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.isForSection(sections.get(position)) }

    /**
     * getOrNull(-1) is null, which sends unclaimed sections to the fallback layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegates.getOrNull(viewType)?.createViewHolder(parent)
        ?: object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_section_details_v2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections.get(position)
        // A delegate type binds through its delegate; the fallback casts the row's root to
        // TextView and shows one value per line, or empty text when data is null.
        delegates.getOrNull(holder.itemViewType)?.bindViewHolder(section, holder)
            ?: run { (holder.itemView as TextView).text = section.data.orEmpty().joinToString("\n") { it.value } }
    }
}
