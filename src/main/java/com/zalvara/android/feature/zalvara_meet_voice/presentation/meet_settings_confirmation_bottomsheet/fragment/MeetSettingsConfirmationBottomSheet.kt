/*
 * Shows a confirmation bottom sheet with primary, secondary and close buttons, and reports the
 * user's choice through three optional lambdas the caller sets. The primary and secondary buttons
 * run their own lambda and suppress the dismiss lambda. The close button, and any other way the
 * sheet is dismissed, runs only the dismiss lambda, from onDismiss.
 */
package com.zalvara.android.feature.zalvara_meet_voice.presentation.meet_settings_confirmation_bottomsheet.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.chat.meet.receivers.CallType
import databinding.BottomSheetMeetSettingsConfirmationBinding
import app.di3.InjectorHolder

class MeetSettingsConfirmationBottomSheet : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set by the caller after newInstance. As plain fields they are not kept in the arguments
     * bundle, so a sheet the system recreates starts with all three null.
     */
    var primaryCallback: (() -> Unit)? = null
    var secondaryCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    // Cleared once a primary or secondary action has handled the dismissal
    private var dismissCallbackEnabled: Boolean = true

    private fun onPrimaryButtonClick(view: View) {
        // Cleared before dismissing because dismissAllowingStateLoss leads to onDismiss, which
        // would otherwise also fire dismissCallback.
        dismissCallbackEnabled = false
        primaryCallback?.invoke()
        // The state-loss variant lets the sheet close even after the host has saved its instance
        // state.
        dismissAllowingStateLoss()
    }

    private fun onSecondaryButtonClick(view: View) {
        dismissCallbackEnabled = false
        secondaryCallback?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onDismissButtonClick(view: View) {
        // Leaves the flag set, so onDismiss reports this close through dismissCallback.
        dismissAllowingStateLoss()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = BottomSheetMeetSettingsConfirmationBinding.inflate(layoutInflater, container, false)
        dataBinding.btnPrimary.setOnClickListener { onPrimaryButtonClick(it) }
        dataBinding.btnSecondary.setOnClickListener { onSecondaryButtonClick(it) }
        dataBinding.btnClose.setOnClickListener { onDismissButtonClick(it) }

        return dataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissCallbackEnabled) {
            dismissCallback?.invoke()
        }
    }

    companion object {
        fun newInstance(callType: CallType): MeetSettingsConfirmationBottomSheet =
            MeetSettingsConfirmationBottomSheet().apply {
                // bundleOf accepts the value only if its type is supported, such as Serializable
                // or Parcelable, and throws otherwise.
                arguments = bundleOf(
                    "call_type" to callType
                )
            }
    }
}
