/*
 * Tests how ChatToolbarViewModel turns a profile into the toolbar's actions, meet options, tooltip
 * state, city and display name. The first test gets the view model from the factory injected into
 * a RecentChatFragment and loads profiles from the rule's backend. The second builds it by hand
 * with a ProfileLoader that returns a MutableLiveData. Each value the test pushes into it
 * recomputes the state. awaitState observes state and polls until a predicate holds on its current
 * value.
 */
package app.chat.toolbar

import androidx.lifecycle.MutableLiveData
import app.chat.repository.ChatMessageRepository
import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.RecentChatFragment
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.detail.data.meet.CanMeetStatus
import com.zalvara.android.ui.profile.detail.data.meet.MeetAvailability
import com.zalvara.android.utils.AppCoroutineDispatchers
import contact.CanViewContact
import gamification.eligibility.GamificationChecker
import member.MemberRepository
import profile.detail.source.ProfileLoader
import com.zalvara.android.repo.profile.decorators.DECORATOR
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatToolbarViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun ChatToolbarViewModel.awaitState(done: (ChatToolbarUiState) -> Boolean = { true }): ChatToolbarUiState {
        // An empty observer keeps state active for as long as the test runs. awaitMain then polls
        // until the predicate holds and returns that value.
        state.observeForever {}
        awaitMain { state.value?.let(done) == true }
        return state.value!!
    }

    @Test
    fun toolbarOffersCallsToMembersAndContactAndMessagesOnlyToAConnection() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val factory = RecentChatFragment().also { InjectorHolder.injector.inject(it) }.viewModelFactory
        // Waiting for canSendMessage skips any earlier state published before the connection's
        // profile had loaded.
        val connected = factory.create(ChatToolbarViewModel::class.java).apply { setProfileId("ZLV1003") }
            .awaitState { it.canSendMessage }
        // The accepted connection gets viewContact and messaging. The pending profile ZLV1002 gets
        // the same call actions but no viewContact, and canSendMessage is false.
        assertEquals(listOf("block", "video_call", "voice_call", "viewContact", "open_profile_detail"), connected.actions)
        assertEquals(listOf(MeetOptions(true, true), ToolbarTooltipState(true, false), "Mumbai", "ZLV1003"),
            listOf(connected.meetOptions, connected.tooltipState, connected.city, connected.displayName))

        // The default predicate accepts the first value state holds.
        val pending = factory.create(ChatToolbarViewModel::class.java).apply { setProfileId("ZLV1002") }.awaitState()
        assertEquals(listOf("block", "video_call", "voice_call", "open_profile_detail"), pending.actions)
        assertEquals(false, pending.canSendMessage)
    }

    @Test
    fun aTimeMismatchOffersTheMismatchCallAndABlockedProfileOnlyItsDetails() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val profiles = MutableLiveData<Resource<Profile>>()
        val prefs = AppPreferenceHelper.getInstance(app)
        val viewModel = ChatToolbarViewModel(object : ProfileLoader {
            override fun load(profileId: String, type: DECORATOR, recordView: Boolean) = profiles
        }, MemberRepository(prefs), AppCoroutineDispatchers(),
            ChatMessageRepository(InjectorHolder.injector.getRetrofit(), { BaseAPI.getHeader(PreferenceUtil.getInstance(app)) }, prefs,
                AppCoroutineDispatchers()), CanViewContact(), PersistablePreferencesHelper(app), GamificationChecker(prefs))
        // The profile id is set before any profile is pushed. The state only follows once profiles
        // receives a value.
        viewModel.setProfileId("ZLV1003")
        // A time-mismatch availability for both video and audio swaps each call action for its
        // time_mismatch variant, while viewContact remains for member_accepted.
        val mismatch = MeetAvailability(CanMeetStatus.time_mismatch, isTimMismatch = true, showIcon = true)
        profiles.value = Resource.success(Profile(id = "ZLV1003", video = mismatch, audio = mismatch,
            relationshipActions = RelationshipActions(contactStatus = "member_accepted")))
        assertEquals(listOf("block", "video_call_time_mismatch", "voice_call_time_mismatch", "viewContact", "open_profile_detail"),
            viewModel.awaitState().actions)

        profiles.value = Resource.success(Profile(id = "ZLV1003", video = mismatch, audio = mismatch,
            relationshipActions = RelationshipActions(contactStatus = "profile_blocked")))
        // The state before this push still had five actions, so the poll waits for the single
        // action that a blocked profile leaves. Meet options and tooltip are both off.
        val blocked = viewModel.awaitState { it.actions.size == 1 }
        assertEquals(listOf(listOf("open_profile_detail"), MeetOptions(false, false), ToolbarTooltipState(false, false)),
            listOf(blocked.actions, blocked.meetOptions, blocked.tooltipState))
    }
}
