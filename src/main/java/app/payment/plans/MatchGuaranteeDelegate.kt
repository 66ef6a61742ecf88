/*
 * Adapter delegate for a MatchGuaranteeData card: a heading with part of its text in bold, and an
 * icon that opens a tooltip. The heading is styled once, when each holder is created. Binding only
 * stores the item in a field shared by the whole delegate. A tap on the icon reads that field and,
 * if it has tooltip text, shows a ToolTip with the item's status bar color.
 */
package app.payment.plans

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import items.DisplayableItem
import com.patelshaadi.android.R
import com.zalvara.android.utils.text.CustomTypefaceSpan
import com.zalvara.android.utils.tooltip.ToolTip
import guarantee.MatchGuaranteeData

class MatchGuaranteeDelegate(
    private val context: Context
) : AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is MatchGuaranteeData
    /**
     * Shared by every holder of this delegate; it holds the last bound item, so any icon tap uses
     * whichever item was bound most recently.
     */
    lateinit var upgradeMatchGuaranteeData: MatchGuaranteeData
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchGuaranteeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_card_upgrade_plan_match_guarantee_c,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // No view is updated for each item; the heading is fixed text set in the holder's init.
        if (items[position] is MatchGuaranteeData)
            upgradeMatchGuaranteeData = (items[position] as MatchGuaranteeData)
    }

    inner class MatchGuaranteeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val headingView: TextView
        private val tooltipIcon: ImageView

        init {
            tooltipIcon = itemView.findViewById(com.zalvara.android.R.id.imageView_match_guarantee_tooltip)
            headingView = itemView.findViewById(com.zalvara.android.R.id.tv_heading)
            tooltipIcon.setOnClickListener(this)
            val ss = SpannableStringBuilder(context.getString(R.string.pp1_footer_header))
            // Sets characters 4 through 38 of the string resource in bold; the resource must be at
            // least 39 characters long, or setSpan throws.
            ss.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.roboto_bold)), 4, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            headingView.text = ss
        }

        private fun showTooltip(tooltipText: String?,statusBarColor:String) {
            // Configures a ToolTip with the layout_tip_image_text layout and the given text,
            // attaches it to the icon through setLocationByAttachedView, then shows it.
            ToolTip(context)
                .setLayoutResourceId(R.layout.layout_tip_image_text, tooltipText)
                .setGravity(0)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
                .setLocationByAttachedView(tooltipIcon)
                .setTouchOutsideDismiss(true, itemView)
                .setMatchParent(false)
                .setStatusBarColorForPayment(statusBarColor)
                .setMarginLeftAndRight(24, 14)
                .show()
        }

        override fun onClick(v: View?) {
            val tooltipText: String? = upgradeMatchGuaranteeData.tooltipText
            // When tooltipText is null, the tap does nothing.
            if (tooltipText != null)
                showTooltip(tooltipText,upgradeMatchGuaranteeData.statusBarColor)
        }

    }
}
