/*
 * Builds an end-call confirmation panel and slides it up from the bottom into the given parent as
 * a transition scene. Both buttons only forward to the caller's callbacks. show keeps no reference
 * to the panel, so removing or replacing it is left to those callbacks. The card's bottom padding
 * follows the navigation bar inset.
 */
package app.ui.endcall

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.databinding.LayoutEndCallBinding
import com.android.zalvara.zalvara_live.R
import insets.ViewInsetsUtils

class EndCallDialog {



    fun show(parent: ViewGroup, profileName: String, onDismiss: () -> Unit, endCallConfirm: () -> Unit) {
        // Inflated without attaching, because the Scene adds the view to the parent itself.
        val viewBinding = LayoutEndCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ViewInsetsUtils.doOnApplyWindowInsets(viewBinding.root) { _, windowInsetsCompat, _ ->
            val systemInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The padding matches the navigation bar height, which keeps the card's content above
            // the system navigation bar.
            viewBinding.cvLoadingState.setPadding(0, 0, 0, systemInsets.bottom)
        }

        viewBinding.btnCancel.setOnClickListener { onDismiss() }

        viewBinding.btnConfirm.setOnClickListener { endCallConfirm() }

        viewBinding.tvEndCallDesc.text = viewBinding.root.context.getString(R.string.end_call_confirmation_message, profileName)

        // When this scene is entered, all existing children of the parent are removed before the
        // panel view is added.
        val endCallScene = Scene(parent, viewBinding.root)


        val endCallSlideTransition: Transition = Slide(Gravity.BOTTOM)
        endCallSlideTransition.addTarget(viewBinding.root)
        // The card is targeted by id as well, so it slides together with the root during the 300
        // ms animation.
        endCallSlideTransition.addTarget(R.id.cv_loading_state)
        endCallSlideTransition.duration = 300
        endCallSlideTransition.interpolator = AccelerateDecelerateInterpolator()

        TransitionManager.go(endCallScene, endCallSlideTransition)

    }

}
