/*
 * Exercises the one-to-one chat window against the local backend: sending messages, calls, the
 * toolbar actions and the invitation sent with a chat. Most tests log in through the rule, which
 * signs in over HTTP and stores the session the app reads. They then open the chat activity for a
 * profile and wait on the main looper until the screen or the backend shows the expected state.
 * The backend's members, interests, messages, reports and tracked events can be changed before the
 * screen opens and read afterwards. `MeetSdk.dialled` is read against a size taken earlier, so
 * each test compares only the entries it added.
 */
package com.zalvara.android.feature.chat.presentation.chat_window.fragment

import com.zalvara.android.model.relationship.RelationshipStatus
import android.Manifest
import android.app.Activity
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import executors.AppExecutors
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.RecentChatFragment
import com.zalvara.android.ui.chat.CannotMeetBottomSheet
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.main.ChatScreenContainerFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import sdk.MeetSdk
import java.util.concurrent.ThreadPoolExecutor

@RunWith(RobolectricTestRunner::class)
class ChatWindowFragmentV2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so each read goes through the rule to the backend it currently holds.
     */
    private val backend get() = backendRule.backend

    /**
     * The chat partner is passed in the `memberlogin` extra.
     */
    private fun openChat(profileId: String) =
        Robolectric.buildActivity(PrivateChatActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PrivateChatActivity::class.java)
            .putExtra("memberlogin", profileId)).setup().get()

    /**
     * Reads only the rows the `RecyclerView` has laid out as children. Each row is taken to be a
     * `TextView`, and a row of another type fails the cast.
     */
    private fun PrivateChatActivity.messages(): List<String> {
        val list = findViewById<RecyclerView>(R.id.chat_list)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Types the text into the message field and sends it with the button, as a user would.
     */
    private fun PrivateChatActivity.send(text: String) {
        findViewById<EditText>(R.id.msgtext).setText(text)
        findViewById<Button>(R.id.send_button).performClick()
    }

    @Test
    fun aRowOfTheChatTabOpensTheChatWhereAMessageSentIsSeenByBothSides() {
        // Logs in as member ZLV1001 over HTTP.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab index 3 is the chat tab here.
        val tab = ChatScreenContainerFragment().apply { arguments = bundleOf("tab_index" to 3) }
        // `commitNow` attaches the container at once, so its child fragments exist before the
        // waits below.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Waits until the recent-chat list has laid out two rows. Its adapter fills in later.
        awaitMain { tab.childFragmentManager.fragments.any { it is RecentChatFragment && it.view?.findViewById<RecyclerView>(R.id.chat_list)?.childCount == 2 } }
        val rows = tab.childFragmentManager.fragments.first { it is RecentChatFragment }.requireView().findViewById<RecyclerView>(R.id.chat_list)
        // The second row's name is bound after the rows appear, so the wait makes sure the click
        // opens ZLV1003's chat.
        awaitMain { (rows.getChildAt(1).findViewById<TextView>(R.id.name)).text == "ZLV1003" }
        rows.getChildAt(1).performClick()
        var opened: Intent? = null
        // Takes started intents off the queue until one names a component. Intents without a
        // component are skipped and dropped.
        awaitMain { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }?.also { opened = it } != null }
        assertEquals(PrivateChatActivity::class.java.name, opened!!.component!!.className)
        assertEquals("ZLV1003", opened!!.getStringExtra("memberlogin"))

        // The chat is built from the captured intent itself, so the extras under test are the ones
        // the row actually sent.
        val chat = Robolectric.buildActivity(PrivateChatActivity::class.java, opened).setup().get()
        awaitMain { chat.messages().size == 2 }
        assertEquals(listOf("Hi Asha, glad we connected", "Same here! Shall we talk this weekend?"), chat.messages())
        // The surrounding spaces are trimmed before sending, and the field is cleared after the
        // send.
        chat.send("  See you on Saturday  ")
        awaitMain { chat.messages().size == 3 }
        assertEquals("See you on Saturday", chat.messages().last())
        assertEquals("", chat.findViewById<EditText>(R.id.msgtext).text.toString())
        assertEquals(listOf("ZLV1001", "ZLV1003"), backend.messages.last().let { listOf(it.from, it.to) })

        // Logging in again replaces the stored session, so the next chat opens as ZLV1003.
        backendRule.logIn("ZLV1003", "kabir.s@example.com", "Kabir@2468")
        val other = openChat("ZLV1001")
        awaitMain { other.messages().size == 3 }
        assertEquals("See you on Saturday", other.messages().last())
        // The backend sets `readAt` once the other side has loaded the message.
        assertNotNull(backend.messages.last().readAt)
    }

    @Test
    fun onlyTrimmedTextOfUpTo1023CharactersGoesToAConnection() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val chat = openChat("ZLV1003")
        awaitMain { chat.messages().size == 2 }
        // The backend's message count before the sends below.
        val stored = backend.messages.size
        // Three sends: a blank text, then 1024 characters, then 1023 characters. Only the last one
        // reaches the backend, so the list grows by one row and the backend by one message.
        chat.send("   ")
        chat.send("a".repeat(1024))
        chat.send("b".repeat(1023))
        awaitMain { chat.messages().size == 3 }
        assertEquals(listOf(stored + 1, 1023), listOf(backend.messages.size, backend.messages.last().text.length))

        // ZLV1002 is not a connection. The send fails with a toast, and the backend's last message
        // is still the one of 1023 'b's.
        val pending = openChat("ZLV1002")
        pending.send("Hello Rohan")
        awaitMain { ShadowToast.getTextOfLatestToast() == "Message not sent" }
        assertEquals("Message not sent", ShadowToast.getTextOfLatestToast())
        assertEquals("b".repeat(1023), backend.messages.last().text)
    }

    /** Asha, a premium member unless [premium] is false, with camera and microphone allowed, opens her chat with [profileId] once its toolbar offers call [item]. */
    private fun openCallableChat(profileId: String, item: Int, premium: Boolean = true): PrivateChatActivity {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Makes the member premium on the backend side only, before the chat loads the profile.
        if (premium) backend.members.getValue("ZLV1001").planCode = "GOLD3"
        // The permissions are granted before the chat opens, so the call flow skips the permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val chat = openChat(profileId)
        // The call items show only after the chat has loaded. Acting on the menu before that would
        // find no visible item.
        awaitMain { chat.findViewById<Toolbar>(R.id.toolbar).menu.findItem(item)?.isVisible == true }
        return chat
    }

    @Test
    fun aConfirmedMeetCallFirstAcceptsTheProfilesInterestThenCallsThemTrackingTheCallInitiated() {
        val chat = openCallableChat("ZLV1002", R.id.action_video_call)
        val menu = chat.findViewById<Toolbar>(R.id.toolbar).menu
        val window = chat.supportFragmentManager.fragments.first { it is ChatWindowFragmentV2 } as ChatWindowFragmentV2
        // The call waits until ZLV1002 is known to have contacted this member. A confirmed call
        // then accepts that interest first.
        awaitMain { window.relationshipViewModel.getRelationshipStatus() == RelationshipStatus.PROFILE_CONTACTED }
        // The menu action opens a confirmation dialog. Its positive button confirms the call.
        menu.performIdentifierAction(R.id.action_video_call, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the accepted interest and the dial together, since both happen after the
        // confirmation.
        awaitMain { backend.interests.first { it.from == "ZLV1002" }.status == "accepted" && MeetSdk.dialled.isNotEmpty() }
        assertEquals("accepted", backend.interests.first { it.from == "ZLV1002" }.status)
        // Each dial is recorded as a profile and a flag. The flag is true for a video call here
        // and false for a voice call further down.
        assertEquals("ZLV1002" to true, MeetSdk.dialled.last())
        // The analytics event is sent in the background and reaches the backend under the caller's
        // member id.
        awaitMain { backend.trackedEvents["ZLV1001"].orEmpty().any { it.get("event")?.asString == "video_call_initiate_click" } }
        assertEquals("ZLV1002", backend.trackedEvents.getValue("ZLV1001").last { it.get("event")?.asString == "video_call_initiate_click" }.get("profileid").asString)
        // The confirmation appears as a toast with a custom view, so its text is read from that
        // view.
        assertEquals("Accepted", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView_dynamic_message).text.toString())
    }

    @Test
    fun aConfirmedVoiceCallToAConnectionDialsAVoiceCall() {
        val menu = openCallableChat("ZLV1003", R.id.action_voice_call).findViewById<Toolbar>(R.id.toolbar).menu
        // Dials recorded before this one, so only the new dial is compared.
        val dialled = MeetSdk.dialled.size
        menu.performIdentifierAction(R.id.action_voice_call, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { MeetSdk.dialled.size > dialled }
        assertEquals(listOf("ZLV1003" to false), MeetSdk.dialled.drop(dialled))
    }

    @Test
    fun aFreeMembersConfirmedMeetCallPitchesPremiumAndDialsNothing() {
        // The member is not premium, so the call should lead to the plans screen instead of a
        // dial.
        val chat = openCallableChat("ZLV1003", R.id.action_video_call, premium = false)
        // The window's own load of the profile, which the call's check reads, has ended too.
        val network = (DaggerAppComponent::class.java.getDeclaredMethod("appExecutors").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as AppExecutors).networkIO() as ThreadPoolExecutor
        // Waits until the network executor has no running or queued task, so the profile the check
        // reads has loaded.
        awaitMain { network.activeCount == 0 && network.queue.isEmpty() }
        // Delivers the loaded results that were posted to the main looper.
        ShadowLooper.idleMainLooper()
        val dialled = MeetSdk.dialled.size
        chat.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_video_call, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { shadowOf(chat).peekNextStartedActivity() != null }
        // The activity that opened carries the chat window as its `source`, and no dial was
        // recorded.
        assertEquals("app_chat_window", shadowOf(chat).nextStartedActivity.getStringExtra("source"))
        assertEquals(dialled, MeetSdk.dialled.size)
    }

    @Test
    fun aMeetCallConfirmedWithoutCameraAndMicrophoneAsksForThem() {
        // No permissions are granted here, unlike `openCallableChat`, so confirming the call has
        // to request them.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        backend.members.getValue("ZLV1001").planCode = "GOLD3"
        val chat = openChat("ZLV1003")
        val menu = chat.findViewById<Toolbar>(R.id.toolbar).menu
        awaitMain { menu.findItem(R.id.action_video_call)?.isVisible == true }
        menu.performIdentifierAction(R.id.action_video_call, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { shadowOf(chat).lastRequestedPermission != null }
        // Both permissions are requested in a single request, microphone first.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), shadowOf(chat).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun outOfTheProfilesCallHoursACallIconSaysTheyCannotMeetNow() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // An empty range contains no hour, so ZLV1003 is outside call hours at any time the test
        // runs.
        backend.members.getValue("ZLV1003").callHours = IntRange.EMPTY
        val chat = openChat("ZLV1003")
        val menu = chat.findViewById<Toolbar>(R.id.toolbar).menu
        awaitMain { menu.findItem(R.id.action_voice_call)?.isVisible == true }
        menu.performIdentifierAction(R.id.action_voice_call, 0)
        val window = chat.supportFragmentManager.fragments.first { it is ChatWindowFragmentV2 }
        // Runs the pending transaction that adds the sheet, so it can be found by tag.
        window.childFragmentManager.executePendingTransactions()
        // The sheet is added under the tag `cannot_meet`, and its text names the profile.
        val sheet = window.childFragmentManager.findFragmentByTag("cannot_meet") as CannotMeetBottomSheet
        assertEquals("ZLV1003 can't meet with you right now", sheet.requireView().findViewById<TextView>(R.id.tv_cant_meet).text.toString())
    }

    @Test
    fun theWindowOpensThePlansTheProfileAndTheMisuseReportWhichReachesTheBackend() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val chat = openChat("ZLV1003")
        val shadow = shadowOf(chat)
        // The upgrade button opens the plans screen, with the chat window as `source`.
        chat.findViewById<Button>(R.id.upgrade_button).performClick()
        assertEquals("app_chat_window", shadow.nextStartedActivity.getStringExtra("source"))

        val menu = chat.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.action_view_profile, 0)
        // The profile screen is opened after a delay, so the test waits for the started intent.
        awaitMain { shadow.peekNextStartedActivity() != null }
        val profile = shadow.nextStartedActivity
        assertEquals(listOf("com.zalvara.android.ui.profile.detail.ProfileDetailActivity3", "ZLV1003"),
            listOf(profile.component!!.className, profile.getStringExtra("memberlogin")))

        menu.performIdentifierAction(R.id.action_report, 0)
        awaitMain { shadow.peekNextStartedActivity() != null }
        val report = shadow.nextStartedActivity
        assertEquals(ReportMisuseActivity::class.java.name, report.component!!.className)
        // Returns an OK result with a category and a message, as the report screen would. The chat
        // then sends the report to the backend.
        shadow.receiveResult(report, Activity.RESULT_OK, Intent(report).putExtra("category", "Fake profile").putExtra("message", "Asks for money"))
        awaitMain { backend.reports.isNotEmpty() }
        // Each stored report holds reporter, reported member and category.
        assertEquals(Triple("ZLV1001", "ZLV1003", "Fake profile"), backend.reports.single())
    }

    /** Kabir signs in as the app does: the main screen's sign-in saves that he is premium. */
    private fun logInKabir() {
        // The HTTP login alone does not record that the member is premium. Opening the main screen
        // does, and the wait holds until it is stored.
        backendRule.logIn("ZLV1003", "kabir.s@example.com", "Kabir@2468")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitMain { AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).isMemberPremium() }
    }

    @Test
    fun theToolbarsViewProfileOpensTheProfileScreenShowingTheProfile() {
        logInKabir()
        val chat = openChat("ZLV1001")
        val menu = chat.findViewById<Toolbar>(R.id.toolbar).menu
        awaitMain { menu.findItem(R.id.action_view_profile)?.isVisible == true }
        menu.performIdentifierAction(R.id.action_view_profile, 0)
        awaitMain { shadowOf(chat).peekNextStartedActivity() != null }
        val profile = Robolectric.buildActivity(ProfileDetailActivity3::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        // The profile loads after the screen opens, so the test waits for the current page to have
        // one.
        awaitMain { profile.profilePagerFragment.getCurrentFragment()?.profile != null }
        assertEquals("ZLV1001", profile.profilePagerFragment.getCurrentFragment()!!.profile!!.account.memberlogin)
    }

    @Test
    fun aPremiumMembersChatToAProfileNotContactedGoesWithAnInvitation() {
        // Removes ZLV1003's interests before logging in, so the chat opens to a profile that has
        // not been contacted.
        backend.interests.removeAll { it.from == "ZLV1003" }
        logInKabir()
        val chat = openChat("ZLV1001")
        // The banner that says an invitation will go with the chat shows only once the window
        // knows there is no contact.
        awaitMain { chat.findViewById<TextView>(R.id.txt_title)?.text == "An Invitation will be sent along with your Chat" }
        chat.send("Hello Asha, shall we talk?")
        awaitMain { backend.interests.any { it.from == "ZLV1003" } }
        // The send creates a single pending interest to ZLV1001 that carries the message text.
        assertEquals(listOf("ZLV1001", "pending", "Hello Asha, shall we talk?"), backend.interests.single { it.from == "ZLV1003" }.let { listOf(it.to, it.status, it.message) })
        awaitMain { chat.findViewById<EditText>(R.id.msgtext).text.isEmpty() }
        assertEquals("", chat.findViewById<EditText>(R.id.msgtext).text.toString())
    }

    @Test
    fun theToolbarsUpArrowLeavesTheChat() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val chat = openChat("ZLV1003")
        val toolbar = chat.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        assertTrue(chat.isFinishing)
    }
}
