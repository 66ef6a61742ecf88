package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.SwipeMatchesContainerViewModel
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import javax.inject.Inject
import kotlin.math.abs

/** The stack side of the matches tab: my matches one card at a time; a swipe right connects, a swipe left skips. */
class SwipeMatchesContainerFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SwipeMatchesContainerViewModel by viewModels { viewModelFactory }
    private var top: Profile? = null
    private var downX = 0f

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
        if (savedInstanceState == null) viewModel.load()
    }

    private companion object {
        const val SWIPE_DP = 100
    }
}
