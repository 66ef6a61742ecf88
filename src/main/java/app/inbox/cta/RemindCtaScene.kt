/*
 * Shows a remind button for an accept state and, once that button has been clicked, plays a staged
 * animation while holding the shared animation lock. A click calls accept() on the state and marks
 * the scene. The animation starts only when the owning scene calls trigger(), so find() must run
 * first to set binding. The sequence fades the button out and the remind animation in over 100 ms
 * after a 50 ms delay, then plays the animation and hides it 350 ms later. It then runs the icon
 * drawable's animation and releases the lock 350 ms after that ends.
 */
package app.inbox.cta

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.binding.RemindCtaBinding
import app.carousel.state.AcceptViewState
import app.relationship.cta.AnimationTrigger
import timing.DelayUtils
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.animation.setListener
import relationship.scene.AnimationLock

class RemindCtaScene(val animationLock: AnimationLock) :
    RelationshipSceneBase.SceneFinder<AcceptViewState>, AnimationTrigger {

    /**
     * Set by find(). Calling trigger() before find() throws, because the lateinit property is
     * still uninitialized.
     */
    lateinit var binding: RemindCtaBinding
    /**
     * Stays true once set. Until the button is clicked, trigger() does nothing and the lock is
     * never taken.
     */
    private var clicked = false

    override fun find(
        context: Context,
        viewState: AcceptViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        binding =
            RemindCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        with(binding) {
            bindRemindButton(binding.btnRemind, viewState)
        }
        return binding
    }

    private fun playIconAnimation(remindBinding: RemindCtaBinding) {
        with(remindBinding) {
            remindIcon.visibility = View.VISIBLE
            // The compat interface is checked first. Otherwise, on API 23 and above, the drawable
            // is cast to the platform Animatable2.
            if (remindIcon.drawable is Animatable2Compat) {
                (remindIcon.drawable as Animatable2Compat).also {
                    it.setListener(
                        onEnd = {
                            DelayUtils.runDelayed(350) {
                                animationLock.release()
                            }
                        })
                }.also {
                    it.start()
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (remindIcon.drawable as Animatable2).also {
                    it.setListener(
                        onEnd = {
                            DelayUtils.runDelayed(350) {
                                animationLock.release()
                            }
                        })
                }.also {
                    it.start()
                }
            }
        }

    }

    private fun bindRemindButton(button: Button, viewState: AcceptViewState) {
        button.setOnClickListener {
            clicked = true
            viewState.accept()
        }
    }

    fun RemindCtaBinding.startAnimation() {
        if (clicked) {
            animationLock.lock()
            btnRemind.animate().alpha(0f).setStartDelay(50).setDuration(100).start()
            remindAnimation.alpha = 0f
            remindAnimation.animate().alpha(1f).setStartDelay(50).setDuration(100)
                .withEndAction {
                    btnRemind.visibility = View.INVISIBLE
                    remindAnimation.playAnimation()
                    DelayUtils.runDelayed(350) {
                        remindAnimation.visibility = View.GONE
                        playIconAnimation(this)
                    }
                }
                .start()
        }
    }

    /**
     * Reached through InboxCta.releaseLastScene when this scene is the last scene finder.
     */
    override fun trigger() {
        binding.startAnimation()
    }
}
