package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.justadeveloper96.helpers.arch.Status
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.SwipeMatchesOnboardingFragment
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.ICanChangeBottomSheetState
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.ProgressCallbacks
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import demo.IOnDemoFinishListener
import com.patelshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.SwipeMatchesContainerViewModel
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import javax.inject.Inject
import kotlin.math.abs

/** The stack side of the matches tab: my matches one card at a time; a swipe right connects, a swipe left skips. */
class SwipeMatchesContainerFragment : Fragment(), IOnDemoFinishListener, ICanChangeBottomSheetState {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SwipeMatchesContainerViewModel by viewModels { viewModelFactory }
    private var top: Profile? = null
    private var downX = 0f
    private lateinit var connectedList: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_swipe_matches_container, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val card = view.findViewById<TextView>(R.id.tv_stack_card)
        val empty = view.findViewById<View>(R.id.tv_stack_empty)
        viewModel.getStack().observe(viewLifecycleOwner) { stack ->
            top = stack.firstOrNull()
            card.text = top?.let { getString(R.string.stack_card_name_age, it.basic.displayName, it.basic.age) }
            card.visibility = if (top == null) View.GONE else View.VISIBLE
            empty.visibility = if (top == null) View.VISIBLE else View.GONE
        }
        viewModel.actionResult.observe(viewLifecycleOwner) { answer ->
            if (answer.status == Status.UNSUCCESSFUL)
                Toast.makeText(requireContext(), answer.errorModel?.message ?: getString(R.string.undefined_error), Toast.LENGTH_SHORT).show()
        }
        card.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downX = event.rawX
                MotionEvent.ACTION_UP -> {
                    val dx = event.rawX - downX
                    val profile = top
                    if (profile != null && abs(dx) >= SWIPE_DP * resources.displayMetrics.density)
                        viewModel.onSwiped(profile, dx > 0, EventJourney(ProfileTypeConstants.matches.name))
                }
            }
            true
        }
        connectedList = BottomSheetBehavior.from(view.findViewById(R.id.fl_connected_list))
        connectedList.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = sheet()?.onProgress(newState) ?: Unit
            override fun onSlide(bottomSheet: View, slideOffset: Float) = sheet()?.onRadiusChanged(slideOffset) ?: Unit
        })
        if (savedInstanceState != null) return
        viewModel.load()
        childFragmentManager.beginTransaction().add(R.id.fl_connected_list, StackConnectedListBottomsheet.newInstance()).commit()
        if (!PreferenceUtil.getInstance(requireContext()).getBooleanPreference(ONBOARDING_SHOWN))
            childFragmentManager.beginTransaction().add(R.id.fl_stack_onboarding, SwipeMatchesOnboardingFragment()).commit()
    }

    private fun sheet() = childFragmentManager.findFragmentById(R.id.fl_connected_list) as? ProgressCallbacks

    override fun onShown() {
        connectedList.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onHidden() {
        connectedList.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** The swipe demo ran to its end: it leaves and is not shown again. */
    override fun onDemoFinish() {
        PreferenceUtil.getInstance(requireContext()).setPreference(ONBOARDING_SHOWN, true)
        childFragmentManager.findFragmentById(R.id.fl_stack_onboarding)?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    private companion object {
        const val SWIPE_DP = 100
        const val ONBOARDING_SHOWN = "swipe_matches_onboarding_shown"
    }
}
