package delegates

import android.app.Activity
import app.profile.actions.BaseView

/** The profile's background: where they live and come from. */
class LocationItemDelegate(context: Activity, actionListener: BaseView) : SectionRowDelegate("backgroundDetailsv2")
