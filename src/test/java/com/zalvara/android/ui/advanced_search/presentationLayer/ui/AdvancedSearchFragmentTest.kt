/*
 * Drives advanced search for member ZLV1001, stored as female, against the backend held by
 * backendRule. It covers the criteria form and its picker rows, the results screen, a rebuilt
 * form, a refused search, and search by profile ID with each refusal message. open registers one
 * session in both the backend and preferences, adds AdvancedSearchFragment to a bare activity and
 * returns its criteria child. choose runs the picker activity by hand and feeds its result back.
 * search and searchById tap their buttons and wait for an opened activity or a toast. found asks
 * the profile repository which IDs the criteria search returned.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import advancedsearch.viewmodel.AdvancedSearchViewModel
import app.di3.InjectorHolder
import app.di3.DaggerAppComponent
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.SecondScreen.PPMultiselectActivity
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria.SearchByCriteriaFragment
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchById.SearchByIdFragment
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import android.widget.EditText
import com.google.gson.JsonObject
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import com.zalvara.android.utils.seekbar.MultiSlider
import executors.AppExecutors
import java.util.concurrent.ThreadPoolExecutor
import matcheslist.MatchesAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdvancedSearchFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by open, which each test calls first; form and searchById read it.
     */
    private lateinit var screen: ActivityController<AppCompatActivity>

    private fun open(): SearchByCriteriaFragment {
        // The same token goes into the backend's sessions and the app's preferences, so the app's
        // requests are accepted as ZLV1001.
        backendRule.backend.sessions["token-ZLV1001"] = "ZLV1001"
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-ZLV1001")
            setPreference("memberlogin", "ZLV1001")
        }
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry("ZLV1001", "female"))
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, AdvancedSearchFragment()).commitNow()
        // Runs work the fragments posted, so the criteria child exists before form() looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        return form()
    }

    /**
     * single fails if the container or its criteria child is missing or present twice.
     */
    private fun form() = screen.get().supportFragmentManager.fragments.filterIsInstance<AdvancedSearchFragment>().single()
        .childFragmentManager.fragments.filterIsInstance<SearchByCriteriaFragment>().single()

    private fun SearchByCriteriaFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun SearchByCriteriaFragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** Taps [row], ticks [pick] in the picker it opens and hands the picker's answer back; the picker's options. */
    private fun SearchByCriteriaFragment.choose(row: Int, vararg pick: String): List<String> {
        requireView().findViewById<View>(row).performClick()
        // The row starts the picker for a result; the test takes that intent instead of letting an
        // activity start.
        val request = shadowOf(screen.get()).nextStartedActivityForResult.intent
        assertEquals(PPMultiselectActivity::class.java.name, request.component!!.className)
        val picker = Robolectric.buildActivity(PPMultiselectActivity::class.java, request).setup().get()
        val list = picker.findViewById<ListView>(R.id.lvOptions)
        val options = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // Ticks exactly the options named in pick and unticks every other one, so a name the
        // picker does not offer ticks nothing.
        options.forEachIndexed { index, option -> list.setItemChecked(index, option in pick) }
        picker.findViewById<Button>(R.id.btDone).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Hands the picker's result to the host activity as if the picker had returned; idling
        // then lets the form update its rows.
        shadowOf(screen.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return options
    }

    private fun SearchByCriteriaFragment.search(): Intent? {
        requireView().findViewById<Button>(R.id.btSearchNow).performClick()
        var opened: Intent? = null
        // Stops waiting at whichever comes first, a started activity or a toast; a refused search
        // leaves opened null.
        awaitMain { opened = shadowOf(screen.get()).nextStartedActivityForResult?.intent; opened != null || ShadowToast.getLatestToast() != null }
        return opened
    }

    /**
     * Blocks on the IO dispatcher for the repository call; comparing a set ignores order and
     * repeats.
     */
    private fun found() = runBlocking(Dispatchers.IO) { InjectorHolder.injector.getProfileDetailRepo().getProfileTypes(ProfileTypeConstants.search_by_criteria) }.toSet()

    @Test
    fun rowsOpenThePickerAndSearchOpensTheMatchingMembers() {
        val form = open()
        assertEquals("Doesn't Matter", form.text(R.id.etCountryLivingIn))
        // With the country left at Doesn't Matter, the state row stays hidden.
        assertEquals(false, form.shown(R.id.ll_state))

        assertEquals(listOf("India"), form.choose(R.id.ll_country_living_in, "India"))
        assertEquals("India", form.text(R.id.etCountryLivingIn))
        // Choosing India reveals the state row, and each picker below then offers options that
        // follow the choice above it.
        assertEquals(true, form.shown(R.id.ll_state))
        assertEquals(listOf("Maharashtra", "Delhi", "Karnataka", "Tamil Nadu"), form.choose(R.id.ll_state, "Maharashtra"))
        assertEquals(listOf("Mumbai", "Pune"), form.choose(R.id.ll_city, "Mumbai"))
        assertEquals("Mumbai", form.text(R.id.etCity))
        form.requireView().findViewById<MultiSlider>(R.id.sbAge).apply {
            // Thumb 0 sets the minimum age and thumb 1 the maximum, giving 28 to 31.
            getThumb(0).setValue(28, true)
            getThumb(1).setValue(31, true)
        }
        assertEquals(app.getString(R.string.pp_label_min_age, "28"), form.text(R.id.tvMinAge))

        val results = form.search()!!
        assertEquals(MatchesActivity2::class.java.name, results.component!!.className)
        assertEquals("search_by_criteria", results.getStringExtra("profile_type"))
        assertEquals(true, results.getBooleanExtra("IsSearch", false))
        // India, Maharashtra, Mumbai and ages 28 to 31 return ZLV1003 and ZLV1006.
        assertEquals(setOf("ZLV1003", "ZLV1006"), found())
    }

    @Test
    fun theResultsScreenShowsTheMembersSearchedOnly() {
        val form = open()
        form.requireView().findViewById<MultiSlider>(R.id.sbAge).apply {
            getThumb(0).setValue(28, true)
            getThumb(1).setValue(31, true)
        }
        val intent = form.search()!!
        val searched = found()
        val results = Robolectric.buildActivity(MatchesActivity2::class.java, intent).setup().get()
        // Reaches the injector's AppExecutors through reflection on its appExecutors method, so
        // the test can see whether network work is still running or queued.
        val network = (DaggerAppComponent::class.java.getDeclaredMethod("appExecutors").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as AppExecutors).networkIO() as ThreadPoolExecutor
        val toolbar = results.findViewById<Toolbar>(R.id.toolbar)
        val rows = results.findViewById<RecyclerView>(R.id.rv_matches)
        fun shown() = (rows.adapter as MatchesAdapter).getItems().filterIsInstance<ProfileId>().map { it.id }.toSet()
        // The list's loads started on opening have ended and the screen shows what the list holds.
        awaitMain { network.activeCount == 0 && network.queue.isEmpty() && shown() == found() && toolbar.subtitle == "(${found().size} Profiles)" }
        // Ages 28 to 31 alone find seven members, and the list and subtitle show exactly those.
        assertEquals(7, searched.size)
        assertEquals(searched, shown())
        assertEquals("(7 Profiles)", toolbar.subtitle)
    }

    @Test
    fun aRebuiltFormKeepsItsRowsAndOpensTheResultsOnceAndDontKnowIsSentWithoutPilingUp() {
        val form = open()
        form.choose(R.id.ll_religion, "Hindu")
        assertEquals(true, form.shown(R.id.ll_manglik_chevvai_dosham))
        form.choose(R.id.ll_manglik_chevvai_dosham, "Manglik")
        form.requireView().findViewById<CheckBox>(R.id.cbIncludeManglikProfile).isChecked = true
        // Detach and attach keep the same fragment instance, so this ViewModel is the one the
        // rebuilt view uses.
        val criteria = ViewModelProvider(form)[AdvancedSearchViewModel::class.java].selectedCriteria

        val container = form.requireParentFragment()
        // Detaching destroys the form's view and attaching builds a new one, so the checks below
        // show that the rows come back from kept state, not from the old views.
        container.childFragmentManager.beginTransaction().detach(form).commitNow()
        container.childFragmentManager.beginTransaction().attach(form).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hindu", form.text(R.id.etReligion))
        assertEquals("Manglik", form.text(R.id.etManglikChevvaiDosham))
        assertEquals(true, form.shown(R.id.ll_manglik_chevvai_dosham))
        form.requireView().findViewById<CheckBox>(R.id.cbIncludeManglikProfile).isChecked = true
        // Each of the two searches starts exactly one results activity, and none is left queued
        // afterwards.
        form.search()!!
        form.search()!!
        assertNull(shadowOf(screen.get()).nextStartedActivityForResult)
        // After two searches the criteria still hold Manglik once, not once per search.
        assertEquals(listOf("Manglik"), criteria.manglik)
    }

    @Test
    fun aRefusedSearchSaysWhyAndOpensNothing() {
        val form = open()
        // With no sessions the backend refuses the search request.
        backendRule.backend.sessions.clear()
        assertNull(form.search())
        // The refusal shows a non-blank toast and keeps the search button visible.
        assertEquals(false, ShadowToast.getTextOfLatestToast().isNullOrBlank())
        assertEquals(true, form.shown(R.id.btSearchNow))
    }

    /** Types [id] in the search by profile ID, taps Go and waits for the profile or the message it opens. */
    private fun searchById(id: String): Intent? {
        // Resets toasts first, so an earlier message cannot end this wait early.
        ShadowToast.reset()
        val byId = screen.get().supportFragmentManager.fragments.filterIsInstance<AdvancedSearchFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SearchByIdFragment>().single().requireView()
        byId.findViewById<EditText>(R.id.etProfileId).setText(id)
        byId.findViewById<Button>(R.id.btSearchById).performClick()
        var opened: Intent? = null
        // Reads the plain started-activity queue, not the for-result one used by the criteria
        // search.
        awaitMain { opened = shadowOf(screen.get()).nextStartedActivity; opened != null || ShadowToast.getLatestToast() != null }
        return opened
    }

    @Test
    fun aProfileIdOpensThatProfile() {
        open()
        val profile = searchById("ZLV1002")!!
        assertEquals(ProfileDetailActivity3::class.java.name, profile.component!!.className)
        assertEquals("search_by_id", profile.getStringExtra("profile_type"))
        assertEquals("ZLV1002", profile.getStringExtra("profile_id"))
        // With the box empty, the ID searched last, ZLV1002, is opened again.
        assertEquals("ZLV1002", searchById("")!!.getStringExtra("profile_id"))
    }

    @Test
    fun aProfileTheMemberMayNotSeeSaysWhyOnceAndAnEmptySearchAsksForAnId() {
        open()
        assertNull(searchById(""))
        assertEquals(app.getString(R.string.search_by_id_empty), ShadowToast.getTextOfLatestToast())
        // Zero payToStayDays gives ZLV1002 the inactive message, and a stored deletion gives
        // ZLV1004 the deactivated one.
        backendRule.backend.members.getValue("ZLV1002").payToStayDays = 0
        backendRule.backend.deletedAccounts["ZLV1004"] = JsonObject()
        // Each ID gets its own message and opens nothing: ZLV9999 is refused as invalid and
        // ZLV1014 as hidden by the system.
        mapOf("ZLV9999" to R.string.search_by_id_invalid, "ZLV1014" to R.string.search_by_id_hidden_by_system,
            "ZLV1002" to R.string.search_by_id_inactive, "ZLV1004" to R.string.search_by_id_deactivated).forEach { (id, message) ->
            assertNull(searchById(id))
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // The lower-case form of ZLV1004, searched right after it, gets the duplicate message, so
        // the comparison ignores case.
        assertNull(searchById("zlv1004"))
        assertEquals(app.getString(R.string.search_by_id_duplicate), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aProfileIdSearchedAfterTheSessionEndedLogsOut() {
        open()
        backendRule.backend.sessions.clear()
        // With no session the app logs out: the splash opens and the token stored under abc is
        // cleared.
        assertEquals(AchievementSplashActivity::class.java.name, searchById("ZLV1002")!!.component!!.className)
        assertNull(PreferenceUtil.getInstance(app).getPreference("abc"))
    }
}
