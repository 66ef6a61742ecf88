/*
 * Picks the opening bottom tab and matches sub-tab from the "landing_panel" extra through landing,
 * lets a saved "tab_index" override the tab, and selects that menu item, whose listener runs
 * showTab. showTab keeps one fragment per tab, tagged "tab_<index>", hiding the others and adding
 * the fragment on first use. Because it commits at once, the matches fragment can be cast and told
 * its sub-tab right after a selection. A "launch_panel" local broadcast repeats the landing at any
 * time; it is registered in onCreate and unregistered in onDestroy.
 */
package com.zalvara.android.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.experiment.ExperimentBucketResolver
import app.di3.InjectorHolder
import auth.AuthRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.base.BaseActivity
import com.zalvara.android.ui.inbox.expiring.listing.v1.ExpiringListInboxActivity
import com.zalvara.android.ui.main.pay2stay.PayToStayRegStoppageActivity
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.constants.AppConstants.PANEL_ITEMS
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton
import javax.inject.Inject
import lorredor.ProfileLorreDorRepository
import melnolor.intent.MelnoLorUploadIntentFactory

/**
 * The main screen: the five bottom tabs TabFragmentFactory builds (menu, matches, invitations, chat, premium),
 * opened on the tab the landing panel names, else on the matches tab.
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var profileLorreDorRepository: ProfileLorreDorRepository

    @Inject
    lateinit var mainActivityStarter: MainActivityStarter

    @Inject
    lateinit var authRepository: AuthRepository

    private lateinit var bottomNav: BottomNavigationView
    private val panelItemMapper = PanelItemMapper()
    /**
     * Index of the shown item in bottomNav's menu, saved as "tab_index".
     */
    private var tabType = MATCHES
    /**
     * Matches sub-tab to open; used when the matches fragment is first added and when a broadcast
     * reselects it.
     */
    private var landingSubTab = 0
    /**
     * The bar's own elevation, restored when the daily recommendations tab is left.
     */
    private var barElevation = 0f

    /** Opens the panel another screen asks for (its "tab", a PANEL_ITEMS ordinal). */
    private val panelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reset first so that a panel naming neither chat nor the menu lands on matches. A
            // missing "tab" extra gives -1, so a null panel and the my-matches sub-tab.
            tabType = MATCHES
            landing(PANEL_ITEMS.values().getOrNull(intent.getIntExtra("tab", -1)))
            bottomNav.selectedItemId = bottomNav.menu.getItem(tabType).itemId
            // showTab has already run and committed, so the matches fragment exists under its tag
            // for this cast.
            if (tabType == MATCHES) (supportFragmentManager.findFragmentByTag("tab_$MATCHES") as ProfileListContainerFragment).selectTab(landingSubTab)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectMainActivity(this)
        setContentView(R.layout.activity_main)
        mainActivityStarter.launchOnNetworkIO(this)
        val panel = PANEL_ITEMS.values().getOrNull(intent.getIntExtra("landing_panel", -1))
        // Only on a fresh start, so re-creation does not open the upload or expiring screens
        // again.
        if (savedInstanceState == null && panel == PANEL_ITEMS.PHOTO_UPLOAD) {
            startActivity(MelnoLorUploadIntentFactory().createIntent(this))
        }
        if (savedInstanceState == null && panel == PANEL_ITEMS.EXPIRING_SOON) startActivity(Intent(this, ExpiringListInboxActivity::class.java))
        landing(panel)
        savedInstanceState?.let { tabType = it.getInt("tab_index", MATCHES) }
        bottomNav = findViewById(R.id.bottom_nav)
        barElevation = bottomNav.elevation
        TabsAndBottomHelperSingleton.getInstance().bottomBar = bottomNav
        bottomNav.setOnItemSelectedListener { item ->
            showTab((0 until bottomNav.menu.size()).first { bottomNav.menu.getItem(it) == item })
            true
        }
        bottomNav.selectedItemId = bottomNav.menu.getItem(tabType).itemId
        LocalBroadcastManager.getInstance(this).registerReceiver(panelReceiver, IntentFilter("launch_panel"))
        val prefs = AppPreferenceHelper.getInstance(this)
        prefs.getShowPaymentStoppage().observe(this) { show ->
            if (show) {
                // Cleared before opening, so the stoppage opens once for each true value.
                prefs.setShowPaymentStoppage(false)
                startActivity(Intent(this, PayToStayRegStoppageActivity::class.java))
            }
        }
    }

    private fun landing(panel: PANEL_ITEMS?) {
        when {
            // Order matters: list panels set only the sub-tab and leave tabType as it is, while
            // null and any other panel fall to the my-matches sub-tab.
            panel != null && panelItemMapper.isListPanel(panel) -> landingSubTab = panelItemMapper.panelIndex(panel)
            panel == PANEL_ITEMS.CHAT -> tabType = CHAT
            panel == PANEL_ITEMS.MY_ZALVARA -> tabType = MENU
            else -> landingSubTab = panelItemMapper.panelIndex(PANEL_ITEMS.MY_MATCHES)
        }
    }

    /** Shows the tab of [type], keeping the other tabs' screens as they were. */
    private fun showTab(type: Int) {
        tabType = type
        val tag = "tab_$type"
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.tag?.startsWith("tab_") == true && it.tag != tag }.forEach { transaction.hide(it) }
        supportFragmentManager.findFragmentByTag(tag)?.let { transaction.show(it) }
            ?: transaction.add(R.id.main_container, TabFragmentFactory.createTabFragment(
                if (type == MATCHES) landingSubTab else 0, type, isChatUpgradeStoppage()), tag)
        transaction.commitNow()
    }

    /** A free member in the chat experiment meets the upgrade stoppage in place of the chats. */
    private fun isChatUpgradeStoppage(): Boolean {
        val prefs = AppPreferenceHelper.getInstance(this)
        // Any premiumStatus other than the string "true" counts as free.
        return prefs.memberInfo.premiumStatus != "true" && ExperimentBucketResolver().getDefaultBucket(prefs) == ExperimentBucket.B
    }

    /** Opens the matches tab on [subTab]. */
    fun openSubTab(subTab: AppConstants.SUBTAB) {
        // Selecting the matches item first runs showTab, so the fragment exists before the cast
        // below.
        bottomNav.selectedItemId = bottomNav.menu.getItem(MATCHES).itemId
        val panel = when (subTab) {
            AppConstants.SUBTAB.SEARCH -> PANEL_ITEMS.SEARCH
            AppConstants.SUBTAB.MY_MATCHES -> PANEL_ITEMS.MY_MATCHES
            AppConstants.SUBTAB.MORE_MATCHES -> PANEL_ITEMS.DISCOVER
        }
        (supportFragmentManager.findFragmentByTag("tab_$MATCHES") as ProfileListContainerFragment).selectTab(panelItemMapper.panelIndex(panel))
    }

    /** The daily recommendations show their own action bar over the cards; the main screen's bar steps aside. */
    fun setDrTabSelected(selected: Boolean) {
        // Zero elevation removes the bar's shadow.
        bottomNav.elevation = if (selected) 0f else barElevation
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(panelReceiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tab_index", tabType)
    }

    /**
     * Positions in bottomNav's menu; indices 2 and 4 have no name here.
     */
    private companion object {
        const val MENU = 0
        const val MATCHES = 1
        const val CHAT = 3
    }
}
