package com.zalvara.android.ui.chat.meet_tab

import com.zalvara.android.ui.relationship.views.PremiumPitchType

/** The meets tab's premium pitch, shown as [premiumPitchType]. */
class PremiumPitchLauncher(premiumPitchType: PremiumPitchType)
