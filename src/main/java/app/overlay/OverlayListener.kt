package app.overlay

import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay

/** A stack card that shows the overlay of the action taken on it, and takes it off again. */
interface OverlayListener {
    fun showOverlay(overlay: Overlay)
    fun hideOverlay()
}
