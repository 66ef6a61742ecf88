package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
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
import com.zalvara.android.ui.inbox.stack.custom.GlideApp
import com.zalvara.android.ui.inbox.stack.custom.GlideRequests
import com.shaaditech.helpers.fragment.BaseFragment
import com.shaaditech.helpers.view.connector.FlowVMConnector
import viewstate.EventStateListener
import databinding.FragmentSwipeMatchesOnboardingBinding
import app.di3.InjectorHolder
import demo.IOnDemoFinishListener
import javax.inject.Inject
import m3.c_2
import n3.b_2
import rc0.d_2

/**
 * Renders the swipe onboarding. States fill the avatars; events run the coach animation or end the
 * demo.
 */
class SwipeMatchesOnboardingFragment : BaseFragment<FragmentSwipeMatchesOnboardingBinding>(), EventStateListener<OnboardingState, OnboardingEvent> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read on first access, so injection in onCreate must happen before the view
     * model is touched.
     */
    val viewModel: SwipeMatchesOnboardingViewModel by viewModels { viewModelFactory }
    /**
     * Lazy because binding.root exists only once the view is created.
     */
    private val glideRequests: GlideRequests by lazy { GlideApp.with(binding.root.context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun getLayoutId(): Int = R.layout.fragment_swipe_matches_onboarding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action buttons stay disabled for the whole onboarding. Nothing in this class
        // re-enables them.
        disableActionButtons()
        // Connect first, so the state and events that follow Started are collected.
        observeViewModel()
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
                // Loaded must hold at least two cards, or indexing throws. Card 0 fills the main
                // card and card 1 the background.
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
        FlowVMConnector(this, viewModel).connect(lifecycleScope, FlowVMConnector.LaunchWhen.CREATED)
    }

    private fun animateCoach() {
        // hideCoachViews runs as the first step's callback. AnimationFinished is dispatched only
        // from the final callback, after the whole sequence.
        p7.d_2.h(binding.layoutCardMain.root)
            .r(15F).d().A(50F).d().B(10F)
            .k(a1.b_2())
            .n { this.hideCoachViews() }
            .e(1000)
            .b(binding.layoutCardMain.coachRight.indicator)
            .f()
            .k(a1.c_2())
            .p(1)
            .q(2)
            .x(500)
            .y(binding.layoutCardMain.root)
            .r(-15F).d().A(-50F).d().B(-10F)
            .k(a1.b_2())
            .b(binding.layoutCardMain.coachLeft.indicator)
            .f()
            .k(a1.c_2())
            .e(1000)
            .p(1)
            .q(2)
            .y(binding.layoutCardMain.root)
            .x(100)
            .s(1.08F).e(500).k(DecelerateInterpolator())
            .b(binding.layoutCardMain.coachCenter.indicator)
            .f()
            .k(a1.c_2())
            .y(binding.layoutCardMain.root)
            .s(1F).e(500)
            .n { dispatchAnimationFinished() }
            .w()
    }


    private fun hideCoachViews() {
        // A NullPointerException while reaching the coach views is swallowed, so the animation
        // callback cannot crash the screen.
        try {
            binding.layoutCardMain.coachRight.indicator.alpha = 0F
            binding.layoutCardMain.overlay.alpha = 0F
        } catch (e: NullPointerException) {

        }
    }

    private fun loadAvatar(card: OnboardingCard, view: ImageView) {
        // A card without matchItem leaves the view untouched.
        card.matchItem?.let {
            glideRequests
                .asBitmap()
                .load(it.imageUrl())
                .into(object : c_2<Bitmap>() {
                    // Clearing does nothing, so the last bitmap stays on the view.
                    override fun e(placeholder: Drawable?) {}


                    override fun c(resource: Bitmap, transition: b_2<in Bitmap>?) {
                        d_2.b(view.context).b(resource).b(view)
                    }
                })
        }
    }

    private fun dispatchAnimationFinished() {
        viewModel.dispatch(RelationshipTipHelper.AnimationFinished)
    }

    private fun finishOnboarding() {
        (parentFragment as? IOnDemoFinishListener)?.onDemoFinish()
    }
}
