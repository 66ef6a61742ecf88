/*
 * Robolectric tests of the card at the top of the DR page. The card is hosted in a bare activity
 * next to a Page fragment that records the tooltips the card asks for. A profile reaches the card
 * in one of two ways. Either the app's ProfileDetailViewModel loads it from the backend and load()
 * forwards each successful result to setProfile, or a test builds a Profile and sets it directly.
 * The checks cover the expiring-invitation tag and its tip, the photo count, and which message
 * wins when a hidden account, a skip, a declined status and an expired invitation are present.
 */
package com.zalvara.android.ui.profile.card.v2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.detail.ProfileDetailViewModel
import backend.StandInBackend.Interest
import com.patelshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.detail.data.Account
import com.zalvara.android.ui.profile.detail.data.Basic
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profilecard.ProfilePagerListener
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@RunWith(RobolectricTestRunner::class)
class ProfileDetailsDrCardView2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** The DR page as the card sees it: the fragment that shows the card's tips. */
    class Page : Fragment(), ProfilePagerListener {
        val tips = mutableListOf<String>()
        override fun showTooltip(anchor: View, profile: Profile, onShown: () -> Unit) {
            tips.add(profile.id)
        }
    }

    /**
     * The same journey goes to the card's initialize and to the view model's loadProfile.
     */
    private val journey = EventJourney("daily_recommendations", "list", "detail")

    /** Asha's DR page set up as it sets up its header card. */
    private fun pageWithCard(): Pair<Page, ProfileDetailsDrCardView2> {
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Page()
        // commitNow attaches the page at once, so it is already added when the card receives it as
        // its listener.
        screen.supportFragmentManager.beginTransaction().add(page, "dr").commitNow()
        val card = ProfileDetailsDrCardView2(screen)
        screen.setContentView(card)
        // The image height is set before initialize.
        card.setImageHeight(600)
        card.initialize(screen, journey, page)
        return page to card
    }

    /** [card] shows [profileId] as the DR page's view model loads it from the backend. */
    private fun load(card: ProfileDetailsDrCardView2, profileId: String) {
        // The view model factory is taken from the injector through a private DaggerAppComponent
        // method called by reflection, so the view model gets the app's real dependencies.
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ProfileDetailViewModel::class.java)
        viewModel.loadProfile(profileId, journey)
        // An empty observer keeps the UI state LiveData active for the whole test.
        viewModel.getUiState().observeForever { }
        // Only SUCCESS results reach the card, and their data is taken as non-null.
        viewModel.getProfileLiveData().observeForever { if (it.status == Status.SUCCESS) card.setProfile(it.data!!) }
        // The refresh runs after both observers are attached, so the loaded profile is delivered
        // to them.
        viewModel.refreshProfile()
    }

    @Test
    fun theDrCardShowsTheLoadedProfileAndATapOnItsExpiringTagAsksThePageForTheTip() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Any existing invitation between the pair is dropped, so the one added next is the only
        // one.
        backendRule.backend.interests.removeIf { it.from == "ZLV1002" && it.to == "ZLV1001" }
        backendRule.backend.interests.add(Interest("ZLV1002", "ZLV1001", "pending", sentDaysAgo = 10))
        val (page, card) = pageWithCard()
        load(card, "ZLV1002")

        val tag: TextView = card.binding.expiringTagView.findViewById(R.id.txt_expiring_tag)
        awaitMain { card.binding.tvName.text.toString() == "Rohan M" }
        assertTrue(tag.isShown)
        assertEquals("1 photo", card.binding.photoActionButton.text.toString())
        // With the invitation sent ten days ago, the tag reads "4d".
        assertEquals("4d", tag.text.toString())

        (tag.parent as View).performClick()
        // Idling 10 ms lets the delayed work the tap posts reach the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // Exactly one tip request reached the page, for the loaded profile.
        assertEquals(listOf("ZLV1002"), page.tips)
    }

    @Test
    fun aHiddenAccountComesBeforeTheStatusASkipReplacesItAndAnExpiredInviteShows() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val card = pageWithCard().second
        fun message(): String? {
            // The message may show in either of two containers, so the one currently shown is
            // read.
            val shown = if (card.binding.flOtherMessagesCenter.isShown) card.binding.flOtherMessagesCenter else card.binding.flOtherMessages
            return shown.getChildAt(0)?.findViewById<TextView>(R.id.tv_message)?.text?.toString()
        }
        fun assertShows(expected: String, status: String, hidden: Boolean = false, ignored: Boolean = false, expiry: String? = null) {
            card.setProfile(Profile(id = "ZLV1002", account = Account("ZLV1002", hidden = hidden), basic = Basic("Rohan M", isMale = true),
                relationshipActions = RelationshipActions(contactStatus = status, ignored = ignored, expiryStatus = expiry)))
            awaitMain { message() == expected }
            assertEquals(expected, message())
        }
        assertShows("You declined his invitation", "member_declined")
        // A hidden account wins over the declined status.
        assertShows("Rohan M has hidden his profile", "member_declined", hidden = true)
        // The ignored flag replaces the declined message with the skipped one.
        assertShows("You skipped him", "member_declined", ignored = true)
        // An expired invitation is shown even when the status alone would give another message.
        assertShows("This invitation has expired", "profile_contacted", expiry = "expired")
    }

    @Test
    fun aProfileTheMemberSkippedShowsTheSkippedBanner() {
        // logIn returns the session token, which the request below sends in its X-Access-Token
        // header.
        val token = backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        OkHttpClient().newCall(Request.Builder().header("X-Access-Token", token)
            .url(InjectorHolder.injector.getRetrofit().baseUrl().resolve("api/relationship/ZLV1001/ZLV1004/ignore")!!).post("{}".toRequestBody()).build()).execute().close()
        val card = pageWithCard().second
        load(card, "ZLV1004")

        // This banner is read only from flOtherMessages.
        val banner = { card.binding.flOtherMessages.getChildAt(0)?.findViewById<TextView>(R.id.tv_message)?.text?.toString() }
        awaitMain { banner() == "You skipped him" }
        assertEquals("You skipped him", banner())
    }
}
