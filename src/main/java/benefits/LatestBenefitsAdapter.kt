/*
 * createAdapter builds a RecyclerView adapter over the given list, with one row per benefit, and
 * binds each row's views by id on every bind.
 */
package benefits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.data.network.soa_api.payment.Benefits
import currency.CurrencyFormatter

/** A plan's benefits, the ones it includes ticked, amounts written with the currency's sign; a benefit's info icon calls [onTooltipClick]. */
class LatestBenefitsAdapter(private val currencyFormatter: CurrencyFormatter, private val onTooltipClick: () -> Unit) {

    fun createAdapter(benefits: List<Benefits>, recyclerView: RecyclerView): RecyclerView.Adapter<out RecyclerView.ViewHolder> =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = benefits.size

            // The holder keeps no view references, so onBindViewHolder looks each view up by id;
            // rows inflate with the RecyclerView's context.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(recyclerView.context).inflate(R.layout.item_payment_benefit_c, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val benefit = benefits[position]
                // A null description is formatted as an empty string.
                holder.itemView.findViewById<TextView>(R.id.textView_benefit_description).text = currencyFormatter.format(benefit.description.orEmpty())
                // INVISIBLE rather than GONE keeps the icon's space, so rows with and without the
                // tick line up.
                holder.itemView.findViewById<ImageView>(R.id.imageView_benefit_icon).visibility = if (benefit.applicable) View.VISIBLE else View.INVISIBLE
                holder.itemView.findViewById<View>(R.id.tooltip).apply {
                    isVisible = !benefit.tooltip.isNullOrBlank()
                    // The listener is set even when the icon is hidden, and the callback is not
                    // told which benefit was tapped.
                    setOnClickListener { onTooltipClick() }
                }
            }
        }
}
