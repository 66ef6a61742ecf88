package com.zalvara.android.model.relationship

/** What a member does to a relationship; the backend takes the lower-case name. */
enum class ACTIONS {
    CONNECT, ACCEPT, DECLINE, CANCEL, REMIND, DELETE, BLOCK, UNBLOCK, UNHIDE, IGNORE
}
