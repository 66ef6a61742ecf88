/*
 * Turns a profile observed from the detail repository into a similar-profiles result, gated by the
 * viewer's membership tier and the profile's own tier. observeSimilarProfiles wraps the
 * repository's LiveData in a mediator that runs buildResult on each non-null profile emitted, so
 * every later profile update yields a fresh result.
 */
package evrivel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.profile.detail.ProfileDetailViewModelApi
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.model.relationship.MembershipTagEnumFinder
import com.zalvara.android.ui.profile.detail.data.Profile

class ZalveTiaUseCase(
    val profileDetailRepo: ProfileDetailViewModelApi,
    private val userMembershipTag: MembershipTagEnum
) {

    // Only premium and free users get similar profiles, and never for a VIP profile
    private fun buildResult(profile: Profile): ZalveTiaResult {
        return if (userMembershipTag == MembershipTagEnum.PREMIUM || userMembershipTag == MembershipTagEnum.FREE) {
            // The profile's tag is resolved through MembershipTagEnumFinder; for example a FREE
            // viewer on a VIP profile gets Error(codeTwo), while any viewer tier other than
            // PREMIUM or FREE gets codeOne without this lookup.
            val emVip = MembershipTagEnumFinder.invoke(profile.account.membershipTag)
            if (emVip != MembershipTagEnum.VIP) {
                ZalveTiaResult.Success(profile.toZalveTiaInput())
            } else {
                ZalveTiaResult.Error(ZalveTiaErrorCodes.codeTwo)
            }
        } else {
            ZalveTiaResult.Error(ZalveTiaErrorCodes.codeOne)
        }
    }

    fun observeSimilarProfiles(profileId: String): LiveData<ZalveTiaResult> {
        val liveData = MediatorLiveData<ZalveTiaResult>()

        liveData.addSource(
            profileDetailRepo.observeProfile(profileId)
        ) { profile ->
            profile?.let {
                // Null emissions produce nothing, and postValue may merge rapid updates into the
                // latest one.
                liveData.postValue(buildResult(profile))
            }
        }

        return liveData
    }

}
