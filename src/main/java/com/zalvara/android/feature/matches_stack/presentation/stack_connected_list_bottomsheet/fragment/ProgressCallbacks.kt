package com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment

/** A sheet told how its host's bottom sheet moves: its state, and how far it is slid open (0 collapsed, 1 expanded). */
interface ProgressCallbacks {
    fun onProgress(state: Int)
    fun onRadiusChanged(_radius: Float)
}
