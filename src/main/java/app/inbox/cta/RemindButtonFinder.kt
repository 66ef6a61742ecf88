/*
 * Inflates the remind button for a declined member and plays a multi-stage animation when
 * triggered after a click. A click sets `clicked` and accepts the view state. A later `trigger`
 * call, which needs `find` to have run first, holds `animationLock` and cross-fades the button
 * into an animation view. After 350 ms it swaps to an animated icon, and it releases the lock 350
 * ms after the icon animation ends.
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
import app.carousel.state.DeclinedMemberViewState
import app.relationship.cta.AnimationTrigger
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import com.zalvara.android.utils.animation.setListener
import timing.DelayUtils
import relationship.scene.AnimationLock
import app.binding.RemindButtonBinding

class RemindButtonFinder(
        private val isFemale: Boolean,
        val animationLock: AnimationLock
) : SceneFinder<DeclinedMemberViewState>, AnimationTrigger {
    /**
     * This gates `animateRemind`: `trigger` has no effect until the button has been clicked.
     */
    private var clicked = false
    @Suppress("JoinDeclarationAndAssignment")
    lateinit var binding: RemindButtonBinding

    override fun trigger() {
        binding.animateRemind()
    }

    override fun find(context: Context, viewState: DeclinedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // `find` overwrites `binding`, so `trigger` animates the most recently inflated button.
        binding = RemindButtonBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bindRemindClick(binding.btnRemind, viewState)
        binding.setIsFemale(isFemale)
        return binding
    }

    private fun bindRemindClick(button: Button, viewState: DeclinedMemberViewState) {
        button.setOnClickListener { onRemindClicked(viewState, it) }
    }

    private fun onRemindClicked(viewState: DeclinedMemberViewState, view: View) {
        clicked = true
        viewState.accept()
    }

    fun RemindButtonBinding.animateRemind() {
        if (!clicked) return
        // The lock is held across the whole sequence and is released only from the icon
        // animation's end callback.
        animationLock.lock()
        // The button fade-out and the animation-view fade-in both wait 50 ms and last 100 ms, so
        // they cross-fade. The fade-in's end action starts the next stage.
        btnRemind.animate().alpha(0f).setStartDelay(50).setDuration(100).start()
        animationView.alpha = 0f
        animationView.animate().alpha(1f).setStartDelay(50).setDuration(100).withEndAction { animateOut(this) }.start()
    }

    private fun animateOut(binding: RemindButtonBinding) {
        binding.btnRemind.visibility = View.INVISIBLE
        binding.animationView.playAnimation()
        // The played animation gets 350 ms before it is hidden and the icon takes its place.
        DelayUtils.runDelayed(350) {
            binding.animationView.visibility = View.GONE
            startIconAnimation(binding)
        }
    }

    private fun startIconAnimation(binding: RemindButtonBinding) {
        binding.ivIcon.visibility = View.VISIBLE
        val drawable = binding.ivIcon.drawable
        // The compat interface is checked first. The platform Animatable2 path is taken only on
        // API 23 and up.
        if (drawable is Animatable2Compat) {
            drawable.setListener(
                    onEnd = {
                        DelayUtils.runDelayed(350) {
                            animationLock.release()
                        }
                    },
            )
            drawable.start()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val drawable = binding.ivIcon.drawable as Animatable2
            drawable.setListener(
                    onEnd = {
                        DelayUtils.runDelayed(350) {
                            animationLock.release()
                        }
                    },
            )
            drawable.start()
        }
    }
}
