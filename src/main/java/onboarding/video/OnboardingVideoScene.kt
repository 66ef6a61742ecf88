/*
 * Shows an onboarding video scene. The first bind inflates the layout, enters it as a transition
 * scene and wires the first video to a player taken from the playback handler. Later binds only
 * refresh click handlers, insets and the countdown. Player state changes drive the progress bar,
 * the play/pause icon and the controls timeout. The end of playback, the timer, the skip and back
 * buttons and the view's detachment are reported through the callbacks, and detaching the root
 * also releases the timer and player and drops the binding, so the next bind starts over.
 */
package onboarding.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import com.bumptech.glide.Glide
import com.android.zalvara.zalvara_live.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.scenes.onboarding_video.OnboardingVideoData
import app.databinding.FenteRioOnboardingVideoBinding
import android.graphics.Rect
import insets.ViewInsetsUtils
import fenterio.viewmodel.FenteRioContract
import playback.VideoPlaybackHandler
import timer.CountdownTimer
import timer.TimerEventSink

class OnboardingVideoScene(
    private val onboardingVideos: List<OnboardingVideoData>,
    private val videoPlaybackHandler: VideoPlaybackHandler,
    private val onboardingSceneCallbacks: OnboardingSceneCallbacks
) {
    /**
     * Holds the player's playWhenReady value from before the latest mute-button tap; it is read
     * when playback becomes ready to choose the controls timeout, and it is reset to false
     * whenever a player is acquired or detached.
     */
    private var playWhenReady = false

    private var binding: FenteRioOnboardingVideoBinding? = null
    private var countDownTimer: CountdownTimer? = null
    private val timeFormatter = TimerEventSink()

    fun bind(state: FenteRioContract.OnboardingState, container: ViewGroup) {
        // Only the first bind after construction or release inflates the layout and creates the
        // player; the firstBind checks below also keep the visibility and detach listeners from
        // being added twice.
        val firstBind = binding == null
        if (firstBind) {
            binding = FenteRioOnboardingVideoBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            bindVideo(binding!!)
            val scene = Scene(container, binding!!.root)
            scene.enter()
        }

        binding?.let { binding ->
            ViewInsetsUtils.doOnApplyWindowInsets(binding.root, InsetsListener(binding)::applyInsets)
            if (firstBind) {
                // The mute button and loading overlay follow the controls' visibility, so they
                // appear and hide together.
                binding.playerControls.addVisibilityListener { visibility ->
                    binding.muteButton.visibility = visibility
                    binding.loadingOverlay.visibility = visibility
                }
            }
            binding.videoContainer.setOnClickListener { view ->
                if (!binding.playerControls.isVisible || binding.playerView.player?.isPlaying != true) {
                    binding.playerControls.show()
                } else {
                    binding.playerControls.hide()
                }
            }
            binding.layoutOnboardingTimer.backButton.setOnClickListener { onboardingSceneCallbacks.onBackPress() }
            binding.layoutOnboardingTimer.exitButton.setOnClickListener { onboardingSceneCallbacks.onSkip() }

            val timeOut = state.timeout

            // With no timeout, the timer container keeps its layout visibility and any existing
            // timer is left alone. Otherwise a previous timer is cancelled before being replaced,
            // so each bind with a timeout builds a fresh timer of that length.
            timeOut?.let {
                binding.layoutOnboardingTimer.timerContainer.visibility = View.VISIBLE
                countDownTimer?.cancel()
                countDownTimer = CountdownTimer(
                    timeOut.toLong(),
                    { onboardingSceneCallbacks.onTimerExpired() },
                    TimerTextUpdater(binding)::updateTimerText
                )
            }

            // The listener removes itself before notifying and releasing, so a single detach
            // triggers a single release.
            if (firstBind) binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) {
                    binding.root.removeOnAttachStateChangeListener(this)
                    onboardingSceneCallbacks.onViewDetached()
                    release()
                }
            })
        }
    }

    fun release() {
        countDownTimer?.cancel()
        // Runs before the binding is cleared because detachPlayer uses the binding to unhook the
        // view.
        detachPlayer()
        binding = null
    }

    fun detachPlayer() {
        // The view drops its player reference before the handler releases the player.
        binding?.playerView?.player = null
        videoPlaybackHandler.releasePlayer()
        playWhenReady = false
    }

    private fun bindVideo(binding: FenteRioOnboardingVideoBinding) {
        // Only the first entry is used; with an empty list no thumbnail or player is set up.
        onboardingVideos.getOrNull(0)?.let { onboardingVideo ->
            Glide.with(binding.root.context)
                .load(onboardingVideo.thumbnailUrl)
                .into(binding.thumbnailImage)

            videoPlaybackHandler.setSource(onboardingVideo.videoUrl)
            videoPlaybackHandler.acquirePlayer().run {
                // Prepared but not started: playback begins only when a mute-button tap flips
                // playWhenReady.
                prepare()
                binding.playerView.player = this
                binding.playerControls.player = binding.playerView.player
                playWhenReady = false
                attachListeners(binding)
            }
        }
    }

    private fun ExoPlayer.attachListeners(binding: FenteRioOnboardingVideoBinding) {
        binding.muteButton.setOnClickListener { togglePlayback(this, binding) }
        addListener(PlayerStateListener(binding))
    }

    private inner class PlayerStateListener(private val binding: FenteRioOnboardingVideoBinding) : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                Player.STATE_READY -> {
                    binding.progressBar.visibility = View.GONE
                    if (playWhenReady) {
                        // The field holds the value from before the tap, so right after tapping
                        // play it is false and the controls hide after 2000 ms.
                        setControlsTimeout(this@OnboardingVideoScene.playWhenReady)
                        binding.muteButton.setImageResource(R.drawable.exo_controls_pause)
                    } else {
                        // While paused, the controls stay on screen with no timeout.
                        setControlsTimeout(true)
                        binding.muteButton.setImageResource(R.drawable.exo_controls_play)
                    }
                }
                Player.STATE_ENDED -> {
                    binding.muteButton.visibility = View.INVISIBLE
                    onboardingSceneCallbacks.onVideoEnded()
                }
            }
        }
    }

    // A timeout of 0 keeps the controls on screen until they are hidden explicitly.
    private fun setControlsTimeout(scene: Boolean) {
        // Passing false gives a 2000 ms auto-hide.
        binding?.playerControls?.showTimeoutMs = if (scene) 0 else 2000
    }

    private fun togglePlayback(player: ExoPlayer, binding: FenteRioOnboardingVideoBinding) {
        // Taps while buffering, idle or ended are ignored.
        if (player.playbackState != Player.STATE_READY) {
            return
        }

        playWhenReady = player.playWhenReady
        if (player.playWhenReady) {
            player.playWhenReady = false
        } else {
            // The thumbnail is hidden on the first play and is never shown again by this code.
            binding.thumbnailImage.visibility = View.GONE
            player.playWhenReady = true
        }
    }

    private class InsetsListener(private val binding: FenteRioOnboardingVideoBinding) {
        fun applyInsets(view: View, insets: WindowInsetsCompat, initialState: Rect) {
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Padding is replaced rather than added, so repeated inset passes don't stack;
            // initialState is not used.
            binding.videoContainer.setPadding(0, topInset, 0, bottomInset)
        }
    }

    private inner class TimerTextUpdater(private val binding: FenteRioOnboardingVideoBinding) {
        fun updateTimerText(time: Long) {
            // The timer's time value is formatted by the shared formatter before it is shown.
            binding.layoutOnboardingTimer.countdownText.text = timeFormatter.format(time)
        }
    }
}
