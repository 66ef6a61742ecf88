/*
 * Wraps the profile repository's search call for the onboarding bulk-interest list. It always asks
 * for the bulk_interest profile type, passes the paging value through unchanged, and sends the
 * trigger as an extra parameter. The Resource comes straight back from getSearchProfiles.
 */
package onboarding

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import profile.repository.ProfileRepository

/** The onboarding lists: the profiles offered for bulk interest, by what triggered the offer. */
class OnboardingApi(private val profiles: ProfileRepository) {
    /**
     * paging may be null, and the fourth argument is always null. For a trigger constant named X,
     * the extra map is exactly {"trigger" to "X"}, using the enum's name.
     */
    fun getBulkInterestProfiles(
        memberLogin: String, trigger: OnboardingRepo.TriggerType, paging: PagingData?
    ): Resource<ProfileListPage> =
        profiles.getSearchProfiles(memberLogin, ProfileTypeConstants.bulk_interest, paging, null, mapOf("trigger" to trigger.name))
}
