package com.zalvara.android.ui.chat.meet_tab

import com.zalvara.android.ui.profile.detail.data.meet.MeetAvailability

/** Whether the member can call [profileId] by video and by voice. */
data class MeetSettings(val profileId: String, val video: MeetAvailability, val audio: MeetAvailability)
