package caldevel

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.ui.profile.card.ProfileCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileCarouselAdapterTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Assigned by premiumCard; reading it before that throws.
     */
    private lateinit var screen: AppCompatActivity

    /** The premium carousel's card for [name] on Asha's matches list. */
    private fun premiumCard(name: String): ProfileCardView {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "female"))
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val rows = tab.childFragmentManager.fragments.single().requireView().requireViewById<RecyclerView>(R.id.rv_matches)
        // Only rows that are themselves RecyclerViews are searched, and only their direct
        // children.
        fun card() = rows.children.filterIsInstance<RecyclerView>().flatMap { it.children }
            .mapNotNull { it.findViewById<ProfileCardView>(R.id.premium_card) }.firstOrNull { it.binding.tvName.text == name }
        awaitMain { card() != null }
        return card()!!
    }

    @Test
    fun thePremiumCarouselShowsEachPremiumMatchOnACardAndATapOpensItAmongTheFeaturedProfiles() {
        val card = premiumCard("ZLV1003").binding
        assertEquals("31 yrs, Mumbai", card.tvDetails.text.toString())
        // The verification icon appears some time after the card binds, so it is polled.
        awaitMain { card.verificationIcon.visibility == View.VISIBLE }

        card.root.performClick()
        // The tap starts an activity for a result, with the tapped id as the only entry in
        // profiles.
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals("featured", opened.intent.getStringExtra("profile_type"))
        assertEquals("ZLV1003", opened.intent.getStringExtra("profile_id"))
        assertEquals(listOf("ZLV1003"), opened.intent.getStringArrayListExtra("profiles"))
    }

    @Test
    fun aPremiumMatchWithoutAPhotoIsAskedForOneOnlyByAMemberWhoHasAPhoto() {
        val card = premiumCard("ZLV1003").binding
        // Empties the logged-in member's own photos, keeping a copy to restore later, so that the
        // request button asks for a photo first.
        val asha = backendRule.backend.photos.getValue("ZLV1001")
        val kept = asha.toList()
        asha.clear()
        val noPhoto = RuntimeEnvironment.getApplication().getString(R.string.photo_not_added)
        fun request() = card.flPhotoRequest.findViewById<View>(R.id.btn_request_photo)
        // Waits until the card shows the no-photo message, whose layout holds the request button.
        awaitMain { card.flPhotoRequest.findViewById<android.widget.TextView>(R.id.tv_message)?.text == noPhoto }

        fun dialog(title: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { shadowOf(it).title == title }
        request().performClick()
        awaitMain { dialog("Add your photo first") != null }
        // The dialog appears without any request reaching the backend.
        assertTrue(backendRule.backend.photoRequests.isEmpty())

        // With the photos restored, the same button sends the request and shows the success
        // dialog.
        asha.addAll(kept)
        request().performClick()
        awaitMain { dialog(RuntimeEnvironment.getApplication().getString(R.string.photo_request_success_title)) != null }
        // The pair is the requester followed by the requested match.
        assertEquals(setOf("ZLV1001" to "ZLV1003"), backendRule.backend.photoRequests)
    }
}
