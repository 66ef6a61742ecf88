/*
 * Shows a waiting-for-a-match panel, plays a reveal animation, then counts down toward the state's
 * timeout. The first showState call inflates the panel and enters it as a scene. After the reveal
 * chain finishes, it starts both the timer view and a CountdownTimer. When that countdown ends,
 * showState calls itself in extension mode, which reuses the stored binding, swaps in apology
 * texts and restarts the countdown five minutes from that moment. Detaching the panel cancels the
 * timer and clears the binding, which ends the cycle.
 */
package app.fenririx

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
import app.databinding.WaitTimeExtendedBinding
import com.android.zalvara.zalvara_live.R
import insets.ViewInsetsUtils
import liveevent.ProfileAction
import liveevent.LiveContract.SearchingState
import liveevent.LiveViewModel
import java.util.concurrent.TimeUnit
import timer.CountdownTimer
import timer.TimerEventSink

class SearchingMatchPanel(private val viewModel: LiveViewModel) {

    /**
     * Each extension is 5 minutes, that is 300,000 ms, added to the current time when a countdown
     * completes.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(5)
    private val stateCache = TimerEventSink()
    /**
     * At most one countdown is held, because startCountdown cancels the previous one before
     * replacing it and detach cancels it.
     */
    private var countdownTimer: CountdownTimer? = null

    /**
     * Binding of the panel on screen, read by extension mode; it is null before the first show and
     * after the panel is detached.
     */
    private var binding : WaitTimeExtendedBinding? = null

    /**
     * With countDownComplete false a new panel is built and shown; with true only the existing
     * panel is updated and nothing is inflated.
     */
    fun showState(state: SearchingState, parent: ViewGroup, countDownComplete : Boolean = false) {
        if(!countDownComplete){
            // attachToRoot is false because Scene.enter below places the root into parent itself.
            val searchingPanelBinding = WaitTimeExtendedBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            ViewInsetsUtils.doOnApplyWindowInsets(
                searchingPanelBinding.root
            ) { _, windowInsetsCompat, _ ->
                val statusBarInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationBarInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Padding the motion root by the status bar top and the navigation bar bottom
                // keeps the content clear of the system bars.
                searchingPanelBinding.motionRoot.setPadding(0, statusBarInsets.top,0, navigationBarInsets.bottom)
            }

            searchingPanelBinding.eventActionsTopBar.minimizeEvent.setOnClickListener { onFirstButtonClick(it) }
            searchingPanelBinding.eventActionsTopBar.btnLeaveEvent.setOnClickListener { onSecondButtonClick(it) }

            searchingPanelBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {}

                // Cancelling the countdown here stops its completion from re-showing the panel,
                // and nulling binding makes any later extension call do nothing.
                override fun onViewDetachedFromWindow(view: View) {
                    // Remove the listener
                    searchingPanelBinding.root.removeOnAttachStateChangeListener(this)
                    // Clean up resources
                    countdownTimer?.cancel()
                    binding = null
                }
            })
            // Set profile image based on gender
            if (state.gender.equals("female", ignoreCase = true)) {
                searchingPanelBinding.profileImage.setBackgroundResource(R.drawable.ic_male_round_placeholder_56dp)
            } else {
                searchingPanelBinding.profileImage.setBackgroundResource(R.drawable.ic_female_round_placeholder_56dp)
            }


            // Entering the scene replaces parent's current children with this panel's root.
            Scene(parent, searchingPanelBinding.root)
                .enter()

            startRevealAnimation(searchingPanelBinding){
                // Both times are whole seconds, so with a timeout 90 s ahead of now the timer view
                // starts at 90.
                val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val targetTime = TimeUnit.MILLISECONDS.toSeconds(state.timeout)

                searchingPanelBinding.timerView.startTimer(targetTime - currentTime)

                // When the countdown ends, show the panel again with an extended end time
                startCountdown(searchingPanelBinding, targetTime) {
                    showState(state.copy(timeout = System.currentTimeMillis() + timeoutMillis), parent, true)
                }
            }

            this.binding = searchingPanelBinding
        } else {
            // If the panel was detached, binding is null and the extension is skipped.
            binding?.let{
                it.primaryText.setText(R.string.zalvara_live_extremely_sorry_finding_match)
                it.secondaryText.setText(R.string.zalvara_live_wait_bit_longer_finding_match)
                val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val targetTime = TimeUnit.MILLISECONDS.toSeconds(state.timeout)

                it.timerView.startTimer(targetTime - currentTime)

                startCountdown(it, targetTime) {
                    showState(state.copy(timeout = System.currentTimeMillis() + timeoutMillis), parent, true)
                }
            }
        }
    }

    /**
     * Each fade waits 500 ms and then runs for 300 ms, so the views reach full opacity 800 ms
     * after the set starts.
     */
    private fun createFadeAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            startDelay = 500L
            duration = 300L
        }
    }

    private fun onFirstButtonClick(v: View) {
        viewModel.onAction(ProfileAction.CancelAction)
    }

    private fun onSecondButtonClick(v: View) {
        viewModel.onAction(ProfileAction.RetryAction)
    }

    /**
     * Chains the profile-image scale animation, then the MotionLayout transition to end, then the
     * fades of the timer and card, and calls onEnd only after the fades finish.
     */
    private fun startRevealAnimation(binding: WaitTimeExtendedBinding, onEnd: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.scale_up_profile_head)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) { }
            override fun onAnimationRepeat(animation: Animation?) { }

            override fun onAnimationEnd(animation: Animation?) {

                binding.motionRoot.transitionToState(R.id.end)

                binding.motionRoot.addTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

                    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        // Completions at any other state are ignored, so the fades and onEnd run
                        // only once the end state is reached.
                        if (currentId == R.id.end) {
                            val animatorSet = AnimatorSet()
                            animatorSet.playTogether(
                                createFadeAnimator(binding.timerView),
                                createFadeAnimator(binding.cardDetails)
                            )

                            animatorSet.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animator: Animator) {}
                                override fun onAnimationCancel(animator: Animator) {}
                                override fun onAnimationRepeat(animator: Animator) {}

                                override fun onAnimationEnd(animator: Animator) {
                                    onEnd.invoke()
                                }
                            })

                            animatorSet.start()
                        }
                    }

                    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
                })
            }
        })

        binding.profileImage.startAnimation(animation)
    }

    private fun startCountdown(binding: WaitTimeExtendedBinding, endTime: Long, onComplete: () -> Unit) {
        // Cancelling first keeps a single live timer, so an older one cannot trigger a second
        // extension.
        countdownTimer?.cancel() // Cancel any existing timer
        // The timer gets the remaining seconds, endTime minus now. Each update writes the
        // stateCache-formatted remaining time into the connecting text.
        countdownTimer = CountdownTimer(endTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), onComplete) { remaining ->
            binding.connectingTimerText.text = "Connecting in ${stateCache.format(remaining)}"
        }
    }
}
