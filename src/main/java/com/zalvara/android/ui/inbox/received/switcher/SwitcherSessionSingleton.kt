package com.zalvara.android.ui.inbox.received.switcher

/** Written from AppComponent's getter only; nothing calls into it. */
class SwitcherSessionSingleton
