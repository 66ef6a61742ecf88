package member

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.repo.auth.batch.MemberAndAppData
import com.zalvara.android.repo.member.data.MemberData

/** The logged-in member's own data, kept in the member info preference. */
class MemberRepository(private val preferenceHelper: IPreferenceHelper) {

    fun saveMemberData(member: MemberAndAppData.MemberData) = update {
        memberLogin = member.memberlogin
        gender = member.gender.orEmpty()
        name = member.name.orEmpty()
        premiumStatus = (member.membershipTag == "premium").toString()
    }

    fun saveContactDetails(details: MemberAndAppData.ContactDetails) = update {
        email = details.email.orEmpty()
    }

    /** The logged-in member's account; null while no member is logged in. */
    fun getMemberData(): MemberData? = preferenceHelper.memberLogin.takeIf { it.isNotEmpty() }
        ?.let { MemberData(MemberData.Account(it, preferenceHelper.isMemberPremium())) }

    fun getMemberLogin(): String = preferenceHelper.memberLogin

    fun getGender(): String = preferenceHelper.getMemberInfo().gender

    /** Whether photo gamification is on for the member. */
    fun isGamifiedUser(): Boolean = preferenceHelper.getProfileLorreDorBlurStatus()

    @Synchronized
    private fun update(change: com.zalvara.android.data.preference.MemberPreferenceEntry.() -> Unit) {
        preferenceHelper.setMemberInfo(preferenceHelper.getMemberInfo().apply(change))
    }
}
