/*
 * Checks the draft-settings repository reached through InjectorHolder.injector. The tests cover
 * the edit-before-connect setting and canned messages present after the main screen logs in,
 * setting updates that either reach the backend member or change nothing, one stored draft per
 * Type, and the free-to-free default draft offer. Tests that need a session go through openMainAs,
 * which builds MainActivity and waits for ensureAuthLive to report SUCCESS before the repository
 * is used. draftsAreKeptOneAType skips login and works on saved drafts alone.
 */
package com.zalvara.android.ui.setting.draft

import app.di3.InjectorHolder
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter.Type
import com.zalvara.android.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DraftSettingsTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Getters rather than stored values, so each use reads the application and injector current at
     * that moment, not those present when the test instance was created.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val repo get() = InjectorHolder.injector.draftSettingsRepo

    /** Logs in with the password and lets the main screen log in again through the launch batch. */
    private fun openMainAs(memberlogin: String, email: String, password: String) {
        backendRule.logIn(memberlogin, email, password)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The returned value is polled until its status is SUCCESS, so callers start only after
        // this session check has succeeded.
        val result = InjectorHolder.injector.authRepository.ensureAuthLive()
        awaitMain { result.value?.status == Status.SUCCESS }
    }

    private fun openMainAsAsha() = openMainAs("ZLV1001", "asha.k@example.com", "Asha@1234")

    @Test
    fun theLaunchBatchBringsTheSettingAndTheCannedMessages() {
        openMainAsAsha()
        runBlocking {
            // Each flow is read through its first emission only.
            assertEquals(ConnectStatus.EditBeforeConnect.ON, repo.getEditStatus().first())
            assertEquals(listOf(DraftItem(Type.Accept, "Hi, I liked your profile. Would you like to connect?"),
                DraftItem(Type.Accept, "Hello! Our interests match well. Let us talk.")), repo.getCannedMessage(Type.Accept).first())
        }
    }

    @Test
    fun editBeforeConnectChangesAtTheBackendOrNotAtAll() = runBlocking {
        openMainAsAsha()
        // A successful update must change both the backend member's field and the locally read
        // status to OFF.
        assertEquals(Status.SUCCESS, repo.updateDraftSetting(ConnectStatus.EditBeforeConnect.OFF).status)
        assertEquals("OFF", backendRule.backend.members.getValue("ZLV1001").editBeforeConnect)
        assertEquals(ConnectStatus.EditBeforeConnect.OFF, repo.getEditStatus().first())

        // Sets the preference under key "abc" to "expired"; after that, the update to ON must
        // report ERROR, and neither the backend field nor the local status may leave OFF.
        PreferenceUtil.getInstance(app).setPreference("abc", "expired")
        assertEquals(Status.ERROR, repo.updateDraftSetting(ConnectStatus.EditBeforeConnect.ON).status)
        assertEquals("OFF", backendRule.backend.members.getValue("ZLV1001").editBeforeConnect)
        assertEquals(ConnectStatus.EditBeforeConnect.OFF, repo.getEditStatus().first())
    }

    @Test
    fun draftsAreKeptOneAType() = runBlocking {
        // Remind is saved once and Connect twice; the second Connect save replaces the first.
        repo.saveDraft(Type.Remind, "Just checking in")
        repo.saveDraft(Type.Connect, "Hello there")
        repo.saveDraft(Type.Connect, "Hello again")
        // Connect is listed before Remind although Remind was saved first, so the list is not in
        // save order.
        assertEquals(listOf(DraftItem(Type.Connect, "Hello again"), DraftItem(Type.Remind, "Just checking in")), repo.getDrafts().first())
        // A Type with no saved draft, here Accept, reads as an empty string rather than null.
        assertEquals("" to "Hello again", repo.getDraftForType(Type.Accept) to repo.getDraftForType(Type.Connect))
    }

    @Test
    fun aFreeMemberPicksTheFreeToFreeDraftOnceAPremiumMemberNever() = runBlocking {
        openMainAs("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        // Rohan, ZLV1002, is expected to be offered the free-to-free layer before choosing a
        // draft.
        assertTrue(repo.canShowFree2FreeLayer())
        // Choosing a default stores it as the Connect draft and stops the layer from showing
        // again.
        repo.setFree2FreeDefaultDraft(DraftItem(Type.Connect, "Hi, I liked your profile. Would you like to connect?"))
        assertEquals("Hi, I liked your profile. Would you like to connect?", repo.getDraftForType(Type.Connect))
        assertFalse(repo.canShowFree2FreeLayer())

        // Member info is read, changed in place and written back, so only premiumStatus differs; a
        // premium member is not offered the layer even after saveDraftSettingsForFree(true).
        repo.saveDraftSettingsForFree(true)
        val helper = AppPreferenceHelper.getInstance(app)
        helper.setMemberInfo(helper.getMemberInfo().apply { premiumStatus = "true" })
        assertFalse(repo.canShowFree2FreeLayer())
    }
}
