/*
 * Shows a list of Benefits rows, picking one of two row layouts from the exclusive flag fixed at
 * construction. Each bind writes the description and styles the row as applicable (primary colour,
 * no strike-through, icon shown) or not (grey, struck through, icon hidden). The tooltip button is
 * shown only when the benefit has non-blank tooltip text. Tapping the button builds a ToolTip
 * anchored to it, using the status-bar colour from the upgrade feature info.
 */
package app.payment.plans

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.android.R
import com.zalvara.android.data.network.soa_api.payment.Benefits
import com.zalvara.android.ui.payment.pp1_plans.upgrade_feature.UpgradeFeatureInfoModel
import com.zalvara.android.utils.tooltip.ToolTip

class BenefitsAdapter : RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder> {

    private val context: Context
    private var benefitList: ArrayList<Benefits>
    private val upgradeFeatureInfo: UpgradeFeatureInfoModel
    /**
     * Chooses the row layout for every row, because onCreateViewHolder ignores viewType, so one
     * adapter never mixes the two layouts.
     */
    private val exclusive: Boolean

    constructor(context: Context, benefitList: ArrayList<Benefits>, upgradeFeatureInfo: UpgradeFeatureInfoModel, exclusive: Boolean) {
        this.context = context
        this.benefitList = benefitList
        this.upgradeFeatureInfo = upgradeFeatureInfo
        this.exclusive = exclusive
    }

    class BenefitViewHolder : RecyclerView.ViewHolder {

        var descriptionView: TextView
        var iconView: ImageView
        var tooltipView : ImageView
        var relativeLayout : RelativeLayout

        constructor(itemView: View)
                : super(itemView) {
            descriptionView = itemView.findViewById(R.id.textView_benefit_description) as TextView
            iconView = itemView.findViewById(R.id.imageView_benefit_icon) as ImageView
            relativeLayout = itemView.findViewById(R.id.cl_plan_feature) as RelativeLayout
            tooltipView = itemView.findViewById(R.id.tooltip) as ImageView
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view = if (exclusive){
            LayoutInflater.from(context).inflate(R.layout.item_payment_exclusive_benefits, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_payment_benefit_c, parent, false)
        }
        return BenefitViewHolder(view)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val benefit = benefitList.get(position)
        bindBenefit(benefit, holder, position)
    }

    override fun getItemCount(): Int {
        return benefitList.size
    }

    private fun bindBenefit(benefit: Benefits, holder: BenefitViewHolder, position: Int) {
        holder.descriptionView.text = benefit.description
        if (benefit.applicable){
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
            // Holders are recycled, so a row that was struck through keeps the flag unless it is
            // cleared here. The and/inv mask removes only the strike-through bit and keeps the
            // other paint flags.
            holder.descriptionView.paintFlags = holder.descriptionView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.iconView.visibility = View.VISIBLE
        } else {
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.grey_6))
            holder.descriptionView.paintFlags = holder.descriptionView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // INVISIBLE keeps the icon's space reserved, so the description does not shift between
            // applicable and inapplicable rows.
            holder.iconView.visibility = View.INVISIBLE
        }

        // Null, empty and whitespace-only tooltips all hide the button with GONE, which frees its
        // space.
        if(benefit.tooltip.isNullOrBlank()) {
            holder.tooltipView.visibility = View.GONE

        }
        else{
            holder.tooltipView.visibility = View.VISIBLE
        }

        // A fresh listener is set on each bind, so a recycled button opens the tooltip of the
        // benefit bound now, not an earlier one. It is set even when the button is hidden.
        holder.tooltipView.setOnClickListener(View.OnClickListener {v -> onTooltipClick(benefit, v) })
    }

    private fun onTooltipClick(benefit: Benefits, v: View) {
        val benefitsToolTip = ToolTip(v.context)
        val s = benefit.tooltip
        val white = ContextCompat.getColor(v.context, R.color.white)
        val colorTextPrimary1 = ContextCompat.getColor(v.context, R.color.colorTextPrimary)
        benefitsToolTip.setLayoutResourceId(R.layout.layout_tooltip_benifits, s, white)
            .setGravity(0)
            .setBackgroundColor(colorTextPrimary1)
            .setLocationByAttachedView(v)
            .setTouchOutsideDismiss(true,v).setMatchParent(false).setStatusBarColorForPayment(upgradeFeatureInfo.statusBarColor.orEmpty()).show()
    }
}
