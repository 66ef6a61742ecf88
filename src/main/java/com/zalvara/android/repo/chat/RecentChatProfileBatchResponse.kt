package com.zalvara.android.repo.chat

import com.zalvara.android.ui.profile.detail.data.Profile

/** The filtered-profile batch's answer: the profile by its id, and whether its member filtered the viewer out. */
class RecentChatProfileBatchResponse(val profileData: ProfileData?, val isFilteredOutData: RealTimeChatIsMemberFilteredOut) {
    class ProfileData(val data: Map<String, Profile>?)
}
