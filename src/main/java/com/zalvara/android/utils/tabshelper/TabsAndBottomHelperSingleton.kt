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

    fun hideBottomBarWithAnimationInstant() {
        bottomBar?.run {
            translationY = height.toFloat()
            visibility = View.GONE
        }
    }

    fun setLastProfileVisitedActnBtnVisible(visible: Boolean) {
        lastProfileVisitedActnBtn?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private val instance = TabsAndBottomHelperSingleton()

        @JvmStatic
        fun getInstance() = instance
    }
}
