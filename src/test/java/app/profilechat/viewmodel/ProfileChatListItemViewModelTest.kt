/*
 * Tests the chat-list row view model. Given a profile id, it posts a message state for the last
 * message, showing it as sent or as unread, or it posts the profile's info; it also raises
 * open-chat events. factory() injects a RecentChatFragment to get the same factory the chat list
 * uses. row() sets the active flag and journey and observes state before setProfileId. awaitState
 * polls the main looper until the state has the wanted type and passes the predicate, then returns
 * it.
 */
package app.profilechat.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import backend.StandInBackend
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.chat.presentation.profile_chat_list_item.viewmodel.MessageStatus
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.RecentChatFragment
import com.zalvara.android.feature.chat.presentation.recent_chat.viewmodel.ChatListViewModel
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileChatListItemViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val backend get() = backendRule.backend

    /** The view-model factory the chat list's fragments get from the component. */
    private fun factory(): ViewModelProvider.Factory = RecentChatFragment().also { InjectorHolder.injector.inject(it) }.viewModelFactory

    /** A chat-list row for [profileId] as the chat list sets it up. */
    private fun row(profileId: String, active: Boolean = true) = factory().create(ProfileChatListItemViewModel::class.java).apply {
        // An inactive row shows ProfileInfoState even when a chat exists, as the inactive ZLV1003
        // row below shows.
        isActive = active
        eventJourney = EventJourney(source = "RecentChatFragment")
        state.observeForever {}
        setProfileId(profileId)
    }

    /**
     * Reified T lets the safe cast check the type at run time; the value is read again after the
     * wait.
     */
    private inline fun <reified T> ProfileChatListItemViewModel.awaitState(crossinline done: (T) -> Boolean = { true }): T {
        awaitMain { (state.value as? T)?.let(done) == true }
        return state.value as T
    }

    @Test
    fun rowShowsTheLastMessageByWhoSentItOrElseTheProfileInfo() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The last message with ZLV1003 was sent by the viewer, so the row shows
        // ProfileMessageState with status READ.
        val mine = row("ZLV1003")
        val sent = mine.awaitState<ProfileMessageState>()
        assertEquals(listOf("ZLV1003", "Same here! Shall we talk this weekend?", MessageStatus.READ, false),
            listOf(sent.fullName, sent.message, sent.status, sent.isChatFlagged))

        // ZLV1002's last message to the viewer is unread, so the row shows ProfileUnreadState with
        // count 1.
        val theirs = row("ZLV1002")
        val received = theirs.awaitState<ProfileUnreadState>()
        assertEquals(listOf("Rohan M", "Hello, I liked your profile", 1, ChatStatus.Online),
            listOf(received.fullName, received.message, received.unreadMessagesCount, received.chatStatus))

        theirs.onOpenChat()
        mine.onOpenChat()
        awaitMain { theirs.event.value != null && mine.event.value != null }
        // The unread row opens chat with OpenChatWithFlagEvent; the sent-message row opens it with
        // OpenChatEvent carrying memberlogin.
        assertTrue(theirs.event.value is OpenChatWithFlagEvent)
        assertEquals("ZLV1003", (mine.event.value as OpenChatEvent).data["memberlogin"])

        val inactive = row("ZLV1003", active = false).awaitState<ProfileInfoState>()
        assertEquals(listOf("ZLV1003", "31 yrs, Mumbai", ChatStatus.Online), listOf(inactive.fullName, inactive.ageAndCity, inactive.chatStatus))
        // ZLV1004 has no chat and shows as Offline.
        assertEquals("Offline", row("ZLV1004").awaitState<ProfileInfoState>().chatStatus.name)
    }

    @Test
    fun messageStatusIsTheFurthestStageTheMembersLastMessageReached() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Each triple fills the message's last three fields: (3, 5, 0) maps to DELIVERED, (3,
        // null, null) to SENT, and (0, null, null) to PENDING.
        val cases = listOf(Triple(3L, 5L, 0L) to MessageStatus.DELIVERED, Triple(3L, null, null) to MessageStatus.SENT,
            Triple(0L, null, null) to MessageStatus.PENDING)
        cases.forEachIndexed { i, (times, status) ->
            backend.messages.add(StandInBackend.Message("ZLV1001", "ZLV1003", "message $i", times.first, times.second, times.third))
            // Each added message becomes the newest one, so a fresh row is awaited until it shows
            // that message's text.
            assertEquals(status, row("ZLV1003").awaitState<ProfileMessageState> { it.message == "message $i" }.status)
        }
    }

    @Test
    fun rowStaysEmptyWithoutASessionAndABlockedProfileLeavesTheRecentChats() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication())
        val token = prefs.getPreference("abc")
        // An unknown token, so the row's requests have no valid session.
        prefs.setPreference("abc", "expired")
        val before = backend.requestCount
        val expired = row("ZLV1003")
        // Waits for at least three requests from the row, then sleeps and idles the looper so any
        // late post would land. The state must still be null.
        awaitMain { backend.requestCount >= before + 3 }
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertNull(expired.state.value)

        // Restores the real token so the next rows load.
        prefs.setPreference("abc", token)
        val rohan = row("ZLV1002").apply { awaitState<ProfileUnreadState>() }
        val beforeBlock = backend.requestCount
        // After the block, the recent chats keep ZLV1003 and no longer list ZLV1002.
        rohan.blockProfile()
        awaitMain { backend.requestCount > beforeBlock }
        val chats = factory().create(ChatListViewModel::class.java).recentChats.apply { observeForever {} }
        awaitMain { chats.value?.status == Status.SUCCESS }
        assertEquals(listOf("ZLV1003"), chats.value!!.data)
    }
}
