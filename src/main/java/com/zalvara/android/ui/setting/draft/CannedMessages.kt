package com.zalvara.android.ui.setting.draft

/** A ready-made message the backend offers as a draft. */
data class CannedMessages(val message: String)
