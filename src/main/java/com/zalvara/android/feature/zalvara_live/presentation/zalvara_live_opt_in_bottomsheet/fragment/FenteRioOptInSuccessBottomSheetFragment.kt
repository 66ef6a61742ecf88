/*
 * Shows a bottom sheet confirming an opt-in, whose only control is a close button that dismisses
 * it. A host can register a dismiss callback, which onDismiss runs before the base dismissal
 * logic. The callback lives in a plain field, so a fragment recreated by the system starts with
 * none until the host sets it again.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_opt_in_bottomsheet.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import databinding.ShaadiLiveOptInSuccessBottomSheetBinding
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment

class FenteRioOptInSuccessBottomSheetFragment: BaseBottomSheetDialogFragment<ShaadiLiveOptInSuccessBottomSheetBinding>() {

    // region Fields
    private var dismissCallback: (() -> Unit)? = null
    // endregion

    // region Override Methods
    override fun getLayoutId(): Int =  R.layout.fragment_zalvara_live_opt_in_success_bottom_sheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for any dismissal that reaches onDismiss, the close button included, so the host
        // hears about each one.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }
    // endregion

    // region Public Methods
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }
    // endregion

    // region Helper Methods
    private fun setupView() = with(binding) {
        closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(clickedView: View) {
        dismiss()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }
    // endregion

}
