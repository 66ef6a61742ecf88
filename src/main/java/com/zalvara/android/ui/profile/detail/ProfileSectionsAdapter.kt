package com.zalvara.android.ui.profile.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import profilestate.SectionList
import profilestate.SectionListFactory

/** A profile page's sections, one row each: its values. */
class ProfileSectionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var sections = SectionListFactory.create(emptyList())

    fun currentSections() = sections

    fun updateSections(sections: SectionList) {
        this.sections = sections
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_section_details_v2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = sections.get(position).data.orEmpty().joinToString("\n") { it.value }
    }
}
