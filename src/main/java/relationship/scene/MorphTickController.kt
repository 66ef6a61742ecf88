package relationship.scene

import android.view.animation.Animation
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickView as MorphButtonToTickViewDR

/**
 * Controller for the tick animation of a [MorphButtonToTickViewDR].
 *
 * Reports the start and the end of the animation through [animationListener].
 */
class MorphTickController(private val button: MorphButtonToTickViewDR) {

    // Receives start and end callbacks
    var animationListener: Animation.AnimationListener? = null

    /**
     * Starts the tick animation.
     */
    fun startAnimation() {
        animateTick()
    }

    /**
     * The listener is read at call time; with none set, nothing is reported. Start and end are
     * both reported with a null Animation, so listeners must not rely on that argument.
     */
    private fun animateTick() {
        // Notify start
        animationListener?.onAnimationStart(null)

        button.setCallbacks(
            {},
            {
                // Notify end
                animationListener?.onAnimationEnd(null)
            }
        )
        button.morphToTick()
    }
}
