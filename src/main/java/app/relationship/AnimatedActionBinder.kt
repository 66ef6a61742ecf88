/*
 * Builds the accept button for an accept state and plays a staged animation before calling the
 * state's accept action. A tap sets pendingClick, which startAnimation requires. startAnimation
 * then takes the shared AnimationLock, cross-fades the button into the animation view and plays
 * it, and hands off to startDrawableAnimation. Its end callback runs accept and releases the lock
 * 350 ms later.
 */
package app.relationship

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import binding.ContactButtonBinding as AnimatedContactBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import com.zalvara.android.utils.animation.setListener
import delay.DelayUtils
import relationship.scene.AnimationLock

/**
 * Inflate the accept action for [AcceptViewState] and setup all events.
 */
class AnimatedActionBinder(
    private val animationLock: AnimationLock
) : ViewFactory<AcceptViewState> {

    /**
     * Indicate that accept was pressed.
     */
    private var pendingClick: Boolean = false

    override fun find(
        context: Context,
        viewState: AcceptViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // attachToRoot is false, so the view is not added to sceneRoot here; sceneRoot only
        // supplies layout parameters.
        val binding = AnimatedContactBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // A tap sets pendingClick, disables the button and starts the sequence; nothing here
        // clears the flag.
        binding.button.setOnClickListener {
            pendingClick = true
            binding.button.isEnabled = false
            binding.startAnimation {
                // accept() runs when the icon drawable animation ends, not at tap time.
                viewState.accept()
            }
        }

        return binding
    }

    /**
     * Start the button animation once accept was pressed.
     */
    internal fun AnimatedContactBinding.startAnimation(
        postAnimationTask: () -> Unit
    ) {
        // Without a prior tap the call does nothing and the lock is not taken.
        if (pendingClick) {
            animationLock.lock()
            // Both fades share a 50 ms delay and a 100 ms duration, so they end together about 150
            // ms after the call.
            button.animate().alpha(0f).setStartDelay(50L).setDuration(100L).start()
            animationView.animate().alpha(1f).setStartDelay(50L).setDuration(100L)
                .withEndAction {
                    // Finish the accept animation.
                    animationView.playAnimation()
                    // The view is hidden after a fixed 350 ms, not on an end callback from
                    // playAnimation.
                    DelayUtils.runDelayed(350L) {
                        animationView.visibility = View.GONE
                        startDrawableAnimation(postAnimationTask)
                    }
                }.start()
        }
    }

    /**
     * Start animation from the drawable.
     */
    private fun AnimatedContactBinding.startDrawableAnimation(postAnimationTask: () -> Unit) {
        icon.visibility = View.VISIBLE
        placeholder.visibility = View.GONE
        hint.visibility = View.GONE
        val animatable = icon.drawable
        // Support-library drawables are checked first; otherwise, on API 23+, the drawable is used
        // as a platform Animatable2 with the same end listener.
        if (animatable is Animatable2Compat) {
            animatable.setListener(
                onEnd = {
                    postAnimationTask()
                    DelayUtils.runDelayed(350L) { animationLock.release() }
                }
            )
            animatable.start()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (animatable as android.graphics.drawable.Animatable2).setListener(
                onEnd = {
                    postAnimationTask()
                    DelayUtils.runDelayed(350L) { animationLock.release() }
                }
            )
            animatable.start()
        }
    }
}
