package com.zalvara.android.ui.daily_recommendations

import android.app.Activity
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
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import java.time.LocalDate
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

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app = RuntimeEnvironment.getApplication()
    private val backend get() = backendRule.backend
    private lateinit var fragment: DRRedesignFragment
    private var screen: ActivityController<AppCompatActivity>? = null

    /** Opens the tab for [memberlogin] the way the matches tab hosts it. */
    private fun open(memberlogin: String) {
        backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(memberlogin))
        screen?.destroy()
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        fragment = DRRedesignFragment()
        screen!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun pager() = fragment.childFragmentManager.fragments.filterIsInstance<DRRedesignPagerFragment>().singleOrNull()

    private fun placeholder(id: Int) = fragment.binding.fragDrPlaceHolder.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun showsTodaysRecommendationsMarksSkippedProfilesAndEndsOnTheLastOne() {
        open("ZLV1001")
        awaitMain { pager() != null }

        val today = backend.drDays.getValue("ZLV1001").profiles
        assertEquals(listOf("ZLV1004", "ZLV1006", "ZLV1007", "ZLV1008", "ZLV1009", "ZLV1010", "ZLV1011", "ZLV1012", "ZLV1013"), today)
        val pages = today.take(2) + "DR_EMAIL_VERIFICATION" + today.drop(2)
        assertEquals(pages, pager()!!.profileIds)
        assertEquals(9, ZalvaraUtils.counts.value!![9])

        pager()!!.moveToNext()
        pager()!!.moveToNext()
        awaitMain { backend.drDays.getValue("ZLV1001").skipped.size == 1 }
        assertEquals(setOf("ZLV1004"), backend.drDays.getValue("ZLV1001").skipped)
        assertEquals(8, ZalvaraUtils.counts.value!![9])
        pager()!!.moveToNext()
        awaitMain { backend.drDays.getValue("ZLV1001").skipped.size == 2 }
        assertEquals(setOf("ZLV1004", "ZLV1006"), backend.drDays.getValue("ZLV1001").skipped)

        fragment.onActivityResult(259, Activity.RESULT_OK, null)
        awaitMain { pager()?.profileIds == today }
        assertEquals(2, pager()!!.getCurrentPosition())

        repeat(today.size - 2) { pager()!!.moveToNext() }
        assertEquals(app.getString(R.string.dr_viewed_all_now), placeholder(R.id.dr_placeholder_title))
        awaitMain { pager() == null }
        assertNull(pager())
        awaitMain { backend.drDays.getValue("ZLV1001").skipped == today.toSet() }
        assertEquals(0, ZalvaraUtils.counts.value!![9])
    }

    @Test
    fun placeholdersForAViewedDayAndForADayWithoutRecommendations() {
        val panels = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                panels += intent.getIntExtra("tab", -1)
            }
        }, IntentFilter("launch_panel"))
        AppConstants.RECOMMENDATION_IS_FIRST_TIME = true
        backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), listOf("ZLV1004"), mutableSetOf("ZLV1004"))
        open("ZLV1001")
        awaitMain { placeholder(R.id.dr_placeholder_title) == app.getString(R.string.dr_viewed_all) }
        assertNull(pager())
        assertEquals(listOf(AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal), panels)

        backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), emptyList())
        open("ZLV1001")
        awaitMain { placeholder(R.id.dr_placeholder_title) == app.getString(R.string.dr_no_recommendation) }
        assertEquals(app.getString(R.string.dr_view_my_matches), placeholder(R.id.dr_placeholder_cta))
        awaitMain { placeholder(R.id.dr_placeholder_countdown)?.startsWith("Next recommendations in") == true }

        open("ZLV1001")
        awaitMain { placeholder(R.id.dr_placeholder_cta) == app.getString(R.string.dr_search) }
        fragment.binding.fragDrPlaceHolder.findViewById<TextView>(R.id.dr_placeholder_cta).performClick()
        awaitMain { panels.size == 2 }
        assertEquals(listOf(AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal, AppConstants.PANEL_ITEMS.SEARCH.ordinal), panels)
    }
}
