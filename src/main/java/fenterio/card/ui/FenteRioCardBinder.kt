/*
 * Builds a match-found profile card in a container and runs its entry sequence. bind inflates the
 * card, pads it for the system bars, fills in profile text and image, and swaps it into the
 * container as a scene. When the head animation ends, the MotionLayout moves to its end state;
 * completing that move fades in the timer and details and then starts the timer view. A
 * CountdownTimer writes the remaining time into a label and, through its other callback, sends the
 * connect action, while the leave button sends a retry action.
 */
package fenterio.card.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import com.android.zalvara.zalvara_live.R
import com.bumptech.glide.Glide
import timer.CountdownTimer
import timer.TimerEventSink
import app.databinding.MatchFoundProfileBinding
import insets.ViewInsetsUtils
import java.util.concurrent.TimeUnit
import liveevent.ProfileAction
import fenterio.viewmodel.FenteRioContract
import liveevent.LiveViewModel

class FenteRioCardBinder(
    private val viewModel: LiveViewModel,
) {
    /**
     * Used only to split a remaining time into minutes and seconds for the label.
     */
    private val eventSink = TimerEventSink()
    /**
     * Holds the timer of the most recently bound card.
     */
    private var timer: CountdownTimer? = null

    fun bind(state: FenteRioContract.State, parent:ViewGroup) {
        val binding = MatchFoundProfileBinding
            .inflate(LayoutInflater.from(parent.context), parent,false)

        val matchFoundRoot = binding.root

        // Keeps the container clear of the status bar and the navigation bar
        ViewInsetsUtils.doOnApplyWindowInsets(matchFoundRoot) { _, windowInsetsCompat, _ ->
            val statusBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only top and bottom are padded; side insets are ignored.
            binding.rootContainer.setPadding(
                0,
                statusBars.top,
                0,
                navigationBars.bottom,
            )
        }

        binding.eventActions.minimizeEvent.visibility = View.GONE
        binding.eventActions.btnLeaveEvent.setOnClickListener(::onMinimizeClick)

        // Local copy for the detach listener: each later bind replaces the timer field, so
        // cancelling through the field would stop a newer card's timer instead of this one's.
        var cardTimer: CountdownTimer? = null

        matchFoundRoot.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {

            }

            override fun onViewDetachedFromWindow(view: View) {
                // Removes itself so the cancel runs once per card.
                binding.root.removeOnAttachStateChangeListener(this)
                cardTimer?.cancel()
            }
        })

        val profile = state.profile
        // The duration is end time minus now in epoch seconds, e.g. endTime 1000 at 940 s gives
        // 60. The first callback sends the connect action; the second rewrites the label for each
        // remaining value.
        timer = CountdownTimer(state.timer.endTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), {
            viewModel.onAction(ProfileAction.ConnectAction(profile, state.timer))
        }, { remaining ->
            val minutes = eventSink.minutesOf(remaining)
            val seconds = eventSink.secondsOf(remaining)
            binding.connectingTimer.text =
                buildString {
                    append("Connecting in ")
                    // Two-digit zero padding: 1 minute 5 seconds reads 01:05.
                    append("${"$minutes".padStart(2, '0')}:${"$seconds".padStart(2, '0')}")
                }
        })
        cardTimer = timer

        binding.caste.text = profile.caste
        binding.city.text = profile.city
        binding.occupation.text = profile.occupation
        // A null height leaves a trailing separator, as in "25 yrs, ".
        binding.ageHeight.text = "${profile.age} yrs, ${profile.height ?: ""}"
        binding.fullName.text = profile.fullName

        binding.root.context?.run {
            Glide.with(this)
                .load(profile.imagePath)
                .placeholder(
                    if (profile.gender == "male") {
                        R.drawable.ic_male_round_placeholder_56dp
                    } else {
                        R.drawable.ic_female_round_placeholder_56dp
                    }
                )
                .circleCrop()
                .into(binding.profileImage)
        }

        // Entering the scene clears the container and adds this card, so a card bound earlier into
        // the same container is detached and cancels its own timer.
        val matchFoundScene = Scene(
            parent,
            binding.root
        )

        matchFoundScene.enter()

        val profileHeadAnim = AnimationUtils.loadAnimation(
            binding.root.context,
            R.anim.scale_up_profile_head
        )

        profileHeadAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.rootContainer.transitionToState(R.id.end)
                binding.rootContainer.addTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(motionLayout: MotionLayout?, i: Int, i2: Int) {
                    }

                    override fun onTransitionChange(
                        motionLayout: MotionLayout?,
                        i: Int,
                        i2: Int,
                        v: Float
                    ) {
                    }

                    override fun onTransitionCompleted(motionLayout: MotionLayout?, i: Int) {
                        // Completion at any other constraint set is ignored.
                        if (i == R.id.end) {
                            val alphaAnimator = AnimatorSet().apply {
                                playTogether(
                                    fadeIn(binding.timerView),
                                    fadeIn(binding.cardDetails),
                                )
                            }
                            alphaAnimator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animator: Animator) {

                                }

                                override fun onAnimationEnd(animator: Animator) {
                                    val currentTime = System.currentTimeMillis()
                                    val seconds = TimeUnit.MILLISECONDS.toSeconds(currentTime)
                                    // Recomputed because the animations used time since bind:
                                    // endTime 1000 at 1003 s gives -3, so the timer view stays
                                    // idle, while 0 still starts it.
                                    val remaining = state.timer.endTime - seconds
                                    if (remaining >= 0) {
                                        binding.timerView.startTimer(remaining)
                                    }
                                }

                                override fun onAnimationCancel(animator: Animator) {

                                }

                                override fun onAnimationRepeat(animator: Animator) {

                                }
                            })
                            alphaAnimator.start()
                        }
                    }

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?,
                        i: Int,
                        b: Boolean,
                        v: Float
                    ) {
                    }
                })
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        binding.profileImage.startAnimation(profileHeadAnim)
    }

    private fun onMinimizeClick(view: View) {
        // The clicked view is ignored; every click sends the same retry action.
        viewModel.onAction(ProfileAction.RetryAction)
    }

    /**
     * Both views play together with this timing, so they become opaque between 500 and 800 ms
     * after the set starts.
     */
    private fun fadeIn(view:View) = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
        startDelay = 500
        duration = 300
    }

}
