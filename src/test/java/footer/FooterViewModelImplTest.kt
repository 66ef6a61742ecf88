/*
 * Checks which other matches FooterViewModelImpl suggests after a relationship action. With ten
 * matches loaded into the profile-detail repository, an unsuccessful connect and a successful
 * accept on ZLV1006 add no state. A successful connect adds one FooterDataLoaded listing seven of
 * the loaded members in order, and onFooterDataConsumed resets the state to null.
 */
package footer

import app.di3.InjectorHolder
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FooterViewModelImplTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun aConnectSuggestsTheOtherMatchesNotYetContactedAndAFailedOrOtherActionNothing() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val repo = InjectorHolder.injector.getProfileDetailRepo()
        // The permanent observer keeps the LiveData active so the refresh below fills it.
        val ids = repo.getProfileIdsLiveData(matches).also { it.observeForever { } }
        repo.refresh(matches)
        // The footer is built only after all ten IDs are loaded, since its suggestions come from
        // that list.
        awaitMain { ids.value?.data?.data?.size == 10 }
        val footer = FooterViewModelImpl(repo)
        val states = mutableListOf<FooterState?>()
        footer.getState().observeForever { states.add(it) }

        footer.onActionResult(Resource(Status.UNSUCCESSFUL, ActionResponse(ACTIONS.CONNECT, "ZLV1006"), "failed"))
        footer.onActionResult(Resource(Status.SUCCESS, ActionResponse(ACTIONS.ACCEPT, "ZLV1006"), null))
        footer.onActionResult(Resource(Status.SUCCESS, ActionResponse(ACTIONS.CONNECT, "ZLV1006"), null))
        awaitMain { states.isNotEmpty() }
        // single() proves the two earlier results added no state; of the ten loaded IDs, seven
        // come back, without ZLV1006.
        val suggested = (states.single() as FooterDataLoaded).data.map { it.memberlogin }
        assertEquals(listOf("ZLV1004", "ZLV1007", "ZLV1008", "ZLV1009", "ZLV1010", "ZLV1011", "ZLV1012"), suggested)

        footer.onFooterDataConsumed()
        assertNull(footer.getState().value)
    }
}
