package com.zalvara.android.utils.tabshelper

import android.view.View

/** The main screen's top tabs and bottom bar, which the tab screens show as they open. */
class TabsAndBottomHelperSingleton private constructor() {
    var topTabs: View? = null
    var bottomBar: View? = null
    var selectedTab = 0
        private set
    private var lastProfileVisitedActnBtnVisible = false

    fun setCurrentSelectedTab(position: Int) {
        selectedTab = position
    }

    fun setLastProfileVisitedActnBtnVisible(visible: Boolean) {
        lastProfileVisitedActnBtnVisible = visible
    }

    fun isLastProfileVisitedActnBtnVisible() = lastProfileVisitedActnBtnVisible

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

    companion object {
        private val instance = TabsAndBottomHelperSingleton()

        @JvmStatic
        fun getInstance() = instance
    }
}
