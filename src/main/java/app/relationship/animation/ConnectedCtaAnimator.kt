/*
 * Builds the connect button view for a ConnectViewState and, when triggered, animates it away
 * while holding the shared AnimationLock. find() inflates the binding and keeps it in a field, and
 * trigger() later uses that field to run animateIn or animateOut. Both paths lock at the start and
 * release once their last step ends, which lets the owning scene hold back new states until then.
 */
package app.relationship.animation

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.binding.ConnectViewBinding
import app.carousel.state.ConnectViewState
import app.relationship.cta.AnimationTrigger
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.animation.setListener
import timing.DelayUtils
import relationship.scene.AnimationLock

class ConnectedCtaAnimator(
        private val animationLock: AnimationLock,
        private val animationController: AnimatedCtaScene.AnimationControllerRealtime,
) : RelationshipSceneBase.SceneFinder<ConnectViewState>,
    AnimationTrigger {

    lateinit var binding: ConnectViewBinding

    /**
     * Throws UninitializedPropertyAccessException if called before find() has assigned binding.
     */
    override fun trigger() {
        if (animationController.isAnimationEnabled()) {
            animateIn(binding)
        } else {
            animateOut(binding)
        }
    }

    override fun find(
        context: Context,
        viewState: ConnectViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Inflated unattached (false), so sceneRoot only supplies layout params here.
        binding = ConnectViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.connectButton.setOnClickListener {
            viewState.connect()
        }
        return binding
    }

    private fun startDrawableAnimation(binding: ConnectViewBinding) {
        binding.checkIcon.visibility = View.VISIBLE

        // The drawable may be compat or platform Animatable2. In both branches the lock is
        // released runDelayed(350) after the drawable's end callback.
        if (binding.checkIcon.drawable is Animatable2Compat) {
            (binding.checkIcon.drawable as Animatable2Compat).apply {
                setListener(onEnd = {
                    DelayUtils.runDelayed(350) {
                        animationLock.release()
                    }
                })
                start()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (binding.checkIcon.drawable as Animatable2).apply {
                setListener(onEnd = {
                    DelayUtils.runDelayed(350) {
                        animationLock.release()
                    }
                })
                start()
            }
        }
    }

    // Swaps the connect button for the progress animation, then plays the check icon when enabled.
    fun animateIn(binding: ConnectViewBinding) {
        animationLock.lock()
        binding.connectButton.animate().alpha(0f).setDuration(100).start()
        binding.animationView.animate().alpha(1f).setDuration(100)
            .withEndAction {
                binding.connectButton.visibility = View.INVISIBLE
                binding.animationView.playAnimation()
                // Sequence when enabled: 100 ms fades, then runDelayed(350) before hiding the
                // progress view, then the check drawable, then another runDelayed(350) before
                // release.
                DelayUtils.runDelayed(350) {
                    binding.animationView.visibility = View.GONE
                    // Checked again here, so if the setting changes during the first steps, the
                    // check icon is skipped and the lock is released straight away.
                    if (animationController.isAnimationEnabled()) {
                        startDrawableAnimation(binding)
                    } else {
                        animationLock.release()
                    }
                }
            }.start()
    }

    fun animateOut(binding: ConnectViewBinding) {
        animationLock.lock()
        binding.checkIcon.visibility = View.GONE
        binding.connectButton.animate().alpha(0f).setDuration(100).withEndAction {
            animationLock.release()
        }.start()
    }
}
