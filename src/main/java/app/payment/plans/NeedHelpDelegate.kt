/*
 * Adapter delegate for a support card that shows a phone number and opens the dialer when tapped.
 * Each holder reads the number from AppPreferenceHelper once, in init. It shows the number as
 * stored, keeps a copy without spaces for dialing and logs a tracking event. Binding does nothing,
 * so a recycled holder keeps the number it read when it was created.
 */
package app.payment.plans

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import items.DisplayableItem
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.utils.tracking.FirebaseTracking
import planitems.NeedHelpData

class NeedHelpDelegate(private val context: Context) : AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is NeedHelpData
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NeedHelpViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_need_more_help_c,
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
    }

    inner class NeedHelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val tollLayout: LinearLayout
        private var dialNumber:String = ""

        init {
            tollLayout = itemView.findViewById(com.zalvara.android.R.id.linearLayout_toll_number)
            tollLayout.setOnClickListener(this)
            val phone = AppPreferenceHelper.getInstance(context).paymentSupportContactNo
            // Only spaces are removed, so other separators such as dashes reach the dial URI
            // unchanged.
            val tollNumber = phone.replace(" ", "")
            dialNumber = tollNumber
            tollLayout.findViewById<TextView>(com.zalvara.android.R.id.tv_phone_number).text = phone
            //Track event
            val bundle = Bundle()
            bundle.putString("number",phone)
            // Fires once for each created holder, not on each bind, and carries the number as
            // displayed.
            FirebaseTracking.trackEvent("renewal_ab", bundle)
        }
        override fun onClick(v: View?) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            context.startActivity(
                Intent(
                    Intent.ACTION_DIAL, Uri.fromParts(
                        "tel", dialNumber, null
                    )
                )
            )
        }

    }
}
