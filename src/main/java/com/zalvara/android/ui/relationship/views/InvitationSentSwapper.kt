/*
 * Swaps the contents of a container for the invitation-sent layout with a 500 ms fade-in, then
 * runs a caller callback when that transition ends. The scene's enter action also starts a
 * separate fade-out of the action image. That fade begins 2000 ms after entry and lasts 1000 ms,
 * so it is still running when the callback fires.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Scene.getSceneForLayout
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.patelshaadi.android.R

class InvitationSentSwapper(
    private val context: Context,
    private val swappableView: ViewGroup
) {

    fun showInvitationSent(afterAnimation: () -> Unit) {
        // The scene replaces whatever swappableView currently holds when the transition runs.
        val invitationScene: Scene = getSceneForLayout(swappableView, R.layout.layout_invitation_sent, context)
        val transition: Transition = Fade(Fade.IN).setDuration(500)
        val transitionSet = TransitionSet()
            .addTransition(transition)
            .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)

        // The enter action runs when the scene is entered. The animator starts on its own, so no
        // start() call is needed.
        invitationScene.setEnterAction {
            val imgAction : ImageView = invitationScene.sceneRoot.findViewById(R.id.img_action_invitation)
            val sliderAnimation = imgAction.animate()
            sliderAnimation.setStartDelay(2000)
            sliderAnimation.setDuration(1000)
            sliderAnimation.alpha(0f)
        }

        // afterAnimation is tied to the fade transition's end, not to the image fade started in
        // the enter action.
        TransitionManager.go(invitationScene, transitionSet.attachEndCallback(afterAnimation))
    }

    fun Transition.attachEndCallback(lamda: () -> Unit): Transition {
        this.addListener(TransitionEndCallback(lamda))
        return this
    }

    /**
     * Only onTransitionEnd invokes the action. If the transition is cancelled, the callback is
     * never run.
     */
    class TransitionEndCallback(
        private val action: () -> Unit
    ) : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            action.invoke()
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionStart(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }

    }

}
