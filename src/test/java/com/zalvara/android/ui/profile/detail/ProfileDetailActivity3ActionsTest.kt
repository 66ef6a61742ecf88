package com.zalvara.android.ui.profile.detail

import android.content.Intent
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileDetailActivity3ActionsTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Asha taps [name]'s row on her My Matches tab; the intent the row starts. */
    private fun tapOnMyMatches(name: String): Intent {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        return myMatchesRowIntent(name)
    }

    private fun await(done: () -> Boolean) = awaitMain {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        done()
    }

    @Test
    fun anActionPassedWithTheProfileRunsOnItsPage() {
        val screen = Robolectric.buildActivity(ProfileDetailActivity3::class.java, tapOnMyMatches("Rohan M").putExtra("action", "ACCEPT")).setup().get()
        await { backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status == "accepted" }
        assertEquals("accepted", backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status)
        assertEquals(null, screen.pendingAction.getPendingAction("ZLV1002"))
    }
}
