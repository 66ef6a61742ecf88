package app.chat.call

import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.meet.MeetAvailability

/** What a meet call to a profile starts with. */
data class VideoCallParams(
    val video: MeetAvailability,
    val callType: CallType,
    val displayName: String,
    val memberlogin: String,
    val gender: GenderEnum,
    val isPremium: Boolean,
    val image: String?,
    val photoStatus: PhotoStatus
)
