/*
 * Binds each ShowBankModel to a row and keeps one index, expanded, that decides which row shows
 * its details. A tap on a row updates that index and notifies the old and new rows so both rebind.
 * The proceed button passes the row's plan to view.openCardDetails.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.data.payment.ShowBankModel

/**
 * The bank's plans; a tapped plan opens to its interest, total, the add-ons it pays for and proceed button, closing the
 * one open before.
 */
class ExpandableRecyclerViewAdapter(
    private val currency: String,
    private val plans: List<ShowBankModel>,
    private val context: Context,
    private val view: IEmitPlans.View
) : RecyclerView.Adapter<ExpandableRecyclerViewAdapter.Holder>() {
    /**
     * The open row's index, or NO_POSITION when none is open; at most one row is open.
     */
    private var expanded = RecyclerView.NO_POSITION

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_emi_plan, parent, false))

    override fun getItemCount() = plans.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = plans[position]
        val item = holder.itemView
        item.findViewById<TextView>(R.id.tv_tenure).text = context.getString(R.string.emi_tenure, plan.option.tenure)
        item.findViewById<TextView>(R.id.tv_emi).text = context.getString(R.string.emi_per_month, currency + plan.option.emi_amount)
        item.findViewById<TextView>(R.id.tv_interest).text = context.getString(R.string.emi_interest, plan.option.interest_rate.toString())
        item.findViewById<TextView>(R.id.tv_total).text = context.getString(R.string.emi_total, currency + plan.option.total_amount)
        // One line per add-on the plan carries, booster above care; with neither, the text is
        // empty.
        item.findViewById<TextView>(R.id.tv_addons).text = listOfNotNull(
            context.getString(R.string.emi_with_booster).takeIf { plan.isBooster },
            context.getString(R.string.emi_with_care).takeIf { plan.isZalvaraCare }).joinToString("\n")
        // Set on every bind, because a recycled row would otherwise keep the last row's state.
        item.findViewById<View>(R.id.ll_details).visibility = if (position == expanded) View.VISIBLE else View.GONE
        item.findViewById<View>(R.id.btn_proceed).setOnClickListener { view.openCardDetails(plan) }
        item.setOnClickListener {
            val before = expanded
            // Example: with row 2 open, tapping row 2 sets NO_POSITION and rebinds row 2; tapping
            // row 4 instead opens 4 and rebinds rows 2 and 4.
            expanded = if (expanded == holder.bindingAdapterPosition) RecyclerView.NO_POSITION else holder.bindingAdapterPosition
            if (before != RecyclerView.NO_POSITION) notifyItemChanged(before)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
