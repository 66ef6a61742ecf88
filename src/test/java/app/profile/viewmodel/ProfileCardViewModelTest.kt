/*
 * Tests the card's ProfileDetailViewModel, as built by the component's profileActionLabelResolver,
 * for what it posts when a profile loads and what taps and menu actions then produce. States and
 * commands from its two LiveData are appended in order to shared lists, so tests assert exact
 * positions. tap() idles the main looper after each call so each result lands before the next tap.
 * Profiles are fetched from the repository for a given viewer, and logIn writes the session
 * straight into the backend and preferences instead of calling a login.
 */
package app.profile.viewmodel

import app.di3.InjectorHolder
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.ui.profile.detail.data.Profile
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileCardViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so the application is looked up anew on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val states = mutableListOf<ProfileState?>()
    private val commands = mutableListOf<ProfileCommand>()

    private fun logIn(memberlogin: String) {
        // The backend maps the token to the member. The token is stored under "abc" and the id
        // under "memberlogin", the keys the app reads.
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
    }

    private fun profile(viewer: String, id: String): Profile =
        InjectorHolder.injector.profileRepository.getCompleteProfile(viewer, id).data!!

    /** One tap at a time, as a member taps: each tap's state is delivered before the next. */
    private fun tap(vararg taps: () -> Unit) = taps.forEach { it(); ShadowLooper.idleMainLooper() }

    /** The card view model as the component builds it, observed as a card observes it, with [profile] loaded. */
    private fun load(profile: Profile, viewModel: ProfileDetailViewModel = InjectorHolder.injector.profileActionLabelResolver()) =
        viewModel.apply {
            eventJourney = EventJourney("profile", "card", "list")
            stateLiveData.observeForever { states.add(it) }
            eventLiveData.observeForever { commands.add(it) }
            // The empty observer keeps state active.
            state.observeForever {}
            onProfileLoaded(profile)
            // Every test's load waits for ProfileOptionsVisibilityState, even when a gated or
            // masked layer is posted first.
            awaitMain { states.any { it is ProfileOptionsVisibilityState } }
        }

    @Test
    fun loadedProfileShowsItsPhotoMenuAlbumAndChat() {
        logIn("ZLV1002")
        val viewModel = load(profile("ZLV1002", "ZLV1001"))
        assertEquals(listOf<ProfileCommand>(DismissCommand), commands)
        // Viewer ZLV1002 looking at ZLV1001: the load yields one DismissCommand and three states,
        // so the taps' states start at index 3.
        assertEquals(listOf(ResetEffect, ClearEffect, ProfileOptionsVisibilityState(true)), states)

        // In order, these taps leave the popup options at states[3], the full-screen images (3
        // photos) at states[4] and the chat screen at states[5].
        tap(viewModel::onRetryClicked, viewModel::onUpgradeClicked, { viewModel.performAction("openChat") })
        // With hidden_status "Y", opening chat gives ErrorState2 at states[6] instead of a chat
        // screen.
        PreferenceUtil.getInstance(app).setPreference("hidden_status", "Y")
        tap({ viewModel.performAction("openChat") })
        assertEquals(PopupOptionsState(listOf(com.zalvara.android.model.profile.menu.ProfileMenu("report", displayText = "Report profile"),
            com.zalvara.android.model.profile.menu.ProfileMenu("block", displayText = "Block"))), states[3])
        assertEquals(3, (states[4] as FullScreenImageState).images.size)
        val chat = (states[5] as ChatScreenState).data
        assertEquals(listOf("ZLV1001", "Asha K", "show_photo"), listOf(chat["memberlogin"], chat["display_name"], chat["ImageStatusForChat"]))
        assertEquals(ErrorState2("", "Something went wrong. Please try again."), states[6])
    }

    @Test
    fun remindChosenFromTheInboxMenuIsSentForAnUnansweredInvitation() {
        logIn("ZLV1002")
        val viewModel = load(profile("ZLV1002", "ZLV1001"),
            InjectorHolder.injector.profileActionLabelResolver().apply { setOptionMode(ProfileOptionsUseCase.OptionMode.Inbox) })
        tap(viewModel::onRetryClicked)
        assertTrue("remind" in (states.last() as PopupOptionsState).options.map { it.action })

        viewModel.performAction("remind")
        // The action first posts LOADING; the wait lasts until a later status arrives, which must
        // be SUCCESS with "remind" as its data.
        awaitMain { states.any { it is ProfileOptionActionState && it.actionState.status != Status.LOADING } }
        val result = states.filterIsInstance<ProfileOptionActionState>().last().actionState
        assertEquals(Status.SUCCESS to "remind", result.status to result.data)
    }

    @Test
    fun recentVisitorIsGatedForAFreeMemberAndMaskedProfilesAskForAnUpgrade() {
        logIn("ZLV1005")
        // Free member ZLV1005 viewing ZLV1006 gets the recent-visitor gate as its first state and
        // no commands.
        load(profile("ZLV1005", "ZLV1006"))
        assertEquals(RvGatedLayerState(mapOf("source" to "app_rv_blockedprofile", "profileId" to "ZLV1006")), states[0])
        assertTrue(commands.isEmpty())

        states.clear()
        // The same viewer with maskNewProfile forced on gets a MaskedLayerState whose source
        // "profile" matches the journey's first part, plus PhotoRequestCommand(true).
        load(profile("ZLV1005", "ZLV1004").run { copy(other = other.copy(maskNewProfile = true)) })
        assertEquals(listOf(ResetEffect, MaskedLayerState(mapOf("source" to "profile"))), states.take(2))
        assertEquals(listOf<ProfileCommand>(PhotoRequestCommand(true)), commands)
    }

    @Test
    fun photoRequestIsSentOnceAndAMemberWithoutAPhotoIsAskedToAddOne() {
        logIn("ZLV1001")
        val viewModel = load(profile("ZLV1001", "ZLV1004"))
        viewModel.performAction("requestPhoto")
        awaitMain { states.any { it is PhotoRequestSuccessState } }
        assertEquals(PhotoRequestSuccessState("Photo request sent", "We'll let you know when ZLV1004 adds his photo."),
            states.first { it is PhotoRequestSuccessState })
        commands.clear()
        // Reloading the profile after a sent request yields PhotoRequestSentCommand(true).
        tap({ viewModel.onProfileLoaded(profile("ZLV1001", "ZLV1004")) })
        assertEquals(listOf<ProfileCommand>(PhotoRequestSentCommand(true)), commands)

        states.clear()
        // The viewer's photos are emptied, so the next photo request asks the viewer to add a
        // photo first, with evt_ref and evt_loc taken from the journey.
        backendRule.backend.photos.getValue("ZLV1001").clear()
        load(profile("ZLV1001", "ZLV1009")).performAction("requestPhoto")
        awaitMain { states.any { it is AddPhotoFirstState } }
        assertEquals(AddPhotoFirstState("Add your photo first", "Members see photo requests from members with a photo",
            mapOf("evt_ref" to "card", "evt_loc" to "list")), states.first { it is AddPhotoFirstState })
    }

    @Test
    fun verificationBadgeShowsTheProofsAndBlurredPhotosOpenTheAddPhotoLayer() {
        // A mobile-verified profile gives ["mobile"] in the verification popup.
        backendRule.backend.members.getValue("ZLV1001").mobileVerified = true
        logIn("ZLV1002")
        // The blur preference makes the load send BlockedPhotoState as its only command.
        AppPreferenceHelper.getInstance(app).setProfileLorreDorBlurStatus(true)
        val viewModel = load(profile("ZLV1002", "ZLV1001"))
        assertEquals(listOf<ProfileCommand>(BlockedPhotoState), commands)
        tap(viewModel::onPhotoRequestClicked, viewModel::onUpgradeClicked)
        assertEquals(VerificationPopupState(listOf("mobile")), states[3])
        assertEquals(RefreshEffect, states[4])
    }
}
