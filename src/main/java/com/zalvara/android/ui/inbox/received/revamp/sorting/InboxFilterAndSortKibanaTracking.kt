package com.zalvara.android.ui.inbox.received.revamp.sorting

/** Tracks the inbox's filter-and-sort screen. */
class InboxFilterAndSortKibanaTracking
