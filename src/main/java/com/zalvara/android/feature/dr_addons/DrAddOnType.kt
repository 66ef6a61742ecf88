package com.zalvara.android.feature.dr_addons

/** The add-on pages shown among the daily recommendations; a page's id is its type's name. */
enum class DrAddOnType {
    DR_EMAIL_VERIFICATION,
    DR_ID_VERIFICATION
}
