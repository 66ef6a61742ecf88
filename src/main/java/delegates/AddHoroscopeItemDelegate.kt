package delegates

import android.app.Activity
import android.widget.TextView
import app.profile.actions.BaseView
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Section

/** The profile's astro details: a tap shows their horoscope, or, without one shown, has the member add their own. */
class AddHoroscopeItemDelegate(context: Activity, private val actionListener: BaseView) : SectionRowDelegate("astroDetailsv2") {
    override fun bindRow(item: Section, row: TextView) {
        val shown = !item.astroData.isNullOrEmpty()
        if (shown) row.text = item.astroData.orEmpty().joinToString("\n") { it.value } else row.setText(R.string.section_add_horoscope)
        row.setOnClickListener { actionListener.onAction(if (shown) "viewHoroscope" else "addHoroscope") }
    }
}
