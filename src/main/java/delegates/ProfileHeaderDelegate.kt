package delegates

import android.app.Activity

/** The page's opening section: how the member and the profile match. */
class ProfileHeaderDelegate(context: Activity) : SectionRowDelegate("matchingDatav2")
