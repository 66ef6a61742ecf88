/*
 * Keeps one process-wide instance holding the main screen's top tabs, bottom bar and last-profile
 * button, which their owner assigns and tab screens then show, hide or slide. A call about a view
 * still null does nothing; the Dr methods instead act on the CTA view passed in.
 */
package com.zalvara.android.utils.tabshelper

import android.view.View

/** The main screen's top tabs and bottom bar, which the tab screens show as they open. */
class TabsAndBottomHelperSingleton private constructor() {
    var topTabs: View? = null
    var bottomBar: View? = null
    var lastProfileVisitedActnBtn: View? = null
    var selectedTab = 0
        private set

    fun setCurrentSelectedTab(position: Int) {
        selectedTab = position
    }

    fun isLastProfileVisitedActnBtnVisible() = lastProfileVisitedActnBtn?.visibility == View.VISIBLE

    fun showTopTabs() {
        topTabs?.visibility = View.VISIBLE
    }

    fun showBottomBarWithAnimation() {
        bottomBar?.run {
            visibility = View.VISIBLE
            animate().translationY(0f)
        }
    }

    /**
     * Puts the bar one height lower and hidden, unanimated, so showBottomBarWithAnimation later
     * slides it up.
     */
    fun hideBottomBarWithAnimationInstant() {
        bottomBar?.run {
            translationY = height.toFloat()
            visibility = View.GONE
        }
    }

    fun setLastProfileVisitedActnBtnVisible(visible: Boolean) {
        lastProfileVisitedActnBtn?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A daily-recommendation page's bottom CTA back in its place, shown. */
    fun showBottomCTAUpDefault(cta: View) {
        // Cancelling first stops a running slide from moving the CTA after the reset.
        cta.animate().cancel()
        cta.translationY = 0f
        cta.visibility = View.VISIBLE
    }

    fun showBottomBarWithAnimationDr(cta: View) {
        cta.visibility = View.VISIBLE
        cta.animate().translationY(0f)
    }

    fun hideBottomBarWithAnimationDr(cta: View) {
        // The CTA slides down one height but stays VISIBLE.
        cta.animate().translationY(cta.height.toFloat())
    }

    companion object {
        private val instance = TabsAndBottomHelperSingleton()

        @JvmStatic
        fun getInstance() = instance
    }
}
