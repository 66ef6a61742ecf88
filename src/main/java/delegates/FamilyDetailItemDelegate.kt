package delegates

import android.app.Activity
import android.widget.TextView
import app.profile.actions.BaseView
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Section

/** The profile's family details; while they are empty, a tap has the member add their own. */
class FamilyDetailItemDelegate(context: Activity, private val actionListener: BaseView) : SectionRowDelegate("familyDetailsv2") {
    override fun bindRow(item: Section, row: TextView) {
        super.bindRow(item, row)
        if (item.data.isNullOrEmpty()) row.setText(R.string.section_add_family)
        row.setOnClickListener { if (item.data.isNullOrEmpty()) actionListener.onAction("addFamily") }
    }
}
