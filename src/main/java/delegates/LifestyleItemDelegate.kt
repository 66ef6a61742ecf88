package delegates

import android.app.Activity
import app.profile.actions.BaseView

/** The profile's basic information and lifestyle. */
class LifestyleItemDelegate(context: Activity, actionListener: BaseView) : SectionRowDelegate("basicInfoAndLifestylev2")
