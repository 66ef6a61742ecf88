package com.zalvara.android.repo.member.data

/** The logged-in member's own account. */
data class MemberData(val account: Account) {
    data class Account(val memberlogin: String, val isPremium: Boolean)
}
