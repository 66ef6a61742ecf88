/*
 * Drives the pre-call event screen from LiveViewModel: states swap what the preview container
 * shows and are mirrored into the shared ribbon state, while one-off effects close the screen or
 * confirm leaving. Injection must come before the view model is built, and a search for the event
 * starts whenever the view is created.
 */
package com.zalvara.android.zalvara_live.presentation.zalvara_live_container.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.ViewModelProvider
import app.databinding.CameraScreenBinding
import app.databinding.OnboardingBaseBinding
import app.di3.InjectorHolder
import app.fenririx.SearchingMatchPanel
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_cancel_confirm_bottomsheet.fragment.FenteRioCancelParticipationConfirmationBottomSheetFragment
import app.fenterio.FenteRioOnboardingFragmentFactory
import com.android.zalvara.zalvara_live.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.zalvara_live.presentation.zalvara_live_ribbon.FenteRioRibbonState
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_onboarding_container.fragment.FenteRioEventOnboardingContainerFragment.Companion.ONBOARDING_DONE
import listeners.ShaadiLiveEventListener
import liveevent.LiveContract
import androidx.lifecycle.lifecycleScope
import fenterio.card.ui.FenteRioCardBinder
import fenterio.viewmodel.FenteRioContract
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.repository.ProfileRepository
import com.zalvara.android.data.preference.memberLogin
import liveevent.LiveEffect
import liveevent.LiveViewModel
import liveevent.ProfileAction

/**
 * The live event's screen before the call: the onboarding step first when the event has onboarding videos
 * ("onbarding_video_data"), then connected to the event in "event_id"; ready searches for a match (the searching
 * panel), a match joins its call.
 */
class FenteRioContainerFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var profileRepository: ProfileRepository
    private lateinit var binding: CameraScreenBinding
    private lateinit var viewModel: LiveViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before the next line reads viewModelFactory.
        InjectorHolder.injector.inject(this)
        // The fragment owns the view model, so it survives view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[LiveViewModel::class.java]
        // getInt yields 0 for a missing argument, which gives an event id of "0".
        val eventId = requireArguments().getInt("event_id").toString()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zalvara_live_container, container, false)
        // No videos (missing, not a list, or empty) shows the ready button; a first creation with
        // videos adds onboarding; after recreation the restored onboarding child stays, or the
        // ready button returns if onboarding was already removed.
        @Suppress("DEPRECATION")
        if ((requireArguments().getSerializable("onbarding_video_data") as? List<*>).isNullOrEmpty()) showReadyToJoin()
        else if (savedInstanceState == null) childFragmentManager.commit {
            replace(binding.previewContainer.id, FenteRioOnboardingFragmentFactory().createFragment(arguments))
        }
        else if (childFragmentManager.findFragmentById(binding.previewContainer.id) == null) showReadyToJoin()
        // Registered again for each view; when onboarding reports ONBOARDING_DONE, commitNow
        // removes it before the ready layout is inflated into the same container.
        childFragmentManager.setFragmentResultListener(ONBOARDING_DONE, this) { _, _ ->
            childFragmentManager.findFragmentById(binding.previewContainer.id)?.let { childFragmentManager.commitNow { remove(it) } }
            showReadyToJoin()
        }
        val searchingPanel = SearchingMatchPanel(viewModel)
        // Tied to the view lifecycle, so no callback reaches binding after the view is gone; every
        // state also updates the ribbon with this activity's intent.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            FenteRioRibbonState.update(state, requireActivity().intent)
            // Joining needs the host activity to implement ShaadiLiveEventListener; otherwise
            // nothing happens.
            when (state) {
                is LiveContract.SearchingState -> searchingPanel.showState(state, binding.previewContainer)
                is LiveContract.Matched -> showMatch(state)
                is LiveContract.Joining -> (activity as? ShaadiLiveEventListener)?.openEventCall(eventId)
                is LiveContract.Ended -> requireActivity().finish()
                else -> Unit
            }
        }
        viewModel.event.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                LiveEffect.NavigateBack -> requireActivity().finish()
                // The sheet's confirm action sends LeaveConfirm back to the view model.
                LiveEffect.ShowLeaveConfirm -> FenteRioCancelParticipationConfirmationBottomSheetFragment()
                    .apply { confirmAction = { viewModel.onAction(ProfileAction.LeaveConfirm) } }.show(childFragmentManager, null)
                else -> Unit
            }
        }
        // Starts the search on each view creation, with the event id and the getAbcToken value.
        viewModel.onAction(ProfileAction.Search(eventId, AppPreferenceHelper.getInstance(requireContext()).getAbcToken()))
        return binding.root
    }

    /** The matched member's card, which connects to the call when its countdown runs out; without their profile, the call at once. */
    private fun showMatch(match: LiveContract.Matched) = lifecycleScope.launch {
        // The coroutine runs in the fragment's lifecycleScope and is cancelled along with the
        // fragment.
        val memberLogin = AppPreferenceHelper.getInstance(requireContext()).memberLogin
        // The profile is fetched on the IO dispatcher; the rest resumes on the main thread to bind
        // views.
        val profile = withContext(Dispatchers.IO) { profileRepository.getCompleteProfile(memberLogin, match.name).data }
        // return@launch sends Join and ends the coroutine before any card is built.
        if (profile == null) return@launch viewModel.onAction(ProfileAction.Join(match.name, match.id))
        val matched = FenteRioContract.MatchedProfile(profile.id, profile.basic.displayName, profile.basic.age, profile.briefInfo.height,
            profile.briefInfo.caste, profile.briefInfo.profession, profile.briefInfo.location,
            profile.photoDetails.displayPicture?.mediumImage, profile.basic.gender)
        // An absolute end in epoch seconds, truncated; e.g. a current time of 5,900 ms gives 5 s,
        // so the timer ends at 15.
        val endTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + CONNECT_SECONDS
        FenteRioCardBinder(viewModel).bind(FenteRioContract.State(matched, FenteRioContract.ConnectTimer(match.id, endTime)),
            binding.previewContainer)
    }

    /**
     * attachToRoot true adds the layout to the container; each tap sends ReadyToJoin, Connect,
     * then FindMatchRetry.
     */
    private fun showReadyToJoin() {
        val readyToJoin = DataBindingUtil.inflate<OnboardingBaseBinding>(layoutInflater, R.layout.layout_event_main_content,
            binding.previewContainer, true)
        readyToJoin.btnReady.setOnClickListener {
            viewModel.onAction(ProfileAction.ReadyToJoin)
            viewModel.onAction(ProfileAction.Connect)
            viewModel.onAction(ProfileAction.FindMatchRetry)
        }
    }

    companion object {
        /**
         * Seconds between showing a match card and its connect timer ending.
         */
        private const val CONNECT_SECONDS = 10L

        fun newInstance(args: Bundle) = FenteRioContainerFragment().apply { arguments = args }
    }
}
