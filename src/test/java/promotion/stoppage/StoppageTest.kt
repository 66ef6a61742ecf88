/*
 * Checks the promotional layer that PromotionalRepositoryImpl loads for a logged-in member under
 * Robolectric, against the backend held by backendRule. Each load maps a session token to the
 * member in that backend, stores the token and login in preferences, builds a fresh repository and
 * waits for its stream to hold a value. The tests compare the stop page, banner and verification
 * flag for several members, and for a stored token that has no session.
 */
package promotion.stoppage

import app.di3.InjectorHolder
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.models.StopPageData
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.utils.constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoppageTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so each use fetches the PreferenceUtil instance for the Robolectric application
     * instead of keeping one.
     */
    private val prefs get() = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication())

    /** The member's promotional layer as the component builds it, loaded as after a login. */
    private fun load(memberlogin: String): PromotionalData {
        // Maps the token to the member in the backend; the same token goes under "abc" next, and
        // the stale-session check later replaces only that stored value.
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        prefs.setPreference("abc", "token-$memberlogin")
        prefs.setPreference("memberlogin", memberlogin)
        // The header is passed as a lambda over prefs, so it is built when the data source calls
        // it, from whatever the preferences hold at that moment.
        val repo = PromotionalRepositoryImpl(prefs, StoppageRemoteDataSource(InjectorHolder.injector.getRetrofit()) { BaseAPI.getHeader(prefs) })
        val stream = repo.loadPromotionalLayer()
        // Only the first value the stream holds is checked, and it must already be SUCCESS with
        // non-null data.
        awaitMain { stream.value != null }
        assertEquals(Status.SUCCESS, stream.value!!.status)
        return stream.value!!.data!!
    }

    @Test
    fun aFreeMembersFetchBringsTheUpgradeStopPageAndKeepsTheLaunchBanner() {
        // The banner text is expected to equal this preference, so it has to be written before the
        // load.
        prefs.setPreference("upgrade_premium", "Gold at 20% off")
        val promotion = load("ZLV1004")
        assertEquals(StopPageData("Upgrade to Premium", "Plans from \u20B94500", "View plans"), promotion.promotionalStopPage)
        assertEquals("Gold at 20% off" to "Y", promotion.layerBanner?.text to promotion.mobileVerificationStoppage)
        assertTrue(promotion.hasAnyPromotion())
    }

    @Test
    fun aNewMemberPaysToStayAMemberOnTheTopPlanHasNoStopPageAndAStaleSessionKeepsTheLaunchData() {
        // A global flag; the finally block resets it so a failed assertion cannot leave it on for
        // later tests.
        AppConstants.payToStayStoppageIsForNewUser = true
        try {
            assertEquals("5 free days left", load("ZLV1002").promotionalStopPage?.sub_text)
        } finally {
            AppConstants.payToStayStoppageIsForNewUser = false
        }
        // getValue throws if the backend has no such member; the plan and verification change
        // before the load, and this member then gets no stop page and no promotion at all.
        backendRule.backend.members.getValue("ZLV1003").apply { planCode = "DIAMONDPLUS9"; mobileVerified = true }
        val none = load("ZLV1003")
        assertNull(none.promotionalStopPage)
        assertFalse(none.hasAnyPromotion())

        // Only the stored token changes; the backend has no session for "stale", and the load is
        // expected to report UNSUCCESSFUL while still carrying data with no stop page.
        prefs.setPreference("abc", "stale")
        val repo = PromotionalRepositoryImpl(prefs, StoppageRemoteDataSource(InjectorHolder.injector.getRetrofit()) { BaseAPI.getHeader(prefs) })
        val stream = repo.loadPromotionalLayer()
        awaitMain { stream.value != null }
        assertEquals(Status.UNSUCCESSFUL to null, stream.value!!.status to stream.value!!.data!!.promotionalStopPage)
    }
}
