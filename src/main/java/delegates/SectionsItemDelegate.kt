package delegates

import android.app.Activity
import android.widget.TextView
import app.profile.actions.BaseView
import com.zalvara.android.ui.profile.detail.data.Section

/** The profile's education, career and interests; a tap on them counts as reading about the member. */
class SectionsItemDelegate(context: Activity, private val actionListener: BaseView) :
    SectionRowDelegate("educationAndCareerv2", "educationAndCareerPremiumv2", "interestsAndMorev2") {
    override fun bindRow(item: Section, row: TextView) {
        super.bindRow(item, row)
        row.setOnClickListener { actionListener.onAction("section_about_expanded") }
    }
}
