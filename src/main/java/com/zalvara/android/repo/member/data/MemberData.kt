package com.zalvara.android.repo.member.data

/** The logged-in member's data; [account] carries the membership shown to the member. */
data class MemberData(val account: Account?) {
    data class Account(val membershipDisplayName: String?)
}
