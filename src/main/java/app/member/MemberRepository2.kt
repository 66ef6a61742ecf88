package app.member

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.repo.member.data.MemberData

/** The logged-in member's data from the member info preference; none when nobody is logged in. */
class MemberRepository2(private val preferenceHelper: IPreferenceHelper) {
    fun getMemberData(): MemberData? = preferenceHelper.getMemberInfo().takeIf { it.memberLogin.isNotEmpty() }
        ?.let { MemberData(MemberData.Account(it.memberLogin, membershipDisplayName = if (it.premiumStatus == "true") "Premium" else "Free")) }
}
