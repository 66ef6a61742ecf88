package com.zalvara.android.ui.chat.meet_tab

import com.zalvara.android.ui.chat.meet.receivers.CallType

/** One meet call with another member; a [duration] of 0 seconds means it was not answered. */
data class MeetLog(val memberlogin: String, val name: String, val type: String, val duration: Int, @Transient val callType: CallType? = null)
