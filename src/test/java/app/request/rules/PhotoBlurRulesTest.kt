/*
 * Checks that GamificationRule and ProfileLorreDorGate follow the blur flag stored in app
 * preferences, and that opening the main screen writes that flag for a logged-in member. With the
 * flag false, the rule returns null for every input tried. With it true, the rule blurs outside
 * registration and for the unaccepted contact statuses tried, using the radius it was given. The
 * gate test shows that a photo-status refresh reaches observers while the flag is true and reaches
 * none once it is false.
 */
package app.request.rules

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.photostatus.PhotoStatusRepository
import app.photostatus.PhotoStatusRefreshRequest
import app.profile.gamification.ProfileLorreDorGate
import blur.BlurState
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.main.MainActivity
import gamification.eligibility.GamificationChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhotoBlurRulesTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so every use fetches the helper again for the current application.
     */
    private val prefs get() = AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())

    /** Rohan's config asks no blur: the main screen stores false over an earlier true, and no rule blurs. */
    @Test
    fun noBlurConfigTurnsTheRulesOff() {
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        // Set to true first so the test can see the main screen's write replace it.
        prefs.setProfileLorreDorBlurStatus(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen writes the flag asynchronously, so the test polls until it reads false.
        awaitMain { !prefs.profileLorreDorBlurStatus }
        assertFalse(prefs.profileLorreDorBlurStatus)
        val rule = GamificationRule(GamificationChecker(prefs))
        assertNull(rule.evaluate(IfNotFromReg(false, 20f)))
        assertNull(rule.evaluate(ByContactStatus("pending", 20f)))
    }

    @Test
    fun blurIsAskedOutsideRegistrationAndForUnconnectedProfiles() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        prefs.setProfileLorreDorBlurStatus(true)
        val rule = GamificationRule(GamificationChecker(prefs))
        // The returned state carries the radius passed in the rule input, 20 here and 8 below.
        assertEquals(BlurState(true, 20f), rule.evaluate(IfNotFromReg(false, 20f)))
        assertNull(rule.evaluate(IfNotFromReg(true, 20f)))
        assertEquals(BlurState(true, 8f), rule.evaluate(ByContactStatus("pending", 8f)))
        // A null contact status blurs just as "pending" does, while "member_accepted" gives null.
        assertEquals(BlurState(true, 8f), rule.evaluate(ByContactStatus(null, 8f)))
        assertNull(rule.evaluate(ByContactStatus("member_accepted", 8f)))
    }

    @Test
    fun gateForwardsPhotoStatusOnlyWhileEligible() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val source = PhotoStatusRepository(prefs)
        val owner = object : LifecycleOwner {
            // createUnsafe skips main-thread checks, and setting RESUMED straight away makes
            // observers active at once.
            private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val gate = ProfileLorreDorGate(GamificationChecker(prefs), source)
        var calls = 0
        prefs.setProfileLorreDorBlurStatus(true)
        gate.observe(owner) { calls++ }
        source.handleRequest(PhotoStatusRefreshRequest)
        // Polls until the refresh reaches the first observer.
        awaitMain { calls == 1 }
        assertEquals(1, calls)
        prefs.setProfileLorreDorBlurStatus(false)
        gate.observe(owner) { calls++ }
        source.handleRequest(PhotoStatusRefreshRequest)
        awaitMain { false }
        // Still one: with the flag off, neither observer was called for the second refresh.
        assertEquals(1, calls)
    }
}
