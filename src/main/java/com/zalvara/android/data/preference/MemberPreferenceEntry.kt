/*
 * Holds the member's cached profile fields, each with a default so an empty entry can be built,
 * and derives whether a photo was uploaded from two of them.
 */
package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.PhotoStatus

/**
 * Premium status is kept as a string that defaults to "false"; isMemberPremium counts only the
 * exact string "true", so any other value, including empty, reads as Free.
 */
data class MemberPreferenceEntry(
    var memberLogin: String = "",
    var gender: String = "",
    var premiumStatus: String = "false",
    var photoGraphStatus: String = "",
    var imagePath: String = "",
    var profileActivated: String = "",
    var isPhotographExist: Boolean = false,
    var name: String = "",
    var displayName: String = "",
    var email: String = "",
    var hiddenStatus: String = "",
    var totalContacts: Int = 0,
    var contactsLeft: Int = 0
) : IPreferenceEntry {
    /** A photo was uploaded, whether or not it is approved and shown yet. */
    fun photoSent() = isPhotographExist || photoGraphStatus == PhotoStatus.coming_soon.name
}
