/*
 * Checks what the upgrade plans presenter tells its view for different members. start stores the
 * member's session token, builds the presenter for the pay-to-stay stop page, calls start and
 * waits until loading is hidden. RecordingView logs each view call in order and keeps the plans
 * and add-ons it last received. The tests compare those call sequences, the offered plans and
 * their add-ons, and the comparison image.
 */
package app.payment.plans

import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.network.soa_api.payment.PaymentPlansDataModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.model.PaymentReferralModel
import contract.PaymentPlansView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpgradePlansPresenterTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** What the presenter told the page, in order. */
    private class RecordingView : PaymentPlansView {
        // One entry per view call, in the order made.
        val calls = mutableListOf<String>()
        var plans: PaymentPlansDataModel? = null
        var addons: AddonsProducts? = null
        override fun showLoading() { calls.add("loading") }
        override fun hideLoading() { calls.add("hidden") }
        override fun showError() { calls.add("error") }
        override fun loadSoaResponse(delegatesPlan: PaymentPlansDataModel?) { plans = delegatesPlan; calls.add("plans") }
        override fun showPtpScreen() { calls.add("ptp") }
        override fun updatePaymentStatus(b: Boolean?, m1: String?, m2: String?) { calls.add("ticker") }
        override fun showAddons(addonsProducts: AddonsProducts) { addons = addonsProducts; calls.add("addons") }
        override fun onAddonsNotAvailable() { calls.add("no addons") }
        override fun showZalvaraCare(scBanner: ZalvaraCareData?) { calls.add("care") }
        override fun onZalvaraCareNotAvailable() { calls.add("no care") }
        override fun showComparePlans(scompare: String?, act: String?) { calls.add("compare $scompare") }
    }

    private fun start(memberlogin: String, loggedIn: Boolean = true): Pair<CMainUpgradePlansPresenterSoa, RecordingView> {
        // Storing the token without a backend session leaves requests unauthenticated, which the
        // failure case uses.
        if (loggedIn) backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        val view = RecordingView()
        val presenter = CMainUpgradePlansPresenterSoa(view, mutableMapOf(), "paytostay_stop_page", "", AppPreferenceHelper.getInstance(app),
            "xhdpi", PaymentReferralModel(entryPoint = "stoppage"), "", app)
        presenter.start()
        // Returns once hidden is logged, so the calls recorded by then are the full start-up
        // sequence.
        awaitMain { "hidden" in view.calls }
        return presenter to view
    }

    @Test
    fun plansAboveTheMembersCurrentOneAreOfferedWithTheirAddons() {
        val (presenter, free) = start("ZLV1004")
        // A free member gets loading, then plans, then hidden, with no error.
        assertEquals(listOf("loading", "plans", "hidden"), free.calls)
        assertEquals(listOf("Gold", "Gold Plus", "Diamond Plus"), free.plans!!.data.premium_memberships!!.map { it.name })
        // Add-ons are loaded only when asked for here, not by start.
        runBlocking { presenter.loadAddonsAPI() }
        val addons = free.addons!!
        assertEquals(listOf("GOLD3BOOST1", "GOLDPLUS6BOOST1", "DIAMONDPLUS9BOOST1"), addons.profileBoosters.keys.toList())
        assertEquals(listOf("CARE1"), addons.addonProducts.keys.toList())
        // GOLD3's add-on list puts its booster before CARE1.
        assertEquals(listOf("GOLD3BOOST1", "CARE1"), addons.productAddonsList["GOLD3"])
        presenter.showComparison()
        assertEquals("compare /img/compare_plans.png", free.calls.last())

        // A Gold member is offered only the two plans after Gold, and add-ons only for those two.
        val (goldPresenter, gold) = start("ZLV1003")
        assertEquals(listOf("GOLDPLUS6", "DIAMONDPLUS9"), gold.plans!!.data.premium_memberships!!.map { it.product_code })
        runBlocking { goldPresenter.loadAddonsAPI() }
        assertEquals(setOf("GOLDPLUS6", "DIAMONDPLUS9"), gold.addons!!.productAddonsList.keys)
    }

    @Test
    fun payToStayMemberWithNoFreeDaysIsRedirectedAndAFailedLoadShowsTheError() {
        val (_, payToStay) = start("ZLV1001")
        // For this member the presenter sends the page to the ptp screen instead of showing plans.
        assertEquals(listOf("loading", "ptp", "hidden"), payToStay.calls)

        val (presenter, loggedOut) = start("ZLV1004", loggedIn = false)
        // Without a backend session the plans request fails and the view shows the error.
        assertEquals(listOf("loading", "error", "hidden"), loggedOut.calls)
        presenter.showComparison()
        // With no plans loaded, showComparison makes no view call, so the count stays at 3.
        assertEquals(3, loggedOut.calls.size)
    }
}
