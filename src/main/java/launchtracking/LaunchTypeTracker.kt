package launchtracking

import com.zalvara.android.tracking.LaunchType
import com.zalvara.android.utils.constants.AppConstants

/** How the current launch came about, from where the launch says it came from. */
object LaunchTypeTracker {
    @JvmStatic
    fun getLaunchType() =
        if (AppConstants.APPLAUNCH_HOLDER == AppConstants.APPLAUNCH_SMS_MAILER) LaunchType.SMS_MAILER else LaunchType.DIRECT
}
