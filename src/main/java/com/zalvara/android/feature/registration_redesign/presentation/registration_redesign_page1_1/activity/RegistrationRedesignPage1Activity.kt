/*
 * Runs the first stage of registration: an optional animated intro scene, then a registration
 * scene whose container shows four pages one at a time. onCreate injects dependencies and picks
 * the starting scene from the "showIntro" extra. Opening the registration scene stores the launch
 * extras in RegistrationInputDataHolder, starts client id generation and shows page 1_1. Page
 * changes come through the RegistrationNavigator callbacks and pass through showFragment, which
 * records currentFragmentName; onBackPressed reads that name to step back one page. A redirect
 * event finishes this activity and hands off to RegistrationActivity for page two.
 */
package com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_1.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Scene
import com.google.gson.Gson
import com.patelshaadi.android.R
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_1.fragment.RegistrationRedesignPage1_1Fragment
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_2.fragment.RegistrationRedesignPage1_2Fragment
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_3.fragment.RegistrationRedesignPage1_3Fragment
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_4.fragment.RegistrationRedesignPage1_4Fragment
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.registration.RegistrationActivity
import com.zalvara.android.utils.tooltip.ToolTip
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.kmm.registration.domain.usecase.register_profile.SignupType
import com.shaaditech.helpers.activity.BaseActivity
import databinding.IntroSceneBinding
import databinding.RegSceneBinding
import databinding.RegistrationRedesignPage1Binding
import device.DeviceIdProvider
import app.di3.InjectorHolder
import events.RegistrationEvent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.RegistrationNavigator
import app.registration.usecase.RegisterProfileUseCase
import registration.RegistrationInputDataHolder
import app.registration.usecase.RegistrationProfileDetails
import app.guest.repository.GuestRepository

