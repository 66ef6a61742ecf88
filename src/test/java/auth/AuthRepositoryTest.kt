package auth

import android.content.Context
import android.content.Intent
import app.di3.InjectorHolder
import app.experiment.ExperimentBucketResolver
import app.experiment.ExperimentStore
import com.datadog.android.rum.GlobalRum
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.splash.SplashScreenActivity
import com.zalvara.android.utils.ZalvaraUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Getters, so each use reads the current application and the component's current instances.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceUtil.getInstance(app)
    private val authRepository get() = InjectorHolder.injector.authRepository

    private fun awaitMemberName(name: String) =
        awaitMain { AppPreferenceHelper.getInstance(app).getMemberInfo().name == name }

    /** Waits for the re-login the main screen started: a second one waits for it and gives its result. */
    private fun awaitReLogin() {
        val result = authRepository.ensureAuthLive()
        awaitMain { result.value?.status == Status.SUCCESS }
    }

    @Test
    fun mainScreenWithAStoredSessionLogsInAgainThroughTheLaunchBatch() {
        val oldToken = backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitReLogin()
        val member = AppPreferenceHelper.getInstance(app).getMemberInfo()
        assertEquals("female" to "asha.k@example.com", member.gender to member.email)
        val store = ExperimentStore(app)
        // After the re-login, the stored experiment buckets can be read through the resolver from
        // both the experiment store and the member preferences.
        assertEquals(ExperimentBucket.C, ExperimentBucketResolver().getCa000738Bucket(store))
        assertEquals(ExperimentBucket.B, ExperimentBucketResolver().getLaunchKeyBucket(store))
        assertEquals(ExperimentBucket.B, ExperimentBucketResolver().getInboxListingBucket(AppPreferenceHelper.getInstance(app)))
        // Only CA000324 is set as a RUM attribute. CA000738 is absent there even though its bucket
        // is stored.
        assertEquals("B", GlobalRum.attributes["experiment_CA000324"])
        assertNull(GlobalRum.attributes["experiment_CA000738"])
        val backend = backendRule.backend
        // The re-login stores a new session token under "abc", and the backend maps that token to
        // the same member.
        assertNotEquals(oldToken, prefs.getPreference("abc"))
        assertEquals("ZLV1001", backend.sessions[prefs.getPreference("abc")])
        assertEquals("ZLV1001", backend.autologinTokens[authRepository.getCredentials()!!.autologinToken])
        // This path makes no separate member batch request.
        assertEquals(0, backend.memberBatchRequests)
    }

    @Test
    fun storedCredentialsLogInAgainAndFetchTheMemberBatch() {
        val token = backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        // Clearing memberlogin and writing credentials straight into the AuthRepo preferences
        // leaves the stored autologin token as the way back in.
        prefs.setPreference("memberlogin", null)
        backendRule.backend.autologinTokens["stored-token"] = "ZLV1002"
        app.getSharedPreferences("AuthRepo", Context.MODE_PRIVATE).edit()
            .putString("credentials", """{"accessToken":"$token","uid":"ZLV1002","autologinToken":"stored-token"}""").commit()
        val result = authRepository.ensureAuthLive()
        awaitMain { result.value?.status == Status.SUCCESS }
        awaitMemberName("Rohan M")
        assertEquals("ZLV1002", backendRule.backend.sessions[prefs.getPreference("abc")])
        // This path fetches the batch exactly once, and the photo count from it is stored only
        // later, so that value is polled.
        assertEquals(1, backendRule.backend.batchRequests)
        awaitMain { prefs.getPreference("photo_count") == "1" }
    }

    @Test
    fun aPremiumMembersReLoginMarksThemPremium() {
        backendRule.logIn("ZLV1003", "kabir.s@example.com", "Kabir@2468")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitReLogin()
        // Premium status is written after the re-login finishes, so it is polled.
        awaitMain { AppPreferenceHelper.getInstance(app).isMemberPremium() }
        assertTrue(AppPreferenceHelper.getInstance(app).isMemberPremium())
    }

    @Test
    fun logoutClearsTheSessionForGood() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        assertEquals("ZLV1001", authRepository.getCredentials()!!.uid)
        authRepository.logout()
        assertNull(authRepository.getCredentials())
        // With no credentials, the result ends in ERROR with this message.
        val afterLogout = authRepository.ensureAuthLive()
        awaitMain { afterLogout.value?.status == Status.ERROR }
        assertEquals("Authentication Data is not present", afterLogout.value!!.message)
    }

    @Test
    fun logoutOpensTheOnboardingSplashAndTheLauncherStaysThere() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitReLogin()
        ZalvaraUtils.logout(main)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(AchievementSplashActivity::class.java.name, opened.component!!.className)
        // The splash is started in a new task that replaces the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.flags)
        // A freshly launched splash also goes to the onboarding splash, which shows that the
        // logout persists.
        val launcher = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(AchievementSplashActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }
}
