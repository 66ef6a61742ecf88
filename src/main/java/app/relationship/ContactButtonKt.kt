/*
 * Helpers for the contact button: a label picked by isMale, and an animation that cross-fades the
 * button into an animation view, plays it, then starts the icon drawable and runs a task at its
 * end. startAnimation locks the passed AnimationLock, and the drawable's end listener releases it
 * 350 ms after the task.
 */
package app.relationship

import android.content.Context
import android.os.Build
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import binding.ContactButtonBinding
import com.patelshaadi.android.R
import com.zalvara.android.utils.animation.setListener
import delay.DelayUtils
import relationship.scene.AnimationLock

/**
 * When isMale is true this returns the her-wording; when it is false it returns the him-wording.
 */
internal fun getContactDirectlyLabel(context: Context, isMale: Boolean): String = if (isMale) context.getString(R.string.to_contact_her_directly)
else context.getString(R.string.to_contact_him_directly)

/**
 * Start drawable animation.
 */
private fun ContactButtonBinding.startDrawableAnimation(animationLock: AnimationLock, postAnimationTask: () -> Unit) {
    icon.visibility = View.VISIBLE
    placeholder.visibility = View.GONE
    hint.visibility = View.GONE
    val animatable = icon.drawable
    // Support-library drawables are checked first; otherwise, on API 23+, the drawable is used as
    // a platform Animatable2.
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

/**
 * Start the button animation; the button is disabled for one second meanwhile.
 */
fun ContactButtonBinding.startAnimation(isEnabled: Boolean, animationLock: AnimationLock, postAnimationTask: () -> Unit) {
    // When isEnabled is false nothing happens, and the lock is not taken.
    if (isEnabled) {
        button.isEnabled = false
        // Re-enabling runs on a fixed 1000 ms timer, independent of when the animation sequence
        // finishes.
        button.postDelayed({ button.isEnabled = true }, 1000L)
        animationLock.lock()
        button.animate().alpha(0f).setStartDelay(50L).setDuration(100L).start()
        animationView.animate().alpha(1f).setStartDelay(50L).setDuration(100L)
            .withEndAction {
                // Finish the button animation.
                animationView.playAnimation()
                // The view is hidden after a fixed 350 ms rather than on an end callback from
                // playAnimation.
                DelayUtils.runDelayed(350L) {
                    animationView.visibility = View.GONE
                    startDrawableAnimation(animationLock, postAnimationTask)
                }
            }.start()
    }
}
