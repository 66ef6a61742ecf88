/*
 * Lets a morph button's tick animation report progress through an ordinary
 * Animation.AnimationListener. Start is reported before the morph begins, and end is reported from
 * the button's completion callback.
 */
package relationship.scene

import android.view.animation.Animation
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickView as MorphButtonToTickViewFreeAccessDR

class MorphButtonController(
    private val button: MorphButtonToTickViewFreeAccessDR
) {

    var animationListener: Animation.AnimationListener? = null

    /**
     * A shared callback that does nothing, used to fill the first callback slot of setCallbacks.
     */
    private object NoOpAction: () -> Unit {
        override fun invoke() = Unit
    }

    private fun playMorphAnimation() {
        // The listener receives null instead of an Animation object, so any listener used here
        // must not read its argument.
        animationListener?.onAnimationStart(null)
        button.setCallbacks(NoOpAction) {
            animationListener?.onAnimationEnd(null)
        }
        button.morphToTick()
    }

    fun startAnimation() {
        playMorphAnimation()
    }
}
