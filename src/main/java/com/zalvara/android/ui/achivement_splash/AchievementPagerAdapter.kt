/*
 * The adapter holds ready-made page views and hands the same view objects to the pager, using each
 * view as its own page key. setPages replaces the list and notifies the pager. onPageChanged
 * resets a page to transparent and fades it in over 400 ms.
 */
package com.zalvara.android.ui.achivement_splash

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pages of the onboarding splash; a page fades in when it is selected. */
class AchievementPagerAdapter : PagerAdapter() {

    private val pages = ArrayList<View>()

    fun setPages(views: List<View>) {
        pages.clear()
        pages.addAll(views)
        notifyDataSetChanged()
    }

    fun onPageChanged(position: Int) {
        // position must be inside the current pages.
        pages[position].alpha = 0f
        pages[position].animate().alpha(1f).setDuration(400).start()
    }

    override fun getCount(): Int = pages.size

    /**
     * The page object is the view itself, so identity decides the match.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages[position])
        return pages[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
