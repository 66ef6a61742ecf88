package com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment

/** The host of a bottom sheet, which opens it or folds it back. */
interface ICanChangeBottomSheetState {
    fun onShown()
    fun onHidden()
}
