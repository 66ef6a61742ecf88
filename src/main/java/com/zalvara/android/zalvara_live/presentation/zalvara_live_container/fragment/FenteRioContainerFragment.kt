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
import listeners.ShaadiLiveEventListener

/** The live event's screen before the call: ready to join the event in "event_id"; joining opens its call. */
class FenteRioContainerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<CameraScreenBinding>(inflater, R.layout.fragment_zalvara_live_container, container, false)
        val readyToJoin = DataBindingUtil.inflate<OnboardingBaseBinding>(inflater, R.layout.layout_event_main_content,
            binding.previewContainer, true)
        readyToJoin.btnReady.setOnClickListener {
            (activity as? ShaadiLiveEventListener)?.openEventCall(requireArguments().getInt("event_id").toString())
        }
        return binding.root
    }

    companion object {
        fun newInstance(args: Bundle) = FenteRioContainerFragment().apply { arguments = args }
    }
}
