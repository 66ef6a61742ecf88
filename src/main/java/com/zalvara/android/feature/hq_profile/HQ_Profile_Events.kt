package com.zalvara.android.feature.hq_profile

/** The matches list's HQ profile button, tracked by name. */
enum class HQ_Profile_Events { show_hq_cta_shown, show_hq_cta_close, show_hq_cta_clicked }
