/*
 * Inflates an overlay layout into a given parent and slides it up from the bottom, padded clear of
 * the system bars. show builds the binding, sets up the insets and the click handler, then enters
 * a Scene. A click on the leave background goes through onMinimizeClicked to the view model as a
 * retry action.
 */
package app.profile

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.databinding.TechnicalIssuesBinding
import com.android.zalvara.zalvara_live.R
import insets.ViewInsetsUtils
import liveevent.ProfileAction
import liveevent.LiveViewModel

/**
 * Shows an overlay view that slides in from the bottom of the given parent
 */
class MinimizeBarController(
    private val viewModel: LiveViewModel
) {

    fun show(parentView: ViewGroup) {
        // attachToRoot is false because the Scene, not the inflater, adds the root to the parent.
        val binding = TechnicalIssuesBinding.inflate(
            LayoutInflater.from(parentView.context),
            parentView,
            false
        )

        ViewInsetsUtils.doOnApplyWindowInsets(binding.root) { _, windowInsets, _ ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // Only vertical padding is set: the top comes from the status bar, the bottom from the
            // navigation bar, and the sides are always 0.
            binding.rootLayout.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom)
        }
        binding.eventActionsTopBar.minimizeEvent.visibility = View.GONE
        binding.leaveBackground.root.setOnClickListener(this::onMinimizeClicked)
        val scene = Scene(parentView, binding.root)
        val transition = Slide(Gravity.BOTTOM).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            // Adding targets limits the slide to the overlay root and the view with id
            // cv_loading_state; other views in the scene appear without sliding.
            binding.root.let(::addTarget)
            addTarget(R.id.cv_loading_state)
        }
        // Entering the scene removes the parent's current children before adding the overlay, so a
        // repeated call replaces the overlay instead of stacking another.
        TransitionManager.go(scene, transition)

    }

    private fun onMinimizeClicked(view: View) {
        viewModel.onAction(ProfileAction.RetryAction)
    }
}
