/*
 * Plays one video: onCreateView prepares and starts the player when the "videoURL" argument is
 * present, and onDestroyView releases it, so the player lives only as long as the view.
 */
package com.zalvara.android.zalvara_live.presentation.video_playback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.PlayerLayerBinding
import com.android.zalvara.zalvara_live.R
import playback.VideoPlaybackHandler

/** Plays the video in "videoURL" at once, if there is one. */
class ZalvaraVideoPlaybackFragment : Fragment() {

    /**
     * Lazy, so requireContext runs only once the fragment is attached, at first use in
     * onCreateView.
     */
    private val videoPlaybackHandler by lazy { VideoPlaybackHandler(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PlayerLayerBinding>(inflater, R.layout.fragment_zalvara_video_playback, container, false)
        // newInstance may store a null URL; the layout is then shown with no player attached.
        requireArguments().getString("videoURL")?.let { url ->
            videoPlaybackHandler.setSource(url)
            binding.exoPlayer.player = videoPlaybackHandler.acquirePlayer().apply {
                prepare()
                playWhenReady = true
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoPlaybackHandler.releasePlayer()
    }

    companion object {
        fun newInstance(videoUrl: String?) = ZalvaraVideoPlaybackFragment().apply { arguments = bundleOf("videoURL" to videoUrl) }
    }
}
