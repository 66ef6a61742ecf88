package com.zalvara.android.data.preference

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
) : IPreferenceEntry
