/*
 * Shows a yes/not-now prompt that slides up into a parent view and reports the answer through a
 * Boolean callback. show wires both buttons to private handlers passing true or false, pads the
 * content for the system bars, then swaps it in with a slide transition.
 */
package ui.prompt

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.android.zalvara.zalvara_live.R
import app.databinding.LeaveEventOnboardingBinding
import insets.ViewInsetsUtils

class BottomSheetPrompt {

    private fun onNoClicked(callback: (Boolean) -> Unit, view: View) {
        callback.invoke(false)
    }

    private fun onYesClicked(callback: (Boolean) -> Unit, view: View?) {
        callback.invoke(true)
    }

    /**
     * Entering the Scene removes every existing child of parent and adds the inflated root in
     * their place. The slide targets the root and any view with id cv_loading_state, over 300 ms.
     * Neither handler hides the prompt, so each tap invokes callback again.
     */
    fun show(parent: ViewGroup, callback: (Boolean) -> Unit){
        val binding = LeaveEventOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.btnNotNow.setOnClickListener { onNoClicked(callback, it) }
        binding.btnYes.setOnClickListener { onYesClicked(callback, it) }
        val self = binding.root
        ViewInsetsUtils.doOnApplyWindowInsets(self, InsetsPaddingListener(binding))
        val scene = Scene(parent, binding.root)
        val slideTransition = Slide(Gravity.BOTTOM)
        slideTransition.addTarget(binding.root)
        slideTransition.addTarget(R.id.cv_loading_state)
        slideTransition.duration = 300
        slideTransition.interpolator = AccelerateDecelerateInterpolator()
        TransitionManager.go(scene, slideTransition)
    }

    // Keeps the prompt content above the system bars.
    private class InsetsPaddingListener(private val binding: LeaveEventOnboardingBinding) :
        (View, WindowInsetsCompat, Rect) -> Unit {

        /**
         * Overwrites all padding: left, top and right become 0, while a 48 px system-bar bottom
         * inset gives 48 px bottom padding.
         */
        override fun invoke(v: View, insets: WindowInsetsCompat, temp: Rect) {
            val systemInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.rootContainer.setPadding(
                0,
                0,
                0,
                systemInsets.bottom
            )
        }

    }


}
