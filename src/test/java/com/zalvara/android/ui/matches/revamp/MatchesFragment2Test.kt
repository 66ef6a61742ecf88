/*
 * Robolectric tests of the matches list MatchesFragment2, as hosted by MatchesSwitcherFragment.
 * The host is either a bare AppCompatActivity (openAshasMatches and the empty-list test) or the
 * full MainActivity (the add-photo test). Each test logs a member in through backendRule and waits
 * on the main looper until cards in rv_matches are bound. It then acts as the member: it taps a
 * card, feeds a similar-profiles state, taps the empty-state link, taps the add-photo card, or
 * blocks through a card's menu. Results are read from started intents, visible views, added
 * fragments and the backend's recorded blocks.
 */
package com.zalvara.android.ui.matches.revamp

import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.di3.InjectorHolder
import app.profile.viewmodel.SimilarProfilesState
import com.zalvara.android.ui.profile.detail.data.Profile
import java.util.concurrent.Executors
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.complete_your_profile.card_type_1.ProfileWithoutPhotoCardData
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import matcheslist.MatchesAdapter
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.search.refine.RefineActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatchesFragment2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun theMatchesTabListsTheMembersMatchesAndATapOpensTheProfileWithTheList() {
        val (screen, list) = openAshasMatches()
        val rows = list.requireView().requireViewById<RecyclerView>(R.id.rv_matches)

        // names() keeps only bound rows that have a tv_name with text. Rows of other kinds, and
        // cards whose profile has not loaded, are skipped, so first() is the first loaded card.
        fun names() = rows.children.mapNotNull { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() }.filter { it.isNotEmpty() }.toList()
        awaitMain { names().isNotEmpty() }
        assertEquals("Rohan M", names().first())
        // The first row's subtitle reads the refine title for matches.
        assertEquals(getString(R.string.refine_title_matches),
            rows.getChildAt(0).requireViewById<TextView>(R.id.tv_listing_subtitle).text.toString())

        rows.children.first { it.findViewById<TextView>(R.id.tv_name)?.text == "Rohan M" }.performClick()
        // The detail screen is started for a result, so it is read with
        // nextStartedActivityForResult; nextStartedActivity would not return it.
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.zalvara.android.ui.profile.detail.ProfileDetailActivity3", opened.intent.component!!.className)
        assertEquals("ZLV1002", opened.intent.getStringExtra("profile_id"))
        // The "profiles" extra carries every loaded id in list order (ten here, without ZLV1001
        // itself), not only the tapped one.
        assertEquals(listOf("ZLV1002", "ZLV1003", "ZLV1004", "ZLV1006", "ZLV1007", "ZLV1008", "ZLV1009", "ZLV1010", "ZLV1011", "ZLV1012"),
            opened.intent.getStringArrayListExtra("profiles"))
    }

    private fun getString(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Asha's matches tab on a screen of its own; the screen and its list. */
    private fun openAshasMatches(): Pair<AppCompatActivity, MatchesFragment2> {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        // A bare activity holds only the switcher, so no other tab's lists load beside it.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        // commitNow adds the switcher synchronously, so its child fragments exist on the next
        // line; single() throws unless it holds exactly one child.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return screen to tab.childFragmentManager.fragments.single() as MatchesFragment2
    }

    @Test
    fun aCardsSimilarProfilesOptionShowsTheSimilarMatchesFromTheBackendUnderIt() {
        val list = openAshasMatches().second
        val rows = list.requireView().requireViewById<RecyclerView>(R.id.rv_matches)
        // Waits for at least one bound card with a name before a similar-profiles state is fed in.
        awaitMain { rows.children.any { it.findViewById<TextView>(R.id.tv_name)?.text?.isNotEmpty() == true } }

        // The option "similar profiles" on ZLV1003's card (Mumbai): Asha's matches in Mumbai but ZLV1003.
        val card = Executors.newSingleThreadExecutor().submit<Profile> { InjectorHolder.injector.getProfileDetailRepo().getProfileNow("ZLV1003") }.get()
        // The state is handed to the fragment directly, as if ZLV1003's card option had been
        // chosen; the profile was loaded on a one-thread executor, and get() blocked until it
        // returned.
        list.onActionStateReceived(SimilarProfilesState(card))
        fun similar() = rows.children.mapNotNull { it.findViewById<TextView>(R.id.tv_similar) }.filter { it.visibility == View.VISIBLE }.toList()
        // Each failed check scrolls 200 pixels, so rows further down bind; `false.also` scrolls
        // and still reports failure.
        awaitMain { similar().isNotEmpty() || false.also { rows.scrollBy(0, 200) } }
        // Exactly one visible tv_similar, showing the plural text for a count of 2.
        assertEquals(listOf(RuntimeEnvironment.getApplication().resources.getQuantityString(R.plurals.similar_profiles_count, 2, 2)),
            similar().map { it.text.toString() })
    }

    @Test
    fun anEmptyMyMatchesOffersTheEditLinkWhichOpensRefine() {
        backendRule.logIn("ZLV1008", "imran@example.com", "Pass@1008")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1008"))
        // most preferred on: Imran's matches in Bengaluru, where none live
        backendRule.backend.mostPreferred.add("ZLV1008")
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // layout_no_matches_default is a TextView holding the sub-header followed by the edit
        // link.
        val header = (tab.childFragmentManager.fragments.single() as MatchesFragment2).requireView().requireViewById<TextView>(R.id.layout_no_matches_default)
        // isShown needs the view and all its ancestors to be visible, so this waits for the empty
        // state itself.
        awaitMain { header.isShown }
        // The text is the sub-header, a space and the link text; the span read next must be the
        // only ClickableSpan in it, and calling its onClick stands in for a tap on the link.
        assertEquals(getString(R.string.sub_header_my_matches_on) + " " + getString(R.string.edit_matches_preferences_link), header.text.toString())

        (header.text as Spanned).getSpans(0, header.text.length, ClickableSpan::class.java).single().onClick(header)
        assertEquals(RefineActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aMemberWithoutAPhotoFindsTheAddPhotoCardInMyMatchesAndItOpensThePhotoPicker() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        // The full MainActivity is used because the photo picker is added to MainActivity's own
        // fragment manager.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Walks every nested fragment manager, because MatchesFragment2 sits beneath tab fragments
        // here.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        // list() is null until some MatchesFragment2's adapter holds an add-photo card; it returns
        // that fragment's rv_matches.
        fun list() = main.supportFragmentManager.all().filterIsInstance<MatchesFragment2>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_matches) }
            .firstOrNull { rows -> (rows.adapter as MatchesAdapter).getItems().any { it is ProfileWithoutPhotoCardData } }
        awaitMain { list() != null }
        val rows = list()!!
        val index = (rows.adapter as MatchesAdapter).getItems().indexOfFirst { it is ProfileWithoutPhotoCardData }
        // The card may be off screen, so the list scrolls to it and then waits until its holder is
        // bound.
        rows.scrollToPosition(index)
        awaitMain { rows.findViewHolderForAdapterPosition(index) != null }
        // The add-photo card's item view is itself a TextView.
        val card = rows.findViewHolderForAdapterPosition(index)!!.itemView as TextView
        assertEquals(getString(R.string.contextual_photo_header), card.text.toString())
        card.performClick()
        // The click adds the bottom sheet through a transaction; executing pending ones lets the
        // tag lookup find it.
        main.supportFragmentManager.executePendingTransactions()
        assertEquals(ImagePickerBottomSheetFragment::class.java, main.supportFragmentManager.findFragmentByTag("BottomSheet Fragment")?.javaClass)
    }

    @Test
    fun blockingAMemberFromTheirCardsMenuReachesTheBackendAndTakesTheCardOutOfTheList() {
        val (screen, list) = openAshasMatches()
        val rows = list.requireView().requireViewById<RecyclerView>(R.id.rv_matches)
        // rohan() is the bound row whose name matches ZLV1002's card, or null once that card is
        // gone.
        fun rohan() = rows.children.firstOrNull { it.findViewById<TextView>(R.id.tv_name)?.text == "Rohan M" }
        // The card's options button shows once the card's menu has loaded.
        awaitMain { rohan()?.findViewById<View>(R.id.iv_photo_picker)?.isShown == true }

        // iv_photo_picker is the card's options button here; the test waited above until it is
        // shown.
        rohan()!!.requireViewById<View>(R.id.iv_photo_picker).performClick()
        // Idling lets the ProfileOptionBottomSheet be added, and it must be the only one on the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = screen.supportFragmentManager.fragments.filterIsInstance<ProfileOptionBottomSheet>().single()
        // Clicks the menu entry whose text is "Block".
        menu.binding.container.children.first { it.requireViewById<TextView>(R.id.text).text == "Block" }.performClick()
        // Moves the main looper's clock on 500 ms, so delayed work runs and the confirmation
        // dialog appears; its positive button confirms the block.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { rohan() == null }
        // blocks is a set of (member, blocked) pairs, and exactly one was recorded.
        assertEquals(setOf("ZLV1001" to "ZLV1002"), backendRule.backend.blocks)
        assertEquals(null, rohan())
    }
}
