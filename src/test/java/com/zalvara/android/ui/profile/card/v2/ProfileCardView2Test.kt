/*
 * Robolectric tests of ProfileCardView2's relationship banner, hidden-profile banner and photo
 * layer. Profiles are built in the test and passed straight to setProfile. The card is set up by
 * card(): it logs in, stores member info, hosts the card in a bare activity, and wires its two
 * view models before initialize and observeViewModel. Each check waits on the main looper with
 * awaitMain, because the card updates its containers after setProfile returns.
 */
package com.zalvara.android.ui.profile.card.v2

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.detail.data.Account
import com.zalvara.android.ui.profile.detail.data.Basic
import com.zalvara.android.ui.profile.detail.data.PhotoDetails
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileCardView2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    private fun card(): ProfileCardView2 {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Member info for the logged-in member is stored before the card is built.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return ProfileCardView2(screen).also {
            screen.setContentView(it)
            // Both view models are assigned before initialize, and observeViewModel comes last,
            // after everything it observes exists.
            it.viewModel = InjectorHolder.injector.profileActionLabelResolver()
            it.relationshipViewModel = InjectorHolder.injector.cardRelationshipViewModel()
            it.initialize(screen, EventJourney("matches", "list", "card"), ProfileTypeConstants.values().first())
            it.observeViewModel()
        }
    }

    /**
     * Only the contact status, the photo status and the hidden flag vary. The profile is marked
     * male, which the expected "his" and "He" wording reflects.
     */
    private fun profile(status: String, photo: PhotoStatus = PhotoStatus.show_photo, hidden: Boolean = false) = Profile(
        id = "ZLV1002", account = Account("ZLV1002", hidden = hidden), basic = Basic("Rohan M", gender = "male", isMale = true, age = 29),
        photoDetails = PhotoDetails(photoStatus = photo), relationshipActions = RelationshipActions(contactStatus = status))

    /**
     * Reads a view's text whether it is a TextView itself or holds one under tv_message; gives
     * null for anything else.
     */
    private fun View.text() = (this as? TextView)?.text?.toString() ?: findViewById<TextView>(com.patelshaadi.android.R.id.tv_message)?.text?.toString()

    @Test
    fun theStatusBannerFollowsTheRelationshipAndAHiddenAccountComesFirst() {
        val card = card()
        card.setProfile(profile("member_declined"))
        awaitMain { card.binding.flRelationshipStatus.childCount > 0 }
        assertEquals("You declined his invitation", card.binding.flRelationshipStatus.getChildAt(0).text())
        // After a declined status the card keeps its relationship view visible.
        assertEquals(View.VISIBLE, card.binding.obviTroView.visibility)

        card.setProfile(profile("profile_declined"))
        awaitMain { card.binding.flRelationshipStatus.getChildAt(0)?.text() == "He declined your invitation to connect" }
        // When the profile declined instead, the relationship view is hidden.
        assertEquals(View.GONE, card.binding.obviTroView.visibility)

        card.setProfile(profile("member_declined", hidden = true))
        awaitMain { card.binding.flProfileStatus.visibility == View.VISIBLE }
        // With the account hidden, the hidden banner shows and the relationship banner goes away,
        // even though the status still shows a banner at the first step.
        assertEquals("Rohan M has hidden his profile", card.binding.flProfileStatus.getChildAt(0).text())
        assertEquals(View.GONE, card.binding.flRelationshipStatus.visibility)
    }

    @Test
    fun eachPhotoStatusShowsItsOwnLayerOnThePhoto() {
        val card = card()
        // A local function, so every call reads the layer's current first child, or null when the
        // layer is empty.
        fun layer() = card.binding.flPhotoRequestLayer.getChildAt(0)
        card.setProfile(profile("not_contacted", PhotoStatus.photo_request))
        awaitMain { layer() != null }
        assertEquals("No photo added yet", layer().text())
        // The no-photo layer also offers a request-photo button.
        assertEquals(View.VISIBLE, layer().findViewById<View>(com.patelshaadi.android.R.id.btn_request_photo).visibility)

        card.setProfile(profile("not_contacted", PhotoStatus.when_i_contact))
        awaitMain { layer()?.text() == "Rohan M shows his photo to premium members" }

        card.setProfile(profile("not_contacted", PhotoStatus.photo_request_sent))
        awaitMain { layer()?.text() == "You asked him for a photo" }
        assertEquals("You asked him for a photo", layer().text())

        card.setProfile(profile("not_contacted", PhotoStatus.show_photo))
        awaitMain { card.binding.flPhotoRequestLayer.visibility == View.GONE }
        // show_photo hides the layer and leaves no child in it, so the earlier layers are removed,
        // not just covered.
        assertEquals(0, card.binding.flPhotoRequestLayer.childCount)
    }
}
