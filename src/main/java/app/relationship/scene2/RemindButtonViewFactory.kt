/*
 * Builds the remind-button scene for a declined member and plays a confirmation animation after a
 * remind tap. A tap sets remindPending and calls accept on the view state. A later trigger
 * animates only when that flag is set, so triggering before any tap does nothing. The animation
 * holds the lock while the button fades into the animation view, which plays for 350 ms before the
 * done icon appears and runs its own animation. The lock is released 350 ms after that icon's
 * animation ends.
 */
package app.relationship.scene2

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import com.zalvara.android.utils.animation.setListener
import app.carousel.state.DeclinedMemberViewState
import viewstate.AccessAwareState
import app.relationship.cta.AnimationTrigger
import relationship.scene.AnimationLock
import bindings.RemindButtonBinding
import animator.ViewAnimation
import timing.delay

class RemindButtonViewFactory(
    val animationLock: AnimationLock
) : ViewFactory<DeclinedMemberViewState>,
    AnimationTrigger {

    /**
     * Set by find; calling trigger before any find throws because the lateinit field is unset.
     */
    lateinit var binding: RemindButtonBinding

    /**
     * Shared by the click handler and startAnimation, and the only gate on whether the animation
     * runs.
     */
    private var remindPending = false

    override fun trigger() = binding.startAnimation()

    override fun find(
        context: Context,
        viewState: DeclinedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        binding = RemindButtonBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.btnRemind.bindRemindButton(viewState)
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: DeclinedMemberViewState,
        group: ViewGroup
    ): ViewDataBinding = super.findCached(context, viewState, group)

    /**
     * The listener captures the state passed to find, so a tap acts on the state of the view it
     * was built for.
     */
    private fun Button.bindRemindButton(viewState: AccessAwareState) =
        setOnClickListener { viewState.onRemindClick(it) }

    private fun AccessAwareState.onRemindClick(view: View) {
        remindPending = true
        accept()
    }

    private fun animateRemindIcon(binding: RemindButtonBinding) {
        with(binding) {
            ivDone.visibility = View.VISIBLE
            when {
                ivDone.drawable is Animatable2Compat -> {
                    (ivDone.drawable as Animatable2Compat).apply {
                        setListener(doOnEnd = {
                            delay(350) {
                                animationLock.release()
                            }
                        })
                        start()
                    }
                }

                // Reached when the drawable is not an Animatable2Compat; from API 23 it is cast to
                // the platform Animatable2 so an end listener can be attached.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    (ivDone.drawable as Animatable2).apply {
                        setListener(doOnEnd = {
                            delay(350) {
                                animationLock.release()
                            }
                        })
                        start()
                    }
                }
            }
        }
    }

    // Runs only after the remind button has been tapped
    fun RemindButtonBinding.startAnimation() {
        if (remindPending) {
            animationLock.lock()

            ViewAnimation.animate(btnRemind)
                .fadeOut()
                .andAnimate(animationView)
                .fadeIn()
                .duration(50L)
                .startDelay(100L)
                .onStop { runAnimationSequence(this@startAnimation) }
                .start()
        }
    }

    private fun runAnimationSequence(binding: RemindButtonBinding) {
        binding.btnRemind.visibility = View.INVISIBLE
        binding.animationView.playAnimation()
        // After 350 ms the animation view is hidden, and animateRemindIcon shows the done icon and
        // releases the lock when the icon's animation ends.
        delay(350) {
            binding.animationView.visibility = View.GONE
            animateRemindIcon(binding)
        }
    }
}
