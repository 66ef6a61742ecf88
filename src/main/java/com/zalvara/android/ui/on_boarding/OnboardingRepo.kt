package com.zalvara.android.ui.on_boarding

class OnboardingRepo {
    /** What brought the member to the bulk-interest list. */
    enum class TriggerType { reg, dailyTrigger, weeklyTrigger }
}
