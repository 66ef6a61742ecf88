/*
 * Shows a one-time onboarding screen for an event, opened with an Int event id extra, and closes
 * at once if that id is missing. After injection, setupView picks a male or female animation from
 * the stored gender, plays it, wires the close and CTA buttons, and records that onboarding was
 * shown. When the animation ends, a coroutine waits two seconds and then hands off to
 * ShaadiLiveRouter, the same destination the close button uses, while the CTA instead opens the
 * multi-event listing screen.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_onboarding.activity

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.shaaditech.helpers.activity.BaseActivity
import app.binding.ActivityFenteRioOnboardingBinding
import app.di3.InjectorHolder
import javax.inject.Inject
import kotlinx.coroutines.delay
import app.welrovo.FenteRioNavigation
import routing.ShaadiLiveRouter
import app.tracking4.FenteRioTracker
import app.tracking4.TrackingData

class FenteRioOnboardingActivity : BaseActivity<ActivityFenteRioOnboardingBinding>(),
    FenteRioNavigation {

    // region Fields
    @Inject
    lateinit var persistablePreferencesHelper: PersistablePreferencesHelper

    @Inject
    lateinit var fenteRioTracking: FenteRioTracker

    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    /**
     * Falls back to -1 when the intent is null or has no EXTRA_EVENT_ID, and onCreate treats -1 as
     * "no event".
     */
    private val eventId: Int by lazy { intent?.getIntExtra(EXTRA_EVENT_ID, -1) ?: -1 }
    // endregion

    // region Override Methods
    override fun getLayoutResourceID(): Int = R.layout.activity_zalvara_live_onboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.red_21)
        // Must run before setupView, which reads the injected preference helpers; touching a
        // lateinit field first would throw.
        injectDependencies()
        // With no event id the screen finishes without showing anything and without setting the
        // onboarding-shown flag.
        when(eventId != -1) {
            true -> setupView()
            else -> finish()
        }
    }
    // endregion

    // region Helper Methods
    private fun setupView() = with(getBinding()) {
        // Any gender other than MALE, including an unset one, gets the female animation.
        animationView.setAnimation(if(appPreferenceHelper.gender == GenderEnum.MALE) R.raw.zalvara_live_onboarding_male else R.raw.zalvara_live_onboarding_female)
        animationView.addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?)  = Unit
            override fun onAnimationCancel(animation: Animator?) = Unit
            override fun onAnimationRepeat(animation: Animator?) = Unit
            override fun onAnimationEnd(animation: Animator?) {
                // Leave the finished animation on screen for two seconds before moving on
                lifecycleScope.launchWhenResumed {
                    delay(2000)
                    ShaadiLiveRouter.navigate(this@FenteRioOnboardingActivity)
                }
            }
        })
        closeButton.setOnClickListener(::onCloseClick)
        animationView.playAnimation()
        ctaButton.setOnClickListener(::onCtaClick)
        // Set as soon as the screen is built, so onboarding counts as shown even if the user
        // leaves before any tap.
        persistablePreferencesHelper.setHasShownFenteRioOnBoarding(true)
    }

    private fun onCloseClick(clickedView: View) {
        fenteRioTracking.track(TrackingData.CtaTracking("myshaadi_fenterio_onboarding_close_click"))
        ShaadiLiveRouter.navigate(this)
    }

    private fun onCtaClick(clickedView: View) {
        fenteRioTracking.track(TrackingData.CtaTracking("myshaadi_fenterio_onboarding_cta_click"))
        finish()
        // finish only schedules this activity's destruction, so starting the listing afterwards
        // still works and the onboarding screen does not stay behind it.
        Intent(this, FenteRioMultiEventListingActivity::class.java).let { startActivity(it) }
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }
    // endregion

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
    }

}
