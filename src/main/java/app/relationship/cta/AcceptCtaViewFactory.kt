/*
 * Builds the accept call-to-action scene and plays its confirmation animation. find inflates the
 * connect-now layout and keeps the binding, and a click on the morph button marks an animation as
 * pending and accepts through the view state. A later trigger call plays the morph once while
 * holding the shared animation lock.
 */
package app.relationship.cta

import relationship.scene.AnimationLock
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.ViewDataBinding
import app.carousel.state.AcceptViewState
import app.binding.ConnectNowBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import caldevel.CircularMorphAnimator

// Animated
class AcceptCtaViewFactory(val animLock: AnimationLock) :
    RelationshipSceneBase.SceneFinder<AcceptViewState>,
    AnimationTrigger {
    /**
     * Set by find. trigger reads it only after a click in that binding has set animationPending,
     * so it is initialized by then.
     */
    lateinit var binding: ConnectNowBinding
    var animationPending = false
    override fun trigger() {
        if (animationPending) {
            // The flag is cleared first, so a second trigger for the same click does nothing. The
            // lock is released only from onAnimationEnd.
            animationPending = false
            animLock.lock()
            binding.apply {
                val morphAnimator = CircularMorphAnimator(btnMorphConnectNow, imgAnimatedTick)
                morphAnimator.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        animLock.release()
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }


                })
                morphAnimator.start()
            }
        }
    }

    /**
     * This method is used to provide a scene each time
     * view state gets changed
     */
    override fun find(
        context: Context,
        viewState: AcceptViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return ConnectNowBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            statusText = context.getString(R.string.cta_event_accept)
            btnMorphConnectNow.setOnClickListener {
                animationPending = true
                viewState.accept()
            }
        }.also { binding = it }
    }
}
