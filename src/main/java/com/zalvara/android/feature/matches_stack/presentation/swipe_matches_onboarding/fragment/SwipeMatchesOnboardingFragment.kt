/*
 * Runs a scripted swipe demo on a matches card, driven by view model states and one-shot events
 * that this fragment receives as the FlowVMConnector listener. On view creation it disables the
 * action buttons, starts collecting, and dispatches Started. A Loaded state then fills the front
 * and background avatars with blurred photos. An AnimateCoach event plays the coach animation,
 * whose end sends AnimationFinished back to the view model. A FinishOnboarding event tells the
 * parent fragment the demo is over. Injection in onCreate must come before any viewModel access,
 * because the factory is lateinit.
 */
package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.patelshaadi.android.R
import onboarding.AnimateCoach
import onboarding.FinishOnboarding
import onboarding.OnboardingCard
import onboarding.OnboardingEvent
import onboarding.OnboardingState
import onboarding.RelationshipTipHelper
import onboarding.SwipeMatchesOnboardingViewModel
import blur.BlurTransforms
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.shaaditech.helpers.fragment.BaseFragment
import com.shaaditech.helpers.view.connector.FlowVMConnector
import eventstate.EventStateListener
import databinding.FragmentSwipeMatchesOnboardingBinding
import app.di3.InjectorHolder
import demo.IOnDemoFinishListener
import javax.inject.Inject
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

class SwipeMatchesOnboardingFragment : BaseFragment<FragmentSwipeMatchesOnboardingBinding>(), EventStateListener<OnboardingState, OnboardingEvent> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access through the injected factory; that first access happens in
     * onViewCreated, after onCreate has injected the factory.
     */
    val viewModel: SwipeMatchesOnboardingViewModel by viewModels { viewModelFactory }
    /**
     * Lazy, so binding.root is read only on the first avatar load, when the view exists; later
     * loads reuse the same cached request manager.
     */
    private val glideRequests: RequestManager by lazy { Glide.with(binding.root.context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun getLayoutId(): Int = R.layout.fragment_swipe_matches_onboarding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing in this class enables them again, so the three action buttons stay inert for the
        // whole demo.
        disableActionButtons()
        observeViewModel()
        // Sent after the connector is attached, so states and events the view model produces in
        // response reach onState and onEvent.
        viewModel.dispatch(RelationshipTipHelper.Started)
    }

    override fun onEvent(event: OnboardingEvent) {
        when (event) {
            FinishOnboarding -> finishOnboarding()
            AnimateCoach -> animateCoach()
        }
    }

    override fun onState(state: OnboardingState) {
        when (state) {
            is OnboardingState.Loaded -> {
                // Expects at least two cards: the first goes on the front card and the second on
                // the background image, and a shorter list would throw.
                loadAvatar(state.cards[0], binding.layoutCardMain.imgAvatar)
                loadAvatar(state.cards[1], binding.imgBackgroundAvatar)
            }
        }
    }

    private fun disableActionButtons() {
        binding.layoutActions.apply {
            btnDecline.isEnabled = false
            btnShortlist.isEnabled = false
            btnConnect.isEnabled = false
        }
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun observeViewModel() {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed even
        // if the fragment itself lives on.
        FlowVMConnector(this, viewModel).connect(viewLifecycleOwner.lifecycleScope, FlowVMConnector.LaunchWhen.CREATED)
    }

    private fun animateCoach() {
        val card = binding.layoutCardMain.root
        // The full sequence lasts 7100 ms: right swing 2000 (1000 out, 1000 back), left 500 delay
        // plus 2000, grow 100 delay plus 2000 (the fade outlasts the 500 ms scale), then shrink
        // 500.
        val right = swing(card, binding.layoutCardMain.coachRight.indicator, 1F)
        right.addListener(object : AnimatorListenerAdapter() {
            // Zeroes the right indicator and overlay alpha the moment the first swing begins.
            override fun onAnimationStart(animation: Animator) = hideCoachViews()
        })
        val left = swing(card, binding.layoutCardMain.coachLeft.indicator, -1F).apply { startDelay = 500 }
        val grow = AnimatorSet().apply {
            // Scales the card to 108% over 500 ms while the centre coach mark fades in and back
            // out.
            playTogether(ObjectAnimator.ofPropertyValuesHolder(card, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.08F),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.08F)).setDuration(500).apply { interpolator = DecelerateInterpolator() },
                fadeInAndOut(binding.layoutCardMain.coachCenter.indicator))
            startDelay = 100
        }
        // Gives no start value, so the card scales from wherever grow left it back to normal size.
        val shrink = ObjectAnimator.ofPropertyValuesHolder(card, PropertyValuesHolder.ofFloat(View.SCALE_X, 1F),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F)).setDuration(500)
        AnimatorSet().apply {
            playSequentially(right, left, grow, shrink)
            addListener(object : AnimatorListenerAdapter() {
                // Fires only after shrink ends, so the view model learns that the whole sequence
                // is done.
                override fun onAnimationEnd(animation: Animator) = dispatchAnimationFinished()
            })
        }.start()
    }

    /** The card tilts and slides to one side with that side's coach mark showing, and back. */
    private fun swing(card: View, indicator: View, side: Float) = AnimatorSet().apply {
        // Each target is multiplied by side: 1 gives 15 degrees, 50 px right and 10 px down, and
        // -1 mirrors this to -15, -50 and -10; one reverse repeat returns the card to its start.
        playTogether(ObjectAnimator.ofPropertyValuesHolder(card, PropertyValuesHolder.ofFloat(View.ROTATION, 15F * side),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 50F * side), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 10F * side))
            .setDuration(1000).apply { interpolator = FastOutSlowInInterpolator(); repeatCount = 1; repeatMode = ValueAnimator.REVERSE },
            fadeInAndOut(indicator))
    }

    /**
     * Goes from 0 to 1 in 1000 ms, and one reverse repeat takes it back to 0, so the indicator is
     * fully visible only at the midpoint.
     */
    private fun fadeInAndOut(indicator: View) = ObjectAnimator.ofFloat(indicator, View.ALPHA, 0F, 1F).setDuration(1000).apply {
        interpolator = LinearOutSlowInInterpolator(); repeatCount = 1; repeatMode = ValueAnimator.REVERSE
    }


    private fun hideCoachViews() {
        try {
            binding.layoutCardMain.coachRight.indicator.alpha = 0F
            binding.layoutCardMain.overlay.alpha = 0F
        } catch (e: NullPointerException) {

        }
    }

    private fun loadAvatar(card: OnboardingCard, view: ImageView) {
        // A card without a matchItem leaves the view untouched.
        card.matchItem?.let {
            BlurTransforms.applyBlurRequest(glideRequests.load(it.photoDetails.displayPicture?.semiLargeImage), view.context, true, 1F).into(view)
        }
    }

    private fun dispatchAnimationFinished() {
        viewModel.dispatch(RelationshipTipHelper.AnimationFinished)
    }

    /**
     * Does nothing unless the parent fragment implements IOnDemoFinishListener.
     */
    private fun finishOnboarding() {
        (parentFragment as? IOnDemoFinishListener)?.onDemoFinish()
    }
}
