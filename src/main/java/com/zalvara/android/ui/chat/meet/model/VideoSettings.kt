package com.zalvara.android.ui.chat.meet.model

/** When and from whom a member takes meet calls: hours of the day in [timezone], on [days]. */
data class VideoSettings(
    val startHour: Int,
    val endHour: Int,
    val status: Int,
    val timezone: String,
    val slotType: Int,
    val days: String,
    val customDays: String,
    val allowFrom: String,
    val voiceEnabled: Boolean,
    val videoEnabled: Boolean
)
