/*
 * Robolectric UI tests that log member ZLV1001 into the rule's backend, host the matches switcher
 * fragment in a bare activity, and drive the profile cards shown in its list. Every test calls
 * openMatches first, because it sets the login, the stored member, the activity and the fragment,
 * and it returns the RecyclerView. The card extension then scrolls that list until a row with the
 * wanted name is attached. From there the tests check card text and badge, the album launch from
 * the photo, blocking through the options sheet and its confirm dialog, and the pending interest
 * that the connect button creates.
 */
package matcheslist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import backend.StandInBackend
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.profile.photo_album.AlbumActivity

@RunWith(RobolectricTestRunner::class)
class ProfileCardDelegateTest {

    /**
     * The rule provides the backend whose data the tests seed before opening the screen and
     * inspect afterwards.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Assigned only inside openMatches, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: AppCompatActivity

    private fun openMatches(): RecyclerView {
        // Login and the stored member entry are set before the fragment is added, so both are in
        // place when it starts loading.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        // commitNow adds the fragment synchronously, so its child fragment and views exist on the
        // next line.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // single() fails unless the switcher holds exactly one child fragment.
        return tab.childFragmentManager.fragments.single().requireView().requireViewById(R.id.rv_matches)
    }

    private fun RecyclerView.card(name: String): ProfileCardView2 {
        // Only rows currently attached are searched, because the RecyclerView binds just the
        // visible part of the list.
        fun row() = children.firstOrNull { it.findViewById<TextView>(R.id.tv_name)?.text == name }
        // When the row is missing, the condition scrolls 200 pixels and yields false, so each poll
        // moves further down until the named row is bound.
        awaitMain { row() != null || false.also { scrollBy(0, 200) } }
        return row()!!.findViewById(R.id.profile_card)
    }

    @Test
    fun eachMatchShowsOnTheListingCardWithNameAgeCityAndVerifiedBadge() {
        val rows = openMatches()
        val rohan = rows.card("Rohan M").binding
        assertEquals(listOf("Rohan M", "29 yrs, Pune"), listOf(rohan.tvName.text.toString(), rohan.tvDetails.text.toString()))
        // The profile listed under the name "Rohan M" has no verified badge, so the icon stays
        // hidden.
        assertEquals(View.GONE, rohan.ivVerification.visibility)
        val verified = rows.card("ZLV1003").binding
        assertEquals("31 yrs, Mumbai", verified.tvDetails.text.toString())
        // The badge is awaited, so a visibility set after the first bind is still seen.
        awaitMain { verified.ivVerification.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, verified.ivVerification.visibility)
        // Robolectric's shadow reports which drawable resource the icon was built from, and this
        // pins the yellow verify icon.
        assertEquals(R.drawable.ic_profile_card_verify_yellow, shadowOf(verified.ivVerification.drawable).createdFromResId)
    }

    @Test
    fun tappingTheCardsPhotoOpensTheProfilesAlbum() {
        // Adds a second photo, with id 900 and no bytes, to ZLV1002, so the album below gets two
        // image entries.
        backendRule.backend.photos.getValue("ZLV1002").add(StandInBackend.Photo(900, ByteArray(0)))
        val rohan = openMatches().card("Rohan M")
        awaitMain { rohan.currentProfile.photoDetails.shouldShowPhotoCount }

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The photo is clicked again on each poll until a start is recorded; peek leaves the
        // intent in place, and nextStartedActivity then takes it.
        awaitMain { app.peekNextStartedActivity() != null || false.also { rohan.binding.ivProfilePhoto.performClick() } }
        val album = app.nextStartedActivity
        assertEquals(AlbumActivity::class.java.name, album.component!!.className)
        // The "Image_array" extra holds one entry per backend photo, which is 2 after the addition
        // above.
        assertEquals(2, album.getStringArrayExtra("Image_array")!!.size)
        assertEquals("ZLV1002", (album.getSerializableExtra("cardMiniData") as MiniProfileData).memberlogin)
    }

    @Test
    fun blockFromTheCardsOptionsAsksFirstThenBlocksTheProfile() {
        val rows = openMatches()
        // The list replaces a row's card when the similar profiles arrive: each step takes the card shown then.
        fun card() = rows.card("ZLV1004")
        awaitMain { card().binding.ivPhotoPicker.visibility == View.VISIBLE }
        card().binding.ivPhotoPicker.performClick()
        awaitMain { screen.supportFragmentManager.fragments.any { it is ProfileOptionBottomSheet } }
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ProfileOptionBottomSheet>().single()
        assertEquals(listOf("report", "block"), sheet.menuList.map { it.action })

        // Child 1 of the sheet's container is the second menu entry, which the assertion above
        // shows is "block".
        sheet.requireView().findViewById<ViewGroup>(R.id.container).getChildAt(1).performClick()
        // Advances the main looper clock by half a second, so work posted after the click runs
        // before the dialog is looked for.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The confirm dialog is found by its positive button text "OK" among all dialogs shown so
        // far.
        fun confirm() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.getButton(AlertDialog.BUTTON_POSITIVE)?.text == "OK" }
        awaitMain { confirm() != null }
        // The id is read before confirming, because the card in the row can be replaced once the
        // block goes through.
        val blocked = card().currentProfile.id
        confirm()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A no-op observer keeps the LiveData active so that value gets filled; each call adds one
        // more observer.
        fun status() = InjectorHolder.injector.getRelationshipRepository().getData(blocked).also { it.observeForever {} }.value?.status
        awaitMain { status() == RelationshipStatus.MEMBER_BLOCKED }
        assertEquals(RelationshipStatus.MEMBER_BLOCKED, status())
    }

    @Test
    fun connectFromTheCardsCtaSendsTheInvitationAndTheCardShowsItSent() {
        val rows = openMatches()
        // Returns the button only while it is visible, so hidden buttons count as absent.
        fun button(id: Int) = rows.card("ZLV1004").binding.obviTroView.findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }
        // performClick returns a non-null Boolean, so the wait ends as soon as a visible connect
        // button has been clicked once.
        awaitMain { button(R.id.btn_connect)?.performClick() != null }
        // A visible cancel button is how the card shows that the invitation was sent.
        awaitMain { button(R.id.btn_cancel) != null }
        // single() also requires exactly one interest from ZLV1001 to ZLV1004 on the backend.
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }
}
