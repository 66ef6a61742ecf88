/*
 * Builds the connect-now button for a connect state and plays a morph-to-tick animation when
 * asked, but only after the button was tapped. find inflates the layout, stores the binding for
 * later use and wires a click listener that records the tap and calls connect on the state.
 * trigger then holds animLock while a circular morph runs from the button to the tick image, and
 * releases it when the animation reports its end. Calling trigger before any tap has no effect.
 */
package app.relationship.cta

import relationship.scene.AnimationLock
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.ViewDataBinding
import app.binding.ConnectNowBinding
import app.carousel.state.ConnectViewState
import caldevel.CircularMorphAnimator
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ConnectNowViewFactory(val animLock: AnimationLock) : RelationshipSceneBase.SceneFinder<ConnectViewState>, AnimationTrigger {

    /**
     * Once true it stays true in this class, so repeated trigger calls animate again each time.
     */
    var clicked = false

    override fun find(
            context: Context,
            viewState: ConnectViewState,
            sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        binding = ConnectNowBinding.inflate(
                inflater,
                sceneRoot,
                false
        )
        binding.statusText = context.getString(R.string.connect_now)
        binding.btnMorphConnectNow.setOnClickListener { onConnectClick(viewState, it) }

        return binding
    }

    private fun onConnectClick(viewState: ConnectViewState, v: View) {
        clicked = true
        viewState.connect()
    }

    /**
     * This must be assigned by find before trigger animates. A new find call replaces it, so
     * trigger always uses the latest inflated button and tick.
     */
    lateinit var binding: ConnectNowBinding

    override fun trigger() {
        if (clicked) {
            // Locking happens before start and release happens only in onAnimationEnd, so the lock
            // covers the whole animation.
            animLock.lock()
            val animation = CircularMorphAnimator(binding.btnMorphConnectNow, binding.imgAnimatedTick).apply {
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            animLock.release()
                        }

                        override fun onAnimationStart(animation: Animation?) {
                        }
                    }
                )
            }
            animation.start()
        }
    }
}
