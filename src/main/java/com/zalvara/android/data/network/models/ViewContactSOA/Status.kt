package com.zalvara.android.data.network.models.ViewContactSOA

/** How the backend answered a contact request. */
class Status {
    /** The error shortcodes a refused contact request carries. */
    enum class MessageShortCodes {
        CONTACT_DETAIL_NOT_VERIFIED_REQUEST,
        CD_CONTACT_DETAIL_NOT_VERIFIED_REQUEST,
        CONTACT_DETAIL_UPGRADE,
        CONTACT_DETAIL_BLOCKED,
        CONTACT_DETAIL_UNAVAILABLE
    }
}
