/*
 * Event wrapping a single Overlay value for a card.
 */
package app.events

import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay

data class ShowCardOverlay(val overlay: Overlay) : ViewEvent()
