/*
 * Checks when ZalveTiaViewModel asks for similar profiles after a relationship action on ZLV1004.
 * A successful connect and a loading accept produce no state, a loading connect produces one
 * success state for that profile, and clearState then emits null. ZLV1004 is first decorated for
 * the profile page and observed, so the repository holds it before the view model reacts. The view
 * model comes from the Dagger component's non-public viewModelFactory method, reached by
 * reflection.
 */
package evrivel

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.ZalveTiaInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZalveTiaViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun connectingAskForTheConnectedProfilesSimilarProfilesOnlyWhileItIsSent() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val repo = InjectorHolder.injector.getProfileDetailRepo()
        // A permanent observer keeps the profile LiveData active, so it picks up the decorated
        // profile.
        val stored = repo.getProfileFlow("ZLV1004").apply { observeForever { } }
        repo.decorateProfile("ZLV1004", DECORATOR.PROFILE_PAGE)
        awaitMain { stored.value != null }
        // getDeclaredMethod plus isAccessible reaches a method that cannot be called directly;
        // invoke works only if InjectorHolder.injector is a DaggerAppComponent.
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ZalveTiaViewModel::class.java)
        val seen = mutableListOf<ZalveTiaUiState?>()
        viewModel.state.observeForever { seen.add(it) }

        // A connect already done, and an accept being sent, ask for nothing.
        viewModel.consume(Resource.success(ActionResponse(ACTIONS.CONNECT, "ZLV1004")))
        viewModel.consume(Resource.loading(ActionResponse(ACTIONS.ACCEPT, "ZLV1004")))
        awaitMain { seen.isNotEmpty() }
        assertEquals(emptyList<ZalveTiaUiState?>(), seen)

        viewModel.consume(Resource.loading(ActionResponse(ACTIONS.CONNECT, "ZLV1004")))
        awaitMain { seen.isNotEmpty() }
        // One success state, keyed by ProfileId("ZLV1004").
        assertEquals(listOf(ZalveTiaSuccessState(ZalveTiaInput(ProfileId("ZLV1004")))), seen)
        viewModel.clearState()
        awaitMain { seen.size == 2 }
        // clearState emits null as the second observed value.
        assertEquals(null, seen.last())
    }
}
