/*
 * Shows a bottom sheet after location permission has been refused, letting the user open this
 * app's system settings page or cancel. Each choice is logged with the member id. Tapping allow
 * starts the settings screen and sets a flag. When the sheet next resumes with that flag set, it
 * clears the flag, asks a retrying parent fragment to try again, and dismisses itself.
 * Dependencies are injected in onCreate, before either button handler can use them, and an
 * optional callback runs whenever the sheet is dismissed.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.binding.FragmentLocationPermissionDeniedBottomSheetBinding
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment
import javax.inject.Inject

class LocationPermissionDeniedBottomSheetDialogFragment : BaseBottomSheetDialogFragment<FragmentLocationPermissionDeniedBottomSheetBinding>() {

    /**
     * It can be [DRRedesignFragment] or [NearMeMatchesFragment]
     * */
    private var onUserBackFromSettingsListener: NearMeRetryListener? = null

    /**
     * Set after the settings screen is launched, so the next onResume can tell a return from
     * settings apart from any other resume.
     */
    private var awaitingSettingsReturn = false

    @Inject
    lateinit var locationTracking: LocationBasedNearMeTracking

    /**
     * Optional hook run from onDismiss. It is set through setOnDismissListener and may be null.
     */
    private var onDismissCallback: (() -> Unit)? = null

    @Inject
    lateinit var iPreferenceHelper: IPreferenceHelper

    override fun getLayoutId(): Int {
        return R.layout.fragment_location_permission_denied_bottom_sheet
    }

    private fun onCancelClick(view: View?) {
        // Logs the cancel event before dismissing; the dismissal then reaches onDismiss and runs
        // its callback.
        locationTracking.track(iPreferenceHelper.getMemberId(), LocationBasedNearMeTracking.State.PERMANENT_DENY_ALLOW_LOCATION_CANCEL)
        dismiss()
    }


    private fun onAllowClick(view: View?) {
        if (context != null) {
            locationTracking.track(iPreferenceHelper.getMemberId(), LocationBasedNearMeTracking.State.PERMANENT_DENY_ALLOW_LOCATION_CLICK)
            // Targets this app's own details page in system settings. The flags start it in a new
            // task that is left out of recents and not kept on the back stack once the user leaves
            // it.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(intent.setData(Uri.parse("package:${context?.packageName}")))
        }
        awaitingSettingsReturn = true
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    fun setOnDismissListener(onDismissCallback: (() -> Unit)?) {
        this.onDismissCallback = onDismissCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is built. Injection follows so the lateinit
        // fields are ready before any click handler reads them.
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
        injectDependencies()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /**
     * When the user returns from the app settings, notify the listener and close the sheet
     * */
    override fun onResume() {
        super.onResume()
        if (awaitingSettingsReturn) {
            // The flag is cleared before the retry so that a later resume does not trigger a
            // second retry and dismissal.
            awaitingSettingsReturn = false
            onUserBackFromSettingsListener?.onRetry()
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a parent that retries (DRRedesignFragment or NearMeMatchesFragment) becomes the
        // listener. Any other parent keeps the current value, which is null unless set elsewhere.
        onUserBackFromSettingsListener = when (parentFragment) {
            is NearMeRetryListener -> parentFragment as NearMeRetryListener
            else -> onUserBackFromSettingsListener
        }

        binding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }

        binding.allowButton.setOnClickListener {
            onAllowClick(it)
        }
    }

}
