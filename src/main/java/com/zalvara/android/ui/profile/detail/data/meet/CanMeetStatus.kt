package com.zalvara.android.ui.profile.detail.data.meet

import java.io.Serializable

enum class CanMeetStatus { can_meet, time_mismatch, free_member }

/** Whether the viewer can call the profile by video or voice. */
data class MeetAvailability(
    val canMeetStatus: CanMeetStatus? = null,
    val isTimMismatch: Boolean = false,
    val showIcon: Boolean = false
) : Serializable
