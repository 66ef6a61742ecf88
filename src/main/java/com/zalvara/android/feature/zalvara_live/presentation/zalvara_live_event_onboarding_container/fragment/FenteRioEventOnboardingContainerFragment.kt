/*
 * Runs the onboarding video scene inside a fragment and serves as the scene's callbacks. It reads
 * a video list from its arguments and binds the scene to the inflated root. Timer expiry, video
 * end and skip all post the same empty result to the parent fragment manager, while back is handed
 * to the activity's back dispatcher.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_onboarding_container.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.zalvara.zalvara_live.R
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.scenes.onboarding_video.OnboardingVideoData
import fenterio.viewmodel.FenteRioContract
import onboarding.video.OnboardingSceneCallbacks
import onboarding.video.OnboardingVideoScene
import playback.VideoPlaybackHandler

/**
 * The live event's onboarding step: plays the first video in "onbarding_video_data"; skipping it, its end or its
 * time running out give its parent the [ONBOARDING_DONE] result, back leaves the event.
 */
class FenteRioEventOnboardingContainerFragment : Fragment(), OnboardingSceneCallbacks {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_zalvara_live_event_onboarding_container, container, false) as ViewGroup
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val videos = arguments?.getSerializable("onbarding_video_data") as? List<OnboardingVideoData>
        OnboardingVideoScene(videos.orEmpty(), VideoPlaybackHandler(requireContext()), this)
            .bind(FenteRioContract.OnboardingState(null), root)
        return root
    }

    override fun onViewDetached() = Unit

    override fun onTimerExpired() = done()

    override fun onVideoEnded() = done()

    override fun onSkip() = done()

    override fun onBackPress() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Listeners registered for ONBOARDING_DONE on the parent manager receive Bundle.EMPTY; with no
     * listener yet, the manager keeps the latest result until one registers.
     */
    private fun done() = parentFragmentManager.setFragmentResult(ONBOARDING_DONE, Bundle.EMPTY)

    companion object {
        const val ONBOARDING_DONE = "onboarding_done"

        // A null bundle leaves no arguments, so the scene gets an empty video list.
        fun createFragment(bundle: Bundle?) = FenteRioEventOnboardingContainerFragment().apply { arguments = bundle }
    }
}
