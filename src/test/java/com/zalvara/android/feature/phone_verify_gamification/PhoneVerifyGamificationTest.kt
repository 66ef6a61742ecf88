/*
 * Launches the phone verification gamification layer in a plain activity and checks how its header
 * and message follow the waiting-interest count and the origin. launch() adds the fragment with an
 * origin and a callback that counts dismissals, and layer() looks the fragment up by tag for every
 * read. The tests also check that Verify starts number verification for result without dismissing,
 * that the secondary button dismisses, and which actions were tracked under this layer's schema.
 */
package com.zalvara.android.feature.phone_verify_gamification

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.StandInBackend
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verify_gamification.fragment.Origin
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verify_gamification.fragment.PhoneVerifyGamificationFragment
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneVerifyGamificationTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Incremented by the dismissal callback passed to launch, so each test can tell whether a
     * button closed the layer.
     */
    private var dismissed = 0

    private fun launch(origin: Origin): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PhoneVerifyGamificationFragment.launch(activity.supportFragmentManager, origin, "profile") { dismissed++ }
        // Running the pending transaction makes the fragment exist as soon as launch returns.
        activity.supportFragmentManager.executePendingTransactions()
        return activity
    }

    /**
     * The fragment is found by its tag on every call, so each assertion reads the layer's current
     * view.
     */
    private fun AppCompatActivity.layer() =
        (supportFragmentManager.findFragmentByTag("layer_verify_phone_gamification") as PhoneVerifyGamificationFragment).requireView()

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Keeps only this layer's schema, and orEmpty covers a member with no events at all.
     */
    private fun tracked(memberlogin: String) = backendRule.backend.trackedEvents[memberlogin].orEmpty()
        .filter { it.get("schema").asString == "phone_verify_gamification_layer" }.map { it.get("action").asString }

    @Test
    fun theLayerCountsTheWaitingInterestsAndVerifyOpensNumberVerification() {
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        val activity = launch(Origin.DEFAULT_CONNECT)
        // The header is empty until the waiting-interest count has loaded.
        awaitMain { activity.layer().text(R.id.tv_header).isNotEmpty() }
        assertEquals("You have 1 interests waiting", activity.layer().text(R.id.tv_header))
        // The click starts the verification screen for result on the host activity, so it is read
        // from the activity's shadow.
        activity.layer().requireViewById<View>(R.id.btn_verify).performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(NewNumberVerificationActivity::class.java.name, opened.intent.component!!.className)
        // Both the request code and the registration-type extra are checked as exact values.
        assertEquals(257 to 1006, opened.requestCode to opened.intent.getIntExtra("number_verification_reg_type", 0))
        awaitMain { tracked("ZLV1002").size == 2 }
        assertEquals(listOf("verify", "expanded"), tracked("ZLV1002").sortedDescending())
        // Verify opens the next screen without calling the dismissal callback.
        assertEquals(0, dismissed)
    }

    @Test
    fun aBulkInterestMessageFollowsTheCountAndTheOtherButtonsDismiss() {
        // Two pending interests are added before login, so the layer has interests waiting when it
        // loads.
        listOf("ZLV1006", "ZLV1007").forEach { backendRule.backend.interests.add(StandInBackend.Interest("ZLV1001", it, "pending")) }
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // With the BULK_INTEREST origin, the header and message switch to the bulk wording instead
        // of a count.
        val activity = launch(Origin.BULK_INTEREST)
        awaitMain { activity.layer().text(R.id.tv_message).isNotEmpty() }
        assertEquals("Your interests are waiting to be sent", activity.layer().text(R.id.tv_header))
        assertEquals("Verify your mobile number and we will send your interest to all the members you chose.",
            activity.layer().text(R.id.tv_message))
        activity.layer().requireViewById<View>(R.id.btn_secondary).performClick()
        // The secondary button calls the dismissal callback straight away, so no waiting is needed
        // before this check.
        assertEquals(1, dismissed)
        awaitMain { tracked("ZLV1001").size == 2 }
        // Sorting puts the two actions in a fixed order, whatever order they were recorded in.
        assertEquals(listOf("secondary", "expanded"), tracked("ZLV1001").sortedDescending())
    }
}
