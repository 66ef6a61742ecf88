package member

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.repo.auth.batch.MemberAndAppData

/** The logged-in member's own data, kept in the member info preference. */
class MemberRepository(private val preferenceHelper: IPreferenceHelper) {

    fun saveMemberData(member: MemberAndAppData.MemberData) = update {
        memberLogin = member.memberlogin
        gender = member.gender.orEmpty()
        name = member.name.orEmpty()
    }

    fun saveContactDetails(details: MemberAndAppData.ContactDetails) = update {
        email = details.email.orEmpty()
    }

    @Synchronized
    private fun update(change: com.zalvara.android.data.preference.MemberPreferenceEntry.() -> Unit) {
        preferenceHelper.setMemberInfo(preferenceHelper.getMemberInfo().apply(change))
    }
}
