/*
 * Builds the connect-now button for an access state and plays a morph-to-tick animation on request
 * after the user has tapped it. find inflates the layout, keeps the binding in a field and
 * installs a click listener that sets clicked and asks the state to connect. trigger does nothing
 * until such a tap. After one, it takes animLock, runs a circular morph from the button to the
 * tick image, and releases the lock in onAnimationEnd. The required order is therefore find, then
 * a tap, then trigger.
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
import app.carousel.state.AccessViewState
import caldevel.CircularMorphAnimator
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ConnectNowSecondaryViewFactory(val animLock: AnimationLock) :
        RelationshipSceneBase.SceneFinder<AccessViewState>,
        AnimationTrigger {

    /**
     * Set by a tap and never cleared in this class, so every later trigger call replays the
     * animation.
     */
    var clicked = false

    override fun find(
            context: Context,
            viewState: AccessViewState,
            sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        binding = ConnectNowBinding.inflate(inflater, sceneRoot, false)
        binding.statusText = context.getString(R.string.connect_now)
        binding.btnMorphConnectNow.setOnClickListener { onConnectClick(viewState, it) }

        return binding
    }

    private fun onConnectClick(viewState: AccessViewState, v: View) {
        clicked = true
        viewState.connect()
    }

    /**
     * If trigger runs after a tap but before find has assigned this, it throws
     * UninitializedPropertyAccessException. Each find call replaces it, so the animation targets
     * the most recently inflated views.
     */
    lateinit var binding: ConnectNowBinding

    override fun trigger() {
        if (clicked) {
            // The lock is taken before the animation starts and is released only from the end
            // callback, so if the animation never ends, the lock stays held.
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
