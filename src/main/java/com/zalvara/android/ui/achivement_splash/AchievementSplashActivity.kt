package com.zalvara.android.ui.achivement_splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.tracking.LoginFromHomescreenEvent
import com.zalvara.android.ui.base.BaseActivity
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.utils.ZalvaraUtils
import databinding.ActivityNewSplashBinding
import app.di3.InjectorHolder
import javax.inject.Inject
import prerequisite.PrerequisiteChecker
import registration.RegPageIntentSelector
import screentracking.ScreenTracker
import splash.AchievementSplashViewModel
import splash.AchievementSplashViewModelImpl

class AchievementSplashActivity : BaseActivity(), View.OnClickListener {

    var binding: ActivityNewSplashBinding? = null
    private var pagerAdapter: AchievementPagerAdapter? = null
    var autoScrollHandler: Handler? = null
    private var autoScrollRunnable: Runnable? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var achievementSplashViewModel: AchievementSplashViewModel
    @Inject lateinit var regPageIntentSelector: RegPageIntentSelector


    val pageViews: ArrayList<View> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_splash)
        

        InjectorHolder.injector.injectAchievementSplashActivity(this)
        achievementSplashViewModel = ViewModelProvider(this, viewModelFactory)[AchievementSplashViewModelImpl::class.java]


        // Pager
        pagerAdapter = AchievementPagerAdapter()
        pagerAdapter?.setPages(createPageViews())
        binding?.viewPager?.adapter = pagerAdapter




        // Bound after the adapter is set, so the indicator sees all four pages.
        binding?.let { it.dotsIndicator.setViewPager(it.viewPager) }

        // Page Scrolling Listener
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page 0 never notifies the adapter; only positions 1 to 3 call onPageChanged.
                when (position) {
                    1 -> {
                        pagerAdapter?.onPageChanged(position)
                    }

                    2 -> {
                        pagerAdapter?.onPageChanged(position)
                    }

                    3 -> {
                        pagerAdapter?.onPageChanged(position)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Button listeners are attached only when the prerequisite check completes, so taps before
        // that do nothing.
        checkPrerequisites()
    }

    override fun onResume() {
        super.onResume()

        ScreenTracker.trackScreen(this)
        ZalvaraUtils.gaTracker(this, "Splash Page")
    }

    override fun onPause() {
        super.onPause()
        // Stop auto-scroll when activity is paused
        autoScrollRunnable?.let { autoScrollHandler?.removeCallbacks(it) }
    }

    /**
     * Creates a list of page views for the achievements.
     *
     * @return A list of page views to be used by the view pager.
     */
    private fun createPageViews(): List<View> {
        val inflater = layoutInflater

        // Insertion order is page order: splash_screen4 comes first, then screens 1, 2 and 3.
        // pageViews.size also bounds the auto-scroll.
        val view1 = inflater.inflate(R.layout.splash_screen4, null, false)
        pageViews.add(view1)


        val view2 = inflater.inflate(R.layout.splash_screen1, null, false)
        pageViews.add(view2)
        val view3 = inflater.inflate(R.layout.splash_screen2, null, false)
        pageViews.add(view3)

        val view4 = inflater.inflate(R.layout.splash_screen3, null, false)
        pageViews.add(view4)

        return pageViews
    }

    /**
     * Starts the auto-scroll functionality for the view pager.
     *
     * This function sets up a handler and a runnable to automatically scroll the view pager
     * at regular intervals. The runnable scrolls to the next page and, unless the last page
     * has been reached, schedules the next scroll. Otherwise it removes its callbacks and
     * stops further auto-scrolling.
     */
    private fun startAutoScroll() {
        // Each run makes a new handler and runnable, so every step waits 3000 ms. The runnable
        // advances one page and schedules another run only while the current item is below the
        // last index. With four pages starting at 0, it reaches index 3 after about 9 seconds and
        // stops.
        autoScrollHandler = Handler()
        autoScrollRunnable = object : Runnable {
            override fun run() {
                if (binding?.viewPager != null) {
                    binding?.viewPager?.currentItem?.let { binding?.viewPager?.setCurrentItem(it + 1, true) }
                    if (binding?.viewPager != null && binding?.viewPager!!.currentItem < pageViews.size - 1) {
                        startAutoScroll()
                    } else {
                        autoScrollHandler?.removeCallbacks(this)
                    }
                }
            }
        }

        autoScrollRunnable?.let { autoScrollHandler?.postDelayed(it, 3000) }
    }


    private fun checkPrerequisites() {

        PrerequisiteChecker().check(this, object : PrerequisiteChecker.Callback {

            override fun onComplete() {

                setupSplashButtons()
            }
        })
    }

    /**
     * Sets up the buttons on the splash screen.
     * If it's the first time the app is run, it also starts the auto-scroll functionality.
     */
    private fun setupSplashButtons() {

        // Auto-scroll starts only while the flag is false, and the flag is then set to true, so it
        // runs on a single launch. Both branches attach the same button listeners.
        if (!AppPreferenceHelper.getInstance(this).isFirstTimeRun) {
            startAutoScroll()
            binding?.btnMorphSignUp?.setOnClickListener(this)
            binding?.btnMorphLogin?.setOnClickListener(this)
            AppPreferenceHelper.getInstance(this).setIsFirstTimeRun(true)
        } else {
            binding?.btnMorphSignUp?.setOnClickListener(this)
            binding?.btnMorphLogin?.setOnClickListener(this)
        }


    }

    /**
     * Opens the registration screen and tracks the sign-up click event.
     */
    private fun openRegistration() {
        trackEvent(LoginFromHomescreenEvent.achievement_sign_up_click)
        val intent = regPageIntentSelector.createIntent( applicationContext,true)
        // Tells the registration screen which page to open.
        intent.putExtra("REG_PAGE", "REG1")
        startActivity(intent)
    }

    /**
     * Tracks an event using the `AchievementSplashViewModel`.
     *
     * @param event The event to be tracked.
     */
    fun trackEvent(event : LoginFromHomescreenEvent) {
        achievementSplashViewModel.trackEvent(event)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_morph_sign_up -> {
               openRegistration()
            }

            R.id.btn_morph_login -> {
                trackEvent(LoginFromHomescreenEvent.achievement_login_click)
                val intent = Intent(applicationContext, NewLoginActivity::class.java)
                // The login screen receives the action and data that launched this activity. The
                // splash finishes here, but it stays in the back stack after registration opens.
                intent.action = getIntent().action
                intent.data = getIntent().data
                intent.putExtra("isFromSplash", true)
                startActivity(intent)
                finish()
            }
        }
    }


}
