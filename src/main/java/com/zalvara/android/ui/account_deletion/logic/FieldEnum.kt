package com.zalvara.android.ui.account_deletion.logic

/** A field the member fills in while leaving. */
enum class FieldEnum {
    PARTNER_ID
}
