package transitions

import android.view.Gravity
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

/**
 * Sets the transitions between two scenes: going to the second one slides its content in from the
 * end while the first one's content fades out, and going back does the reverse.
 */
fun setupSceneTransition(
    manager: TransitionManager,
    first: Scene,
    second: Scene,
    firstContentId: Int,
    secondContentId: Int,
    duration: Long
) {
    manager.setTransition(first, second, sceneTransition(firstContentId, secondContentId, duration))
    manager.setTransition(second, first, sceneTransition(secondContentId, firstContentId, duration))
}

private fun sceneTransition(leavingId: Int, enteringId: Int, duration: Long): TransitionSet =
    TransitionSet()
        .addTransition(Fade(Fade.OUT).addTarget(leavingId))
        .addTransition(Slide(Gravity.END).addTarget(enteringId))
        .setOrdering(TransitionSet.ORDERING_TOGETHER)
        .setDuration(duration)
