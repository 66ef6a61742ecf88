/*
 * Decides where the app goes once registration-related screens return a result, and once
 * pay-to-stay finishes. onActivityResult branches on the request code, then on the result code,
 * intent extras and two stored preferences. Most outcomes end in navigateToMain, which opens
 * MainActivity in a fresh task and finishes the current activity. The other outcomes relaunch a
 * step through MainFlowController or finish without opening anything.
 */
package com.zalvara.android.ui.registration

import android.app.Activity
import android.content.Intent
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.main.MainFlowController
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.constants.AppConstants

/**
 * It needs the host activity's onActivityResult arguments passed in. Request codes other than 201,
 * 213 and 207 are ignored.
 */
class RegistrationRouter(
    private val activity: Activity,
    private val postRegExp: ExperimentBucket,
) {

    private val navigator = MainFlowController(activity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            201 -> {
                // Without result data, the 201 branch always goes to main.
                if(data != null) {
                    val number_verification_reg_type = data.getIntExtra("number_verification_reg_type", 0)
                    val isSkip = data.getBooleanExtra("EXIT_APP", false)

                    // Verification type 1004 goes to main even when the result is not RESULT_OK.
                    if (resultCode == Activity.RESULT_OK || number_verification_reg_type == 1004) {
                        navigateToMain()
                    } else if (isSkip) {
                        activity.finish()
                    } else {
                        navigateToMain()
                    }
                } else {
                    navigateToMain()
                }
            }

            213 -> {
                // Step 1001 is relaunched only on a cancelled result while "is_mobile_varified" is
                // stored as "N" in any letter case. A missing preference goes to main.
                if (resultCode == Activity.RESULT_CANCELED
                    && PreferenceUtil.getInstance(activity).getPreference("is_mobile_varified") != null
                    && PreferenceUtil.getInstance(activity).getPreference("is_mobile_varified").equals("N", true)
                ) {
                    navigator.startForResult(1001, null, null)
                } else {
                    navigateToMain()
                }
            }

            207 -> {
                // Any result other than cancelled goes to main. A cancelled result chooses the
                // next step from the stored "fd" value.
                if (resultCode != Activity.RESULT_CANCELED) {
                    navigateToMain()
                } else {
                    val mPref = PreferenceUtil.getInstance(activity)
                    if(mPref.getPreference("fd") != null) {
                        if(mPref.getPreference("fd").equals("1", true)) {
                            // Only "fd" equal to "1" (in any case) leads to code 213. A missing or
                            // different value relaunches 1001.
                            navigator.startWithCode(213)
                        } else {
                            navigator.startForResult(1001, null, null)
                        }
                    } else {
                        navigator.startForResult(1001, null, null)
                    }
                }
            }
        }
    }

    fun onPayToStayCompleted() {
        // The global flag and the stored preference are both set before either navigation path
        // runs.
        AppConstants.payToStayStoppageIsForNewUser = true
        AppPreferenceHelper.getInstance(activity).setShowPaymentStoppage(true)
        // Only bucket B goes to the next step. Every other bucket lands on photo upload.
        if (postRegExp == ExperimentBucket.B) {
            navigateToNextStep()
        } else {
            navigateToPhotoUpload()
        }
    }

    private fun navigateToNextStep() {
        navigator.showNextStep()
    }

    private fun navigateToMain() {
        val mainIntent = Intent(activity, MainActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK clears the existing task, so pressing Back from main
        // does not return to registration screens.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(mainIntent)
        activity.finish()
    }

    private fun navigateToPhotoUpload() {
        val mainIntent = Intent(activity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The extra carries the enum ordinal, so reordering PANEL_ITEMS changes the panel that
            // opens.
            putExtra("landing_panel", AppConstants.PANEL_ITEMS.PHOTO_UPLOAD.ordinal)
        }
        activity.startActivity(mainIntent)
        activity.finish()
    }
}
