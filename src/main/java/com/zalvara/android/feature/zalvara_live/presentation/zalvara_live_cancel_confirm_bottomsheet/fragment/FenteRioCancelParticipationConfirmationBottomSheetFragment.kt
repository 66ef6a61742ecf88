/*
 * Shows a bottom-sheet dialog asking the user to confirm cancelling their participation, with Yes,
 * No and Later buttons. The host sets the two callbacks and showDescription on the instance before
 * it is shown. When the view is created, the buttons are wired up and the description is shown or
 * hidden. Each button dismisses the sheet before running its callback.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_cancel_confirm_bottomsheet.fragment

import android.os.Bundle
import android.view.View
import binding.FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBinding
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment

class FenteRioCancelParticipationConfirmationBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBinding>() {

    /**
     * Action invoked when the user confirms their decision (Yes / No).
     * Dismissal is already handled inside the view.
     */
    var confirmAction: (() -> Unit)? = null

    /**
     * Action invoked when the user taps "Later".
     * Dismissal is already handled inside the view.
     */
    var dismissAction: (() -> Unit)? = null

    /**
     * Whether the description text should be visible.
     */
    var showDescription: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_zalvara_live_cancel_participation_confirmation_bottom_sheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        // The style is set in onCreate, before the dialog is built, so the sheet gets the
        // bottom-sheet theme with no title.
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun injectDependencies() {
        val appComponent = InjectorHolder.injector
        appComponent.injectCancelParticipationSheet(this)
    }

    private fun setupViews() {
        binding.btnYes.setOnClickListener(::onYesClicked)
        binding.btnNo.setOnClickListener(::onNoClicked)
        binding.btnLater.setOnClickListener(::onLaterClicked)
        // showDescription is read only here, once, when the view is created, so changing it
        // afterwards does not affect a sheet already on screen.
        binding.tvDescription.visibility = if (showDescription) View.VISIBLE else View.GONE
    }

    /**
     * Yes and No both lead to confirmAction, so the callback cannot tell which one was tapped.
     * dismissAllowingStateLoss runs first and still dismisses after the host's state has been
     * saved.
     */
    private fun onYesClicked(view: View) {
        dismissAllowingStateLoss()
        confirmAction?.invoke()
    }

    private fun onNoClicked(view: View) {
        dismissAllowingStateLoss()
        confirmAction?.invoke()
    }

    private fun onLaterClicked(view: View) {
        dismissAllowingStateLoss()
        dismissAction?.invoke()
    }
}
