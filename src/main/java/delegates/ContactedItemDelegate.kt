/*
 * Gives both the plain and premium contact-details keys one fixed row: a "view contact" label
 * whose tap sends "viewContact" to the action listener.
 */
package delegates

import android.app.Activity
import android.widget.TextView
import app.profile.actions.BaseView
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Section

/** The profile's contact details: a tap asks to view them. */
class ContactedItemDelegate(context: Activity, private val actionListener: BaseView) :
    SectionRowDelegate("contactDetailv2", "contactDetailPremiumv2") {
    override fun bindRow(item: Section, row: TextView) {
        // The section's own values are never shown, because super.bindRow is not called.
        row.setText(R.string.chat_view_contact)
        row.setOnClickListener { actionListener.onAction("viewContact") }
    }
}
