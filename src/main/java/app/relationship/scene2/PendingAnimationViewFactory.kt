/*
 * Builds the connect-button scene and plays its confirmation animation. find inflates the binding,
 * puts a tick image before the button label and sends taps to viewState.connect(). The binding is
 * kept in a field so a later trigger can animate it, which means trigger must follow find. The
 * animation takes the lock, cross-fades the button into the animation view and plays it, then
 * swaps in the done icon and releases the lock once that icon's animation ends.
 */
package app.relationship.scene2

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import com.zalvara.android.utils.animation.setListener
import app.carousel.state.BasicViewState
import bindings.PendingAnimationBinding
import app.relationship.cta.AnimationTrigger
import relationship.scene.AnimationLock
import textspan.span
import animator.ViewAnimation
import timing.delay

/**
 * Connect button view; [trigger] plays the connect animation while [animationLock] is held.
 */
class PendingAnimationViewFactory(
    val animationLock: AnimationLock
) : ViewFactory<BasicViewState>, AnimationTrigger {

    /**
     * Replaced on every find, so trigger animates the most recently built view; calling trigger
     * before any find throws because the lateinit field is unset.
     */
    lateinit var binding: PendingAnimationBinding

    override fun trigger() = binding.startAnimation()

    override fun find(
        context: Context,
        viewState: BasicViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        binding = PendingAnimationBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        // The label's current text is read before it is replaced, so the new label is the tick
        // image followed by the original text.
        binding.btnConnect.text = span {
            image(context, R.drawable.tick_blue, 1) {
                addPlainText("")
            }
            addPlainText(binding.btnConnect.text.toString())
        }.build()
        binding.btnConnect.setOnClickListener { viewState.connect() }

        return binding
    }

    override fun findCached(
        context: Context,
        viewState: BasicViewState,
        group: ViewGroup
    ): ViewDataBinding = super.findCached(context, viewState, group)

    fun PendingAnimationBinding.startAnimation() {
        // Held until the done icon finishes: release happens 350 ms after the drawable's end
        // listener fires.
        animationLock.lock()

        ViewAnimation.animate(btnConnect)
            .fadeOut()
            .andAnimate(animationView)
            .fadeIn()
            .duration(50L)
            .startDelay(100L)
            .onStop { animateSequence(this@startAnimation) }
            .start()
    }

    private fun animateSequence(binding: PendingAnimationBinding) {
        binding.btnConnect.visibility = View.INVISIBLE
        binding.animationView.playAnimation()

        delay(350) {
            binding.animationView.visibility = View.GONE
            binding.ivDone.visibility = View.VISIBLE
            val drawable = binding.ivDone.drawable
            when {
                drawable is Animatable2Compat -> {
                    drawable.setListener(doOnEnd = {
                        delay(350) { animationLock.release() }
                    })
                    drawable.start()
                }

                // The platform Animatable2 and its listener exist only from API 23, hence the
                // version check before the cast.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && binding.ivDone.drawable is Animatable2 -> {
                    val vd = binding.ivDone.drawable as Animatable2
                    vd.setListener(doOnEnd = {
                        delay(350) { animationLock.release() }
                    })
                    vd.start()
                }
            }
        }
    }
}
