package com.zalvara.android.ui.inbox.received.revamp.sorting

/** The orders the received inbox can be listed in; the name goes to the backend as the sort. */
enum class Sort {
    none, relevant, newest;

    companion object {
        fun getByName(name: String): Sort = values().firstOrNull { it.name == name } ?: none
    }
}
