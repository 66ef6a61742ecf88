package com.zalvara.android.ui.relationship.views

/** How a premium pitch is shown: the plans page itself, or the plans page opened at the order summary. */
enum class PremiumPitchType { PLANS, ORDER_SUMMARY }
