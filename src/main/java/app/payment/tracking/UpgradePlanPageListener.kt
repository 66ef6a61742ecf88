package app.payment.tracking

import androidx.recyclerview.widget.RecyclerView

/** A plans page row that reports the plans it shows to the [PaymentProductTracker]. */
interface UpgradePlanPageListener {
    /** How many plans the member has scrolled to. */
    fun getScrollCount(): Int
    fun setScrollCount(count: Int)
    /** The row came into view. */
    fun onViewAttached()
    fun isPlanViewHolder(holder: RecyclerView.ViewHolder?): Boolean
    fun isAutoScrollEnabled(): Boolean
    fun setAutoScrollEnabled(isEnabled: Boolean)
}
