package com.zalvara.android.ui.inbox.stack

/** What a screen opened from the inbox hands back about where to go next. */
interface IExtNavigationManager {
    /** Result extras: [redirectTo] names the invitations sub-tab to switch to. */
    enum class IntentKeys { redirectTo }
}
