/*
 * Checks whether the policy shows its photo prompt, for a given stored member entry and a primary
 * and a secondary experiment bucket. The shows helper saves the member first and then builds a new
 * policy, so each case reads only the entry it just saved. The cases go from a free member with no
 * photo to members with a photo, a pending photo or premium status, across the bucket
 * combinations.
 */
package nordafen

import org.robolectric.RuntimeEnvironment
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NordaFenPolicyTest {

    /**
     * Built with the constructor rather than getInstance, and shared by every case in the test.
     */
    private val prefs = AppPreferenceHelper(RuntimeEnvironment.getApplication())

    private fun shows(member: MemberPreferenceEntry, primary: ExperimentBucket?, secondary: ExperimentBucket?): Boolean {
        prefs.setMemberInfo(member)
        return NordaFenPolicy(prefs, primary, secondary).shouldShowNordaFen()
    }

    @Test
    fun photoPromptShowsToFreeMembersWithoutAPhotoInTheirBucket() {
        val noPhoto = MemberPreferenceEntry(memberLogin = "ZLV1001")
        assertEquals(true, shows(noPhoto, ExperimentBucket.B, ExperimentBucket.A))
        // Primary bucket A with no secondary bucket never shows the prompt, even to a free member
        // with no photo.
        assertEquals(false, shows(noPhoto, ExperimentBucket.A, null))
        assertEquals(false, shows(noPhoto.copy(isPhotographExist = true), ExperimentBucket.B, null))
        assertEquals(false, shows(noPhoto.copy(premiumStatus = "true"), ExperimentBucket.B, null))

        // The secondary bucket B asks whoever has not sent a photo, whatever the primary bucket;
        // a photo still awaiting approval counts as sent.
        assertEquals(true, shows(noPhoto, ExperimentBucket.A, ExperimentBucket.B))
        assertEquals(false, shows(noPhoto.copy(photoGraphStatus = "coming_soon"), ExperimentBucket.A, ExperimentBucket.B))
        // A pending photo blocks only the secondary-bucket rule: with primary B and secondary A it
        // still shows, while the line above with secondary B does not.
        assertEquals(true, shows(noPhoto.copy(photoGraphStatus = "coming_soon"), ExperimentBucket.B, ExperimentBucket.A))
        assertEquals(false, shows(noPhoto.copy(premiumStatus = "true"), ExperimentBucket.A, ExperimentBucket.B))
    }
}
