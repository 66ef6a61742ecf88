/*
 * Inflates a remind button whose click calls connect on the view state and records that a click
 * happened. When trigger runs after a click, it takes animationLock and plays a chain of
 * animations. The button fades out while animationView fades in, then animationView plays and is
 * hidden 350 ms later. Next the icon is shown and its drawable animated, and 350 ms after the
 * drawable finishes the lock is released. find must run before trigger, because binding is
 * lateinit.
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
import app.binding.RemindButtonBinding
import app.carousel.state.BasicViewState
import app.relationship.cta.AnimationTrigger
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.animation.setListener
import timing.DelayUtils.runDelayed as runAfter
import relationship.scene.AnimationLock

class RemindButtonViewFinder(
    val animationLock: AnimationLock
) : RelationshipSceneBase.SceneFinder<BasicViewState>, AnimationTrigger {

    lateinit var binding: RemindButtonBinding
    /**
     * Set only in the click listener and never reset, so every trigger after the first click
     * animates.
     */
    private var wasClicked = false

    private fun bindRemindClick(button: Button, viewState: BasicViewState) {
        button.setOnClickListener {
            wasClicked = true
            viewState.connect()
        }
    }

    override fun find(
        context: Context,
        viewState: BasicViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        binding = RemindButtonBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The button sends the invitation again.
        binding.btnRemind.setText(R.string.cta_connect)
        bindRemindClick(binding.btnRemind, viewState)
        return binding
    }

    /**
     * Throws if find has not yet initialised binding.
     */
    override fun trigger() = binding.startAnimation()

    private fun RemindButtonBinding.startIconAnimation() {
        ivIcon.visibility = View.VISIBLE
        val drawable = ivIcon.drawable
        // The compat interface is tried first; the platform Animatable2 cast is only attempted on
        // API 23 and later.
        if (drawable is Animatable2Compat) {
            drawable.setListener {
                runAfter(350) { animationLock.release() }
            }
            drawable.start()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val animatable2 = drawable as Animatable2
            animatable2.setListener {
                runAfter(350) { animationLock.release() }
            }
            animatable2.start()
        }
    }

    private fun RemindButtonBinding.finishAnimation() {
        btnRemind.visibility = View.INVISIBLE
        animationView.playAnimation()

        // Timing, for example: fades run from 50 to 150 ms, then animationView plays, and at about
        // 500 ms it is hidden and the icon starts.
        runAfter(350) {
            animationView.visibility = View.GONE
            startIconAnimation()
        }
    }

    fun RemindButtonBinding.startAnimation() {
        // Without a click the lock is never taken, so no release is needed.
        if (!wasClicked) return // Only animates after the remind button was clicked
        animationLock.lock()
        btnRemind.animate().alpha(0f).setStartDelay(50).setDuration(100).start()
        animationView.alpha = 0f
        animationView.animate().alpha(1f).setStartDelay(50).setDuration(100).withEndAction { finishAnimation() }.start()
    }
}
