/*
 * Draws each membership plan as a row showing its subtext, total price and price per month. A row
 * whose isSelected flag is set gets a raised, bordered card and accent colours. Tapping a row
 * clears the flag on every plan, sets it on the tapped one and redraws all rows. The flags live on
 * the Premium_memberships objects themselves, so PlanSectionDelegate reads the user's choice from
 * the same list it handed in.
 */
package app.payment.plans

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSelectPlanRowBinding
import com.patelshaadi.android.R
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.utils.ZalvaraUtils

class PlanSelectAdapter(val activity: Activity, val selectMemberShipList : List<Premium_memberships>, val currencyType : String): RecyclerView.Adapter<PlanSelectAdapter.PlanViewHolder>() {

    inner class PlanViewHolder(private val binding : ItemSelectPlanRowBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * Reads every field from selectMemberShipList at position rather than from the membership
         * parameter. Callers pass both, and they refer to the same entry.
         */
        fun bind(membership: Premium_memberships, position: Int){
            binding.tvProductSubtext.setText(selectMemberShipList.get(position).product_subtext)
            binding.tvPrice.setText(ZalvaraUtils.getFormattedCurrency(ZalvaraUtils.getFormattedAmount(selectMemberShipList.get(position).price),currencyType))
            binding.tvPricePerMonth.setText("${ZalvaraUtils.getFormattedCurrency(ZalvaraUtils.getFormattedAmount(selectMemberShipList.get(position).pricepermonth),currencyType)} per month")
            // Both branches set the elevation, background and text colours, so a recycled row
            // never keeps the previous plan's styling.
            if (selectMemberShipList.get(position).isSelected){
                binding.layoutPlan.setAlpha(1F)
                // Elevation and translationZ are set only when SDK_INT is above 19. On older
                // devices the background and colours alone show the selection.
                if (Build.VERSION.SDK_INT>19) {
                    binding.cardPlan.setElevation(10f)
                    binding.cardPlan.setTranslationZ(10f)
                }
                binding.layoutPlan.setBackground(ContextCompat.getDrawable(activity,R.drawable.select_bg_with_gradient_border))
                binding.tvProductSubtext.setTextColor(ContextCompat.getColor(activity,R.color.select_benefits))
                binding.tvPrice.setTextColor(ContextCompat.getColor(activity,R.color.select_benefits))
            }else{
                if (Build.VERSION.SDK_INT>19) {
                    binding.cardPlan.setElevation(0f)
                    binding.cardPlan.setTranslationZ(0f)
                }
                binding.layoutPlan.setBackground(ContextCompat.getDrawable(activity,R.drawable.select_bg_with_gradient_alpha))
                binding.tvProductSubtext.setTextColor(ContextCompat.getColor(activity,R.color.colorTextPrimary))
                binding.tvPrice.setTextColor(ContextCompat.getColor(activity,R.color.colorTextPrimary))
            }

        }
    }

    override fun getItemCount(): Int   = selectMemberShipList.size
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.bind(selectMemberShipList.get(position), position)
        // The lambda captures the position from this bind. The row stays correct because every
        // selection change rebinds all rows.
        holder.itemView.setOnClickListener {
            selectMembership(position,it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder{
        // The cast requires item_select_plan_row to be a data-binding layout that generates
        // ItemSelectPlanRowBinding.
        val itemLayoutInflater = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),R.layout.item_select_plan_row,parent,false) as ItemSelectPlanRowBinding
        return PlanViewHolder(itemLayoutInflater)
    }

    /**
     * view is unused. Only position decides which plan becomes selected.
     */
    private fun selectMembership(position: Int,view: View){
        selectMemberShipList.forEach {
            if (it.isSelected){
                it.isSelected = false
                // return@forEach only ends this element's lambda, so the loop continues and every
                // selected plan is cleared, not just the first.
                return@forEach
            }
        }
        selectMemberShipList.get(position)?.isSelected = true
        // All rows are rebound because both the old and the new selection change their look.
        notifyDataSetChanged()
    }


}
