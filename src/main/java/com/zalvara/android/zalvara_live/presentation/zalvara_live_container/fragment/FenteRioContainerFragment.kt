package com.zalvara.android.zalvara_live.presentation.zalvara_live_container.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.CameraScreenBinding
import app.databinding.OnboardingBaseBinding
import com.android.zalvara.zalvara_live.R
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.scenes.onboarding_video.OnboardingVideoData
import fenterio.viewmodel.FenteRioContract
import listeners.ShaadiLiveEventListener
import onboarding.video.OnboardingSceneCallbacks
import onboarding.video.OnboardingVideoScene
import playback.VideoPlaybackHandler

/**
 * The live event's screen before the call: the event's onboarding video in "onbarding_video_data" first, if any,
 * then ready to join the event in "event_id"; joining opens its call.
 */
class FenteRioContainerFragment : Fragment(), OnboardingSceneCallbacks {

    private lateinit var binding: CameraScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zalvara_live_container, container, false)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val videos = requireArguments().getSerializable("onbarding_video_data") as? List<OnboardingVideoData>
        if (videos.isNullOrEmpty()) showReadyToJoin()
        else OnboardingVideoScene(videos, VideoPlaybackHandler(requireContext()), this)
            .bind(FenteRioContract.OnboardingState(null), binding.previewContainer)
        return binding.root
    }

    private fun showReadyToJoin() {
        binding.previewContainer.removeAllViews()
        val readyToJoin = DataBindingUtil.inflate<OnboardingBaseBinding>(layoutInflater, R.layout.layout_event_main_content,
            binding.previewContainer, true)
        readyToJoin.btnReady.setOnClickListener {
            (activity as? ShaadiLiveEventListener)?.openEventCall(requireArguments().getInt("event_id").toString())
        }
    }

    override fun onViewDetached() = Unit

    override fun onTimerExpired() = showReadyToJoin()

    override fun onVideoEnded() = showReadyToJoin()

    override fun onSkip() = showReadyToJoin()

    override fun onBackPress() = requireActivity().onBackPressedDispatcher.onBackPressed()

    companion object {
        fun newInstance(args: Bundle) = FenteRioContainerFragment().apply { arguments = args }
    }
}
