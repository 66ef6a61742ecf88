package com.zalvara.android.ui.matches.revamp

/** Where a location capture stands. */
enum class CallbackStatus { IDLE, CAPTURING, COMPLETED }
