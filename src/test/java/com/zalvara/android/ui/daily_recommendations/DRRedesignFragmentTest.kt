package com.zalvara.android.ui.daily_recommendations

import android.app.Activity
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.di3.InjectorHolder
import app.experiment.ExperimentStore
import com.zalvara.android.feature.location_capture.LocationPermissionHelper
import com.zalvara.android.feature.location_capture.data.location_capture.repository.dao.model.LocationCapturePreference
import com.zalvara.android.ui.matches.revamp.nearme.IRedirectToNearMeListing
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerFragment
import device.ShadowFusedLocationProviderClient
import device.ShadowSettingsClient
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import backend.StandInBackend.DrDay
import backend.StandInBackend.Interest
import org.robolectric.annotation.Config
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.StandInBackend
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignPagerFragment
import com.zalvara.android.ui.profile.pager.message.DRProfileDetailFragment2
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class DRRedesignFragmentTest {

    /**
     * The rule's backend holds the sessions, days of profiles, interests and live data that the
     * tests seed and then inspect.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Robolectric's application, used for preferences, system services and string lookups.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads whatever backend the rule currently holds rather than one
     * captured when the test instance was built.
     */
    private val backend get() = backendRule.backend
    /**
     * Set by open; reading it before the first open throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: DRRedesignFragment
    /**
     * Null until the first open; each later open destroys the previous screen, so only one
     * activity is alive at a time.
     */
    private var screen: ActivityController<AppCompatActivity>? = null

    /** The matches tab hosting the DR tab; it switches to the near-me list when asked. */
    class Tab : Fragment(), IRedirectToNearMeListing {
        /**
         * Read by the near-me test once the location is found.
         */
        var redirected = false
        /**
         * Generated once per Tab, so the same id is used both for the FrameLayout and as the
         * container for the DR fragment's transaction.
         */
        val containerId = View.generateViewId()

        /**
         * The view is a bare FrameLayout carrying containerId; the child transaction in open needs
         * a view with this id to exist already.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            FrameLayout(requireContext()).apply { id = containerId }

        /**
         * Records the request instead of switching lists, so a test can assert that it happened.
         */
        override fun redirectToNearMeListing() {
            redirected = true
        }
    }

    /** Opens the tab for [memberlogin] in a tab of a main screen opened with [intent]. */
    private fun open(memberlogin: String, intent: Intent = Intent(), tab: Tab = Tab()) {
        backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            // Stores the same token under the "abc" key beside the memberlogin, so the app's
            // requests carry a session that the backend knows.
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        // The app reads the logged-in member from this entry.
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(memberlogin))
        // Destroying the earlier screen keeps a second open in the same test from leaving an older
        // DR fragment alive and loading.
        screen?.destroy()
        // setup moves the activity through create, start and resume; extras in intent, such as
        // landing_panel, reach the activity.
        screen = Robolectric.buildActivity(AppCompatActivity::class.java, intent).setup()
        // commitNow attaches the tab and creates its view synchronously, so the container with
        // containerId exists before the child transaction below.
        screen!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        fragment = DRRedesignFragment()
        // Adding the fragment as a child of the tab makes Tab its parent fragment, which is how
        // the near-me redirect reaches Tab.redirectToNearMeListing.
        tab.childFragmentManager.beginTransaction().add(tab.containerId, fragment).commitNow()
    }

    /**
     * Null while a placeholder shows instead of a pager; singleOrNull also gives null if more than
     * one pager is attached.
     */
    private fun pager() = fragment.childFragmentManager.fragments.filterIsInstance<DRRedesignPagerFragment>().singleOrNull()

    /**
     * Throws if no pager is attached, so callers first wait for pager() to be non-null.
     */
    private fun next() = pager()!!.binding.navigationLayout.nextButton.performClick()

    /** The page the pager shows, once it has loaded its profile. */
    private fun shownPage() = pager()?.let { p ->
        p.childFragmentManager.fragments.filterIsInstance<DRProfileDetailFragment2>().firstOrNull {
            // A page counts only when its loaded profile's memberlogin equals the section id at
            // the view pager's current index; pages still loading have a null currentProfile and
            // never match, and getOrNull returns null for an index past the sections.
            it.currentProfile?.account?.memberlogin == p.sections.getOrNull(p.binding.viewpager.currentItem)
        }
    }

    /**
     * Null until the page at the current index has loaded its profile.
     */
    private fun shownId() = shownPage()?.currentProfile?.account?.memberlogin

    /**
     * Null until the shown page's view is inflated and contains the connect button.
     */
    private fun connect() = shownPage()?.view?.findViewById<View>(R.id.btn_connect)

    /**
     * The entry at index 9 of the app's count list; the !! throws if no counts have been posted
     * yet.
     */
    private fun tabCount() = ZalvaraUtils.counts.value!![9]

    /**
     * Matches on profileId rather than the loaded profile, so it finds a page even before its
     * profile has arrived.
     */
    private fun page(id: String) = pager()?.childFragmentManager?.fragments?.filterIsInstance<DRProfileDetailFragment2>()?.firstOrNull { it.profileId == id }

    /**
     * Null when the placeholder holds no view with this id.
     */
    private fun placeholder(id: Int) = fragment.binding.fragDrPlaceHolder.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun showsTodaysRecommendationsMarksSkippedProfilesAndEndsOnTheLastOne() {
        // In bucket B a free member's connect moves on, so a connect on the last profile ends the day.
        ExperimentStore(app).save(mapOf("premium_profile_auto_move" to "B"))
        open("ZLV1001")
        awaitMain { pager() != null }

        val today = backend.drDays.getValue("ZLV1001").profiles
        assertEquals(listOf("ZLV1004", "ZLV1006", "ZLV1007", "ZLV1008", "ZLV1009", "ZLV1010", "ZLV1011", "ZLV1012", "ZLV1013"), today)
        // The pager adds an email-verification page after the first two profiles, so it has ten
        // pages for nine profiles.
        val pages = today.take(2) + "DR_EMAIL_VERIFICATION" + today.drop(2)
        assertEquals(pages, pager()!!.profileIds)
        // The tab count follows the profiles (9), not the pages (10).
        awaitMain { tabCount() == 9 && pager()!!.sections == pages }
        assertEquals(9, tabCount())

        // Two steps forward pass ZLV1004 and ZLV1006 and land on the verification page; at that
        // point the backend holds only ZLV1004 as skipped, and the count drops from 9 to 8.
        next()
        next()
        awaitMain { backend.drDays.getValue("ZLV1001").skipped.size == 1 }
        assertEquals(setOf("ZLV1004"), backend.drDays.getValue("ZLV1001").skipped)
        awaitMain { tabCount() == 8 }
        assertEquals(8, tabCount())
        // The third step leaves the verification page for ZLV1007, and ZLV1006 is then recorded as
        // skipped too.
        next()
        awaitMain { backend.drDays.getValue("ZLV1001").skipped.size == 2 }
        assertEquals(setOf("ZLV1004", "ZLV1006"), backend.drDays.getValue("ZLV1001").skipped)

        // A RESULT_OK result for request 259 rebuilds the pager: its ids become the bare profile
        // list without the verification page, and it resumes at index 2, ZLV1007, the first
        // profile after the two skipped ones.
        fragment.onActivityResult(259, Activity.RESULT_OK, null)
        awaitMain { pager()?.profileIds == today && pager()!!.currentPosition == 2 }
        assertEquals(2, pager()!!.currentPosition)

        // From index 2, today.size - 3 = 6 steps reach index 8, the last profile, ZLV1013.
        repeat(today.size - 3) { next() }
        awaitMain { shownId() == today.last() && connect() != null }
        // In bucket B, a connect on the last profile ends the day: the pager is removed, the
        // viewed-all title shows, all nine profiles end up recorded as skipped and the count falls
        // to 0.
        connect()!!.performClick()
        awaitMain { placeholder(R.id.dr_placeholder_title) != null }
        assertEquals(app.getString(R.string.dr_viewed_all_now), placeholder(R.id.dr_placeholder_title))
        awaitMain { pager() == null }
        assertNull(pager())
        awaitMain { backend.drDays.getValue("ZLV1001").skipped == today.toSet() }
        awaitMain { tabCount() == 0 }
        assertEquals(0, tabCount())
    }

    @Test
    fun aTapOnTheExpiringTagOfAnInvitationShowsWhenItExpires() {
        // A day of two profiles, replacing the backend's default one.
        backend.drDays["ZLV1001"] = DrDay(LocalDate.now(), listOf("ZLV1004", "ZLV1006"))
        // A pending interest from ZLV1004 to the member, sent ten days ago; this age is what the
        // tag's "4d" is checked against.
        backend.interests.add(Interest("ZLV1004", "ZLV1001", "pending", sentDaysAgo = 10))
        open("ZLV1001")
        // The day opens on its first profile not acted on; the member swipes back to the one who wrote.
        awaitMain { shownId() == "ZLV1006" }
        // Sets the page directly instead of swiping back.
        pager()!!.binding.viewpager.currentItem = 0
        awaitMain { shownPage()?.binding?.profileCard?.binding?.expiringTagView?.findViewById<TextView>(R.id.txt_expiring_tag)?.isShown == true }
        val tag = shownPage()!!.binding.profileCard.binding.expiringTagView.findViewById<TextView>(R.id.txt_expiring_tag)
        assertEquals("4d", tag.text.toString())
        // The click goes to the tag's parent view rather than to the TextView itself.
        tag.let { it.parent as View }.performClick()
        // Advances the main looper's clock by 10 ms before waiting for the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        awaitMain { shadowOf(app).latestPopupWindow != null }
        // The tooltip is found inside the most recent PopupWindow that Robolectric recorded for
        // the application.
        val tip = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tooltip_txt)
        assertEquals("This interest expires in 4 days", tip.text.toString())
    }

    @Test
    fun theTabPagesThroughTheDaysProfilesAndOneActedOnIsNotSkipped() {
        open("ZLV1001")
        // With no profile acted on, the day opens on its first profile, at index 0.
        awaitMain { shownId() == "ZLV1004" && connect() != null }
        assertEquals(0, pager()!!.binding.viewpager.currentItem)

        // The connect sends an interest to ZLV1004; the wait covers both the backend receiving it
        // and the pager's view model holding a detail state.
        connect()!!.performClick()
        awaitMain { backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1004" } && pager()!!.viewModel.getDetailState().value != null }
        // One step forward and one back return to the profile that was acted on.
        next()
        awaitMain { shownId() == "ZLV1006" }
        pager()!!.binding.navigationLayout.previousButton.performClick()
        awaitMain { shownId() == "ZLV1004" }
        // From ZLV1004 the three steps pass ZLV1006, the verification page and then ZLV1007.
        repeat(3) { next() }
        awaitMain { shownId() == "ZLV1007" && backend.drDays.getValue("ZLV1001").skipped.isNotEmpty() }
        // ZLV1004 got an interest, so only ZLV1006, which was passed untouched, is recorded as
        // skipped.
        assertEquals(setOf("ZLV1006"), backend.drDays.getValue("ZLV1001").skipped)
    }

    @Test
    fun placeholdersForAViewedDayAndForADayWithoutRecommendations() {
        // Collects the "tab" extra of each local launch_panel broadcast in order, or -1 when the
        // extra is missing.
        val panels = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                panels += intent.getIntExtra("tab", -1)
            }
        }, IntentFilter("launch_panel"))
        // A static flag set here for the first open below.
        AppConstants.RECOMMENDATION_IS_FIRST_TIME = true
        // The third argument is the day's skipped set, so the only profile is already marked
        // skipped.
        backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), listOf("ZLV1004"), mutableSetOf("ZLV1004"))
        open("ZLV1001")
        // A day whose every profile was skipped shows the viewed-all placeholder and no pager, and
        // sends one broadcast for the MY_MATCHES panel.
        awaitMain { placeholder(R.id.dr_placeholder_title) == app.getString(R.string.dr_viewed_all) }
        assertNull(pager())
        assertEquals(listOf(AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal), panels)

        // An empty day gives the no-recommendation placeholder, a view-my-matches CTA and a
        // countdown to the next day.
        backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), emptyList())
        open("ZLV1001")
        awaitMain { placeholder(R.id.dr_placeholder_title) == app.getString(R.string.dr_no_recommendation) }
        assertEquals(app.getString(R.string.dr_view_my_matches), placeholder(R.id.dr_placeholder_cta))
        awaitMain { placeholder(R.id.dr_placeholder_countdown)?.startsWith("Next recommendations in") == true }

        // A further open of the same empty day shows the search CTA instead; tapping it sends a
        // second broadcast, this time for the SEARCH panel.
        open("ZLV1001")
        awaitMain { placeholder(R.id.dr_placeholder_cta) == app.getString(R.string.dr_search) }
        fragment.binding.fragDrPlaceHolder.findViewById<TextView>(R.id.dr_placeholder_cta).performClick()
        awaitMain { panels.size == 2 }
        assertEquals(listOf(AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal, AppConstants.PANEL_ITEMS.SEARCH.ordinal), panels)
    }

    @Test
    fun profilesArrivingAfterADayWithoutRecommendationsReplaceItsPlaceholder() {
        // Starts with an empty day, so the no-recommendation placeholder shows first.
        backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), emptyList())
        open("ZLV1001")
        awaitMain { placeholder(R.id.dr_placeholder_title) == app.getString(R.string.dr_no_recommendation) }

        backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), listOf("ZLV1004", "ZLV1006"))
        // Runs the repository's refresh on the fragment's network executor, as a background load
        // would; the fragment must swap its placeholder for a pager.
        fragment.helper.networkIO().execute { fragment.drRepo.refresh() }
        awaitMain { shownId() == "ZLV1004" }
        // The placeholder's title view is gone once the pager shows.
        assertNull(placeholder(R.id.dr_placeholder_title))
    }

    @Test
    @Config(shadows = [ShadowFusedLocationProviderClient::class, ShadowSettingsClient::class])
    fun aNewMemberLandingHereIsPrimedForNearMeAndTheLocationFoundOpensTheNearMeList() {
        val permissions = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        // Location services report as enabled.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // Bucket C of the near-me location experiment is the case tested here.
        ExperimentStore(app).save(mapOf("near_me_location_capture" to "C"))
        val tab = Tab()
        // The landing_panel extra opens the screen as a landing on the DAILY10 panel; tab is kept
        // so its redirected flag can be read afterwards.
        open("ZLV1001", Intent().putExtra("landing_panel", AppConstants.PANEL_ITEMS.DAILY10.ordinal), tab)
        fun layer() = fragment.childFragmentManager.fragments.filterIsInstance<NearMePrimingLayerFragment>().singleOrNull()
        // The priming layer is a child of the DR fragment; the wait ends once its content layout
        // is visible.
        awaitMain { layer()?.mBinding?.contentLayout?.visibility == View.VISIBLE }

        // The primary button starts the permission request.
        layer()!!.mBinding.buttonPrimary.performClick()
        // Granting in the shadow first means any later permission checks pass.
        shadowOf(app).grantPermissions(*permissions)
        // No system dialog runs under Robolectric, so the grant result is delivered to the
        // fragment by hand with the helper's request id.
        fragment.onRequestPermissionsResult(LocationPermissionHelper.PERMISSION_ID, permissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        // The reported fix, 19.08 by 72.88, is expected to end up stored as the near-me location.
        ShadowFusedLocationProviderClient.report(Location("fused").apply { latitude = 19.08; longitude = 72.88 })

        // The location found both closes the priming layer and asks the tab to switch to the
        // near-me list.
        awaitMain { tab.redirected && layer() == null }
        assertTrue(tab.redirected)
        assertEquals(LocationCapturePreference.Location(19.08, 72.88),
            AppPreferenceHelper.getInstance(app).getLocationCaptureConfig().nearMeBasedLocation)
    }

    @Test
    fun profilesTheMemberBlockedShowTheMoveOnSceneWhenTheirPageStateComesBeforeTheProfile() {
        // Two of the day's three profiles will be blocked; ZLV1004 stays unblocked.
        backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), listOf("ZLV1006", "ZLV1007", "ZLV1004"))
        open("ZLV1001")
        // Blocks each profile through the backend's HTTP relationship endpoint, using the member's
        // session header; each response is closed.
        for (id in listOf("ZLV1006", "ZLV1007")) OkHttpClient().newCall(Request.Builder().header("X-Access-Token", "token-ZLV1001")
            .url(InjectorHolder.injector.getRetrofit().baseUrl().resolve("api/relationship/ZLV1001/$id/block")!!).post("{}".toRequestBody()).build()).execute().close()
        // a slow disk: the shown page's and the next one's profiles wait while their page states (moved on) come through
        val disk = CountDownLatch(1)
        // This task keeps the disk executor busy until the latch is released, so profile loads
        // queued behind it wait.
        fragment.helper.diskIO().execute { disk.await() }
        // While profiles are held back, both pages hide their CTA container from the page state
        // alone.
        awaitMain { listOf("ZLV1006", "ZLV1007").all { page(it)?.binding?.ctaContainer?.visibility == View.GONE } }
        // Releasing the latch lets the queued profile loads run.
        disk.countDown()

        // Text of the hidden-profile message, or null until that view is shown.
        fun message(id: String) = page(id)?.view?.findViewById<TextView>(R.id.tv_hidden_message)?.takeIf { it.isShown }?.text?.toString()
        awaitMain { message("ZLV1006") != null }
        // The move-on message names the blocked profile, here "Arjun N" for ZLV1006.
        assertEquals(app.getString(R.string.profile_page_move_message, "Arjun N"), message("ZLV1006"))
        // The page's own next-profile button moves the pager to index 1, ZLV1007.
        page("ZLV1006")!!.view!!.findViewById<View>(R.id.btn_next_profile).performClick()
        awaitMain { message("ZLV1007") != null }
        assertEquals(1, pager()!!.binding.viewpager.currentItem)
        assertEquals(app.getString(R.string.profile_page_move_message, "Dev K"), message("ZLV1007"))
        // what the slow disk held back ends here, not in the next test (the day's count is kept for the whole app)
        val drained = CountDownLatch(1)
        // A task queued after the held-back work; waiting for it bounds the drain, and the 10 s
        // limit keeps the test from hanging, its result unchecked.
        fragment.helper.diskIO().execute { drained.countDown() }
        drained.await(10, TimeUnit.SECONDS)
        // Runs whatever the drained disk work posted to the main looper before the test ends.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }
}
