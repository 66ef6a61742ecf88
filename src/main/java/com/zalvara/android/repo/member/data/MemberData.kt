package com.zalvara.android.repo.member.data

/** The logged-in member's data; [account] carries their login, premium flag and the membership shown to them. */
data class MemberData(val account: Account?) {
    data class Account(val memberlogin: String? = null, val isPremium: Boolean = false, val membershipDisplayName: String? = null)
}