class RegistrationRedesignPage1Activity :
    BaseActivity<RegistrationRedesignPage1Binding>(),
    RegistrationNavigator {
    /**
     * Filled in onCreate before either scene opens; fillRegInputData writes the profile details
     * and form into it.
     */
    @Inject lateinit var regInputDataHolder: RegistrationInputDataHolder

    @Inject lateinit var guestRepository: GuestRepository

    /**
     * Each scene is assigned only when it is opened, so reading introScene when the intro was
     * skipped throws.
     */
    lateinit var introScene: Scene
    lateinit var regScene: Scene

    /**
     * These bind whatever view is the first child of the root after a scene enters, and stay null
     * until then.
     */
    private var introSceneBinding: IntroSceneBinding? = null
    private var regSceneBinding: RegSceneBinding? = null

    /**
     * Holds the class name of the last fragment passed to showFragment, and drives onBackPressed.
     */
    private var currentFragmentName: String? = null

    /**
     * Each page fragment is created once and reused, so going back or forward to a page replaces
     * the container with the same instance.
     */
    private var page1_1Fragment = RegistrationRedesignPage1_1Fragment()
    private var page1_2Fragment = RegistrationRedesignPage1_2Fragment()
    private var page1_3Fragment = RegistrationRedesignPage1_3Fragment()
    private var page1_4Fragment = RegistrationRedesignPage1_4Fragment()

    private fun createScene(
        @LayoutRes sceneLayout: Int,
    ): Scene = Scene.getSceneForLayout(getBinding().root as ViewGroup, sceneLayout, this)

    private fun showFirstPage(withAnimation: Boolean) {
        showFragment(page1_1Fragment, withAnimation)
        scrollToOffset()
    }

    private fun showInitialScene(isShowIntro: Boolean) {
        if (isShowIntro) {
            openIntroScene()
        } else {
            openRegScene()
        }
    }

    private fun openIntroScene() {
        introScene = createScene(R.layout.activity_registration_redesign_intro_scene)
        introScene.enter()

        // Entering a scene puts its inflated layout in place of the root's children, so child 0 is
        // the scene's own root view.
        introSceneBinding = IntroSceneBinding.bind((getBinding().root as ViewGroup).getChildAt(0))
        introSceneBinding?.motionLayout?.setTransitionListener(
            object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                ) {
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) {
                }

                override fun onTransitionCompleted(
                    motionLayout: MotionLayout?,
                    currentId: Int,
                ) {
                    // Reaching expandLayer ends the intro and opens the registration scene;
                    // reaching showText holds the text for 1200 ms and then moves to hideText.
                    when (currentId) {
                        R.id.expandLayer -> {
                            openRegScene()
                        }

                        R.id.showText -> {
                            // The delay runs in lifecycleScope, so it is cancelled if the activity
                            // is destroyed before it ends.
                            lifecycleScope.launch {
                                delay(1200L)
                                motionLayout?.transitionToState(R.id.hideText)
                            }
                        }
                    }
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float,
                ) {
                }
            },
        )
    }

    private fun openRegScene() {
        // Input data is stored before the first page appears, so pages can read it as soon as they
        // are created.
        fillRegInputData()
        lifecycleScope.launch {
            // Client id generation runs in the background and is not awaited; the scene opens at
            // once.
            guestRepository.generateClientId()
        }

        regScene = createScene(R.layout.activity_registration_redesign_reg_scene)
        regScene.enter()

        // This binds the registration scene's views; from here on scrollToOffset and the toolbar
        // act on it.
        regSceneBinding = RegSceneBinding.bind((getBinding().root as ViewGroup).getChildAt(0))
        regSceneBinding?.let {
            setupToolbar(it.toolbar)
        }

        showFirstPage(false)
    }

    private fun showFragment(
        fragment: Fragment,
        withAnimation: Boolean,
    ) {
        // Set before the transaction is committed, so a back press right after this call already
        // sees the new page.
        currentFragmentName = fragment::class.java.name
        supportFragmentManager.beginTransaction().apply {
            // Cases are checked in order: a backward move (withAnimation true) slides in from the
            // left, page 1_1 otherwise fades in, and every other page slides in from the right.
            when {
                withAnimation -> {
                    setCustomAnimations(
                        R.anim.enter_from_left,
                        R.anim.exit_to_right,
                    )
                }

                fragment is RegistrationRedesignPage1_1Fragment -> {
                    setCustomAnimations(
                        android.R.anim.fade_in,
                        R.anim.exit_to_left,
                    )
                }

                else -> {
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                    )
                }
            }
            replace(R.id.fl_container, fragment)
            // Each replace also adds a back stack entry named after the fragment class, though
            // onBackPressed steps pages by hand for the four known pages.
            addToBackStack(fragment::class.java.name)
        }.commit()
    }

    /**
     * Missing extras leave firstName, lastName, email and token null, and sessionId becomes an
     * empty string.
     */
    private fun fillRegInputData() {
        val extras = intent.extras

        regInputDataHolder.setProfileDetails(
            RegistrationProfileDetails(
                firstName = extras?.getString("firstName"),
                lastName = extras?.getString("lastName"),
                email = extras?.getString("email"),
            ),
        )

        val token = extras?.getString("token")

        regInputDataHolder.submitForm(
            RegisterProfileUseCase.Form(
                token = token,
                deviceId = DeviceIdProvider.getDeviceId(),
                experimentBucket = ExperimentBucket.A,
                sessionId = extras?.getString("sessionId") ?: "",
                gaPageLocation = GA_PAGE_LOCATION_DEFAULT_VALUE,
                gaPageReferrer = GA_PAGE_REFERRER_DEFAULT_VALUE,
                screenSource = SCREEN_SOURCE,
                signupType = if (token?.isNullOrBlank() != false) SignupType.EMAIL else SignupType.GOOGLE,
                contact = "",
            ),
        )
    }

    override fun getLayoutResourceID(): Int = R.layout.activity_registration_redesign_page1

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onRegistrationRedirect(event: RegistrationEvent.Redirect) {
        // The page is tracked and this activity finished before the page-two activity starts, so
        // back from page two does not return here.
        RegistrationActivity.trackPage(applicationContext, "Page1")
        finish()

        val intent =
            Intent(this, RegistrationActivity::class.java)
                .putExtra("REG_PAGE", "REG2")
                .putExtra("reg_page2_url", event.url)
                .putExtra("cookies", Gson().toJson(event.cookies))
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before showInitialScene, since opening the registration scene uses the injected
        // holder and repository.
        InjectorHolder.injector.inject(this)
        // Portrait is forced on every API level except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A missing extras bundle or key gives false, so the registration scene opens directly.
        val isShowIntro = intent.extras?.getBoolean("showIntro") ?: false
        showInitialScene(isShowIntro)
    }

    /**
     * Expands the app bar and scrolls the content; a null y scrolls to the scroll view's own top
     * value. Before the registration scene exists both bindings are null and nothing happens. The
     * calls with no argument use the default declared in RegistrationNavigator, since an override
     * cannot declare one.
     */
    override fun scrollToOffset(y: Int?) {
        regSceneBinding?.appBarLayout?.setExpanded(true, true)
        regSceneBinding?.nestedScrollView?.let { it.scrollTo(0, y ?: it.top) }
    }

    override fun showPage1_4(isAnimation: Boolean) {
        showFragment(page1_4Fragment, isAnimation)
        scrollToOffset()
    }

    override fun showPage1_3(isAnimation: Boolean) {
        showFragment(page1_3Fragment, isAnimation)
        scrollToOffset()
    }

    override fun showPage1_2(isAnimation: Boolean) {
        showFragment(page1_2Fragment, isAnimation)
        scrollToOffset()
    }

    override fun openLogin() {
        startActivity(
            Intent(this, NewLoginActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK },
        )
    }

    override fun onBackPressed() {
        // Back moves one page toward 1_1 with the reverse slide (animation true): 1_4 to 1_3, 1_3
        // to 1_2, 1_2 to 1_1. On 1_1 it finishes the activity; with no page yet shown, as during
        // the intro, it falls to the default behaviour.
        when (currentFragmentName) {
            page1_1Fragment::class.java.name -> finish()
            page1_2Fragment::class.java.name -> {
                showFirstPage(true)
                scrollToOffset()
            }
            page1_3Fragment::class.java.name -> {
                showPage1_2(true)
                scrollToOffset()
            }
            page1_4Fragment::class.java.name -> {
                showPage1_3(true)
                scrollToOffset()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like back, but the superclass result is still returned for
        // every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val GA_PAGE_LOCATION_DEFAULT_VALUE = "https://www.registration.example/"
        private const val GA_PAGE_REFERRER_DEFAULT_VALUE = "NA"
        private const val SCREEN_SOURCE = "android_reg_redesign"

        /**
         * Shows a tooltip anchored to v with white text on a colorTextPrimary background,
         * dismissed by a touch outside; it needs only the view's context, so it is callable from
         * any page fragment.
         */
        @SuppressLint("ResourceType")
        fun showTooltip(
            text: CharSequence,
            v: View,
            gravity: Int,
        ) {
            ToolTip(v.context)
                .setLayoutResourceId(
                    R.layout.layout_tip_image_text,
                    text,
                    ContextCompat.getColor(v.context, R.color.white),
                ).setGravity(gravity)
                .setBackgroundColor(ContextCompat.getColor(v.context, R.color.colorTextPrimary))
                .setLocationByAttachedView(v)
                .setTouchOutsideDismiss(true, v)
                .setMatchParent(false)
                .setStatusBarColorForPayment(v.context.getString(R.color.grey_7))
                .show()
        }
    }
}
