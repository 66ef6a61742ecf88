package delegates

import android.app.Activity
import android.widget.TextView
import app.profile.actions.BaseView
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Section
import functions.Action

/** A section kept from a member without a photo (while [enableLorreDor]): a tap has them add one to see it. */
class LorreDorDelegate(context: Activity, private val actionListener: BaseView, private val enableLorreDor: Action<Boolean>) : SectionRowDelegate() {
    override fun isForSection(item: Section) = item.isGamified && enableLorreDor()

    override fun bindRow(item: Section, row: TextView) {
        row.setText(R.string.section_add_photo_to_see)
        row.setOnClickListener { actionListener.onAction("photoRequest") }
    }
}
