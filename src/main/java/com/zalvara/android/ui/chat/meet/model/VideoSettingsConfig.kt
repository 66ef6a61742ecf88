package com.zalvara.android.ui.chat.meet.model

/** The choices the meet settings offer for [VideoSettings.days] and [VideoSettings.allowFrom]. */
data class VideoSettingsConfig(val days: List<String>, val allowFrom: List<String>)
