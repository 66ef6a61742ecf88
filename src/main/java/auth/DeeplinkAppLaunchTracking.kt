package auth

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.repo.auth.batch.MemberAndAppData

/** Flags whether the member's cached data was renewed by the last batch. */
class DeeplinkAppLaunchTracking(private val preferenceUtil: PreferenceUtil) {

    fun update(batchData: MemberAndAppData) {
        preferenceUtil.setPreference("member_cache_renewed", (batchData.memberData.data != null).toString())
    }
}
