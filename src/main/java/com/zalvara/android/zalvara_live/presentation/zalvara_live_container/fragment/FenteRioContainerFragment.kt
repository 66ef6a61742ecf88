package com.zalvara.android.zalvara_live.presentation.zalvara_live_container.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import app.databinding.CameraScreenBinding
import app.databinding.OnboardingBaseBinding
import app.fenterio.FenteRioOnboardingFragmentFactory
import com.android.zalvara.zalvara_live.R
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_onboarding_container.fragment.FenteRioEventOnboardingContainerFragment.Companion.ONBOARDING_DONE
import listeners.ShaadiLiveEventListener

/**
 * The live event's screen before the call: the onboarding step first when the event has onboarding videos
 * ("onbarding_video_data"), then ready to join the event in "event_id"; joining opens its call.
 */
class FenteRioContainerFragment : Fragment() {

    private lateinit var binding: CameraScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zalvara_live_container, container, false)
        @Suppress("DEPRECATION")
        if ((requireArguments().getSerializable("onbarding_video_data") as? List<*>).isNullOrEmpty()) showReadyToJoin()
        else if (savedInstanceState == null) childFragmentManager.commit {
            replace(binding.previewContainer.id, FenteRioOnboardingFragmentFactory().createFragment(arguments))
        }
        childFragmentManager.setFragmentResultListener(ONBOARDING_DONE, this) { _, _ ->
            childFragmentManager.findFragmentById(binding.previewContainer.id)?.let { childFragmentManager.commitNow { remove(it) } }
            showReadyToJoin()
        }
        return binding.root
    }

    private fun showReadyToJoin() {
        val readyToJoin = DataBindingUtil.inflate<OnboardingBaseBinding>(layoutInflater, R.layout.layout_event_main_content,
            binding.previewContainer, true)
        readyToJoin.btnReady.setOnClickListener {
            (activity as? ShaadiLiveEventListener)?.openEventCall(requireArguments().getInt("event_id").toString())
        }
    }

    companion object {
        fun newInstance(args: Bundle) = FenteRioContainerFragment().apply { arguments = args }
    }
}
