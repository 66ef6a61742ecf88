/*
 * Shows FAQ entries where a tap toggles that entry's answer. Open answers are tracked as positions
 * in a set the adapter owns. Each toggle rebinds only that row, so onBindViewHolder reapplies
 * visibility from the set. Binding the last row reports its position and whether its answer shows,
 * and each tap reports a fixed tracking action.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel

/**
 * The FAQ rows: a tap on a question shows or hides its answer. The last row reports its position and
 * whether its answer shows.
 */
class ExpandableFenteRioFaqAdapter(
    var faqDataModelList: List<FaqDataModel>,
    private val context: Context,
    private val onFAQClick: (String) -> Unit,
    private val onLastTexViewPositionReceived: (position: Int, hasSubtitle: Boolean) -> Unit
) : RecyclerView.Adapter<ExpandableFenteRioFaqAdapter.FaqViewHolder>() {

    /**
     * Holds adapter positions, not entries; assigning a new faqDataModelList does not clear it.
     */
    private val expanded = mutableSetOf<Int>()

    class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(R.id.tv_question)
        val answer: TextView = view.findViewById(R.id.tv_answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaqViewHolder(LayoutInflater.from(context).inflate(R.layout.row_zalvara_live_faq, parent, false))

    override fun getItemCount() = faqDataModelList.size

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val faq = faqDataModelList[position]
        holder.question.text = faq.header
        holder.answer.text = faq.desc
        holder.answer.isVisible = position in expanded
        // Fires on every bind of the last row, including the rebind that follows its own toggle.
        if (position == itemCount - 1) onLastTexViewPositionReceived(position, holder.answer.isVisible)
        holder.itemView.setOnClickListener {
            // Reads the position when the tap happens rather than capturing the bound position,
            // because the holder may have moved since binding.
            val clicked = holder.bindingAdapterPosition
            // remove returns false when the position was closed, so this one line closes an open
            // answer and otherwise opens it.
            if (!expanded.remove(clicked)) expanded.add(clicked)
            onFAQClick("zalvara_live_faq_clicked")
            notifyItemChanged(clicked)
        }
    }
}
