/*
 * Pages through profile detail fragments, building its view model and pager adapter lazily on
 * first use and then keeping them. When a page reports it is empty, the header swaps for a name
 * button that slides in and scrolls that page to the top when tapped; hideEmptyMessage swaps them
 * back. It also places the carousel arrows relative to a supplied offset and passes two activity
 * result request codes on to the page at the current position. newInstance packs the launch
 * options into the arguments bundle and attaches the event journey.
 */
package com.zalvara.android.ui.profile.pager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import app.profile.detail.ProfileDetailPagerAdapter
import app.profile.pager.ProfileDetailViewModel
import app.profile.pager.ProfilePagerViewModel
import com.patelshaadi.android.R
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.detail.ProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.isNearMe
import com.zalvara.android.ui.custom.rangeSeekBar.PixelUtil
import journey.EventJourney

open class ProfileDetailPagerFragment2 : BaseProfilePagerFragment2<ProfileDetailFragment2>() {

    override fun getPagerAdapter(): ProfileDetailPagerAdapter {
        return pagerAdapterLazy
    }

    override fun setCurrentFragment(fragment: ProfileDetailFragment2?) {
        super.setCurrentFragment(fragment)
    }

    /**
     * The decorator goes to the first rule that matches, so a profile type that passes both the
     * gating check and isNearMe gets PROFILE_PAGE_RV, not PROFILE_PAGE_NEAR_ME.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(ProfilePagerViewModel::class.java).apply {
            val decorator = when {
                shouldApplyRvGating.isApplicable(currentProfileType) -> DECORATOR.PROFILE_PAGE_RV
                isNearMe(currentProfileType) -> DECORATOR.PROFILE_PAGE_NEAR_ME
                else -> DECORATOR.PROFILE_PAGE_2
            }
            this.decorator = decorator
        }
    }

    /**
     * The profile type, event journey, flags, action and source id are read once here, at first
     * access, and this adapter keeps them for the fragment's life.
     */
    private val pagerAdapterLazy by lazy {
        ProfileDetailPagerAdapter(
            childFragmentManager,
            pageIds,
            currentProfileType,
            getEventJourney(),
            isFromZalveTia(),
            isComingFromMatchScreenZalveTia(),
            getAction(),
            getSourceProfileId()
        )
    }

    override fun getProfilePresenter(): ProfileDetailViewModel {
        return viewModelLazy
    }

    private val slideInAnimationLazy by lazy {
        // On failure the stack trace is printed and null is what the lazy keeps, so the load is
        // not tried again.
        try {
            AnimationUtils.loadAnimation(context, com.razorpay.R.anim.abc_slide_in_top)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    private val _slideInAnimation
        get() = slideInAnimationLazy

    override fun showEmptyMessage() {
        // The name text is updated on every call, even when the button is already shown, so it
        // follows the current page.
        getCurrentFragment()?.profile?.basic?.displayName
            .also { binding.btnProfileName.text = it }

        // Returning here keeps a visible button from restarting its slide-in animation each time a
        // page reports empty.
        if (binding.btnProfileName.isVisible)
            return

        binding.btnProfileName.apply {
            setOnClickListener { getCurrentFragment()?.scrollToTop() }
            animation = _slideInAnimation

            // The swap from header to button happens in onAnimationStart, so it only takes place
            // once the animation starts; with a null animation this block is skipped.
            animation?.run {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                        binding.btnProfileName.visibility = View.VISIBLE
                        binding.headerContainer.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {

                    }
                })
                start()
            }
        }
    }

    override fun hideEmptyMessage() {
        // Because the button is now gone, the next showEmptyMessage call gets past its visibility
        // check and plays the slide-in again.
        binding.btnProfileName.visibility = View.GONE
        binding.headerContainer.visibility = View.VISIBLE
    }

    override fun initViews() {
        InjectorHolder.injector.inject(this)
    }

    fun onLoadComplete() {

    }

    fun onRefreshComplete() {
    }

    fun onPageNext() {
        setPaused(true)
    }

    override fun bindCurrentFragment(fragment: ProfileDetailFragment2?) {
        super.bindCurrentFragment(fragment)
    }

    fun updateCarouselMargin(topMargin: Int?) {
        // The new top margin is the given offset minus 178 dp in pixels. For example, 600 on a 2.0
        // density screen gives 600 - 356 = 244 px. A null offset leaves the margin as it was, but
        // the params are still set back on the view.
        binding.includeCarouselArrows.root.run {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                topMargin?.let { margin ->
                    it.topMargin = margin - PixelUtil.dpToPx(context, 178)
                }
            }.also {
                layoutParams = it
            }
        }
    }

    fun setCarouselArrowsVisible(visible: Boolean) {
        binding.includeCarouselArrows.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // forward the similar-profile (2022) and album (2026) results to the detail fragment shown at the current position
        if ((requestCode == 2022 || requestCode == 2026) && currentPosition < getPagerAdapter().count) {
            val detailFrag =
                getPagerAdapter().instantiateItem(binding.viewpager, currentPosition) as ProfileDetailFragment2
            detailFrag.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val KEY_PROFILE_TYPE = "profileType"
        private const val KEY_PROFILE_ID = "profileId"
        private const val KEY_POSITION = "position"
        private const val KEY_STATIC = "static"
        private const val KEY_LIST = "list"
        private const val KEY_SCROLL_TO_PREFS = "scrollToPrefs"
        private const val KEY_IS_FROM_SIMILAR_PROFILE_CLICK = "isFromZalveTia"
        private const val KEY_IS_COMING_FROM_MATCH_SCREEN_SIMILAR_PROFILE = "isComingFromMatchScreenZalveTia"
        private const val KEY_ACTION = "action"

        /**
         * The profile type, id, position and all flags are always written to the arguments. The
         * list and the action are written only when they are non-null, so a missing value leaves
         * no key instead of an empty one. The event journey is set through BaseFragment after the
         * arguments are in place.
         */
        fun newInstance(
            profileType: String,
            profileId: String?,
            position: Int,
            list: List<String>? = null,
            isStatic : Boolean,
            eventJourney: EventJourney,
            scrollToPrefs: Boolean,
            isFromZalveTiaClick: Boolean,
            isComingFromMatchScreenZalveTiaClick: Boolean,
            action: String? = null
        ): ProfileDetailPagerFragment2 {
            return ProfileDetailPagerFragment2().apply {
                arguments = Bundle().apply {
                    putString(KEY_PROFILE_TYPE, profileType)
                    putString(KEY_PROFILE_ID, profileId)
                    putInt(KEY_POSITION, position)
                    list?.let { putStringArrayList(KEY_LIST, it as ArrayList<String>) }
                    putBoolean(KEY_STATIC, isStatic)
                    putBoolean(KEY_SCROLL_TO_PREFS, scrollToPrefs)
                    putBoolean(KEY_IS_FROM_SIMILAR_PROFILE_CLICK, isFromZalveTiaClick)
                    putBoolean(KEY_IS_COMING_FROM_MATCH_SCREEN_SIMILAR_PROFILE, isComingFromMatchScreenZalveTiaClick)
                    // If there is an action passed down to the pager, we need to update the BUNDLE with the action
                    action?.let { this.putString(KEY_ACTION, action) }
                }
                BaseFragment.setEventJourney(this, eventJourney)

            }
        }
    }
}
