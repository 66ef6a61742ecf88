package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel

/** The overlay a stack card shows for the action taken on it. */
sealed class Overlay {
    object Connect : Overlay()
    object Accept : Overlay()
    object NotNow : Overlay()
    object Report : Overlay()
    object Block : Overlay()
    object Undo : Overlay()
}
