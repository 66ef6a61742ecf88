package com.zalvara.android.ui.payment.utils

object PaymentContants {
    /** The plans page's colour when the page gives none or one that can't be read. */
    const val DEFAULT_LAYER_COLOR_PP = "#00BCD5"
    const val PRIMARY_BACKGROUND_COLOR = "#00BCD5"
    /** The plans page's colour, for the compare-plans page to match. */
    const val EXTRA_COMPARE_PLAN_ACTION = "compare_plan_action"
}
