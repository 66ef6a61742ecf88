/*
 * Checks that the membership gate allows only a free member whose stored gender is male, denying
 * both a free female and a premium male.
 */
package app.membership

import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.relationship.MembershipTagEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MembershipGateHandlerTest {

    private val prefs = AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())

    private fun gate(tag: MembershipTagEnum, gender: String): GateState {
        // The handler reads gender from the shared preferences, so each call overwrites the stored
        // member entry before the handler is built.
        prefs.setMemberInfo(MemberPreferenceEntry(gender = gender))
        return MembershipGateHandler(tag, prefs).resolve(MembershipRequest()).state
    }

    @Test
    fun onlyFreeMaleMembersAreAllowed() {
        assertEquals(GateState.Allowed, gate(MembershipTagEnum.FREE, "male"))
        assertEquals(GateState.Denied, gate(MembershipTagEnum.FREE, "female"))
        assertEquals(GateState.Denied, gate(MembershipTagEnum.PREMIUM, "male"))
    }
}
