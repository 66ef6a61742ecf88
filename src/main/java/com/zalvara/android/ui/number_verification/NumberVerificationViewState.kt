package com.zalvara.android.ui.number_verification

/** Why the number-verification screen opened, by the "number_verification_reg_type" its opener passes. */
enum class NumberVerificationViewState(val caseType: Int) {
    FIRST_TIME_REG_USER(1001),
    USER_CLICKED_ON_VERIFY_PAGE(1002),
    HIDE_LATER_PRIVACY(1003),
    VERIFY_NUMBER_AS_STOP_PAGE(1004),
    USER_CLICKED_ON_NUBERSETTING(1005),
    NUMBER_VERIFY_GAMIFICATION(1006);

    companion object {
        fun of(caseType: Int): NumberVerificationViewState? = values().firstOrNull { it.caseType == caseType }
    }
}
