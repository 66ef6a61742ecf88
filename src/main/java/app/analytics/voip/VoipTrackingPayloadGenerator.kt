/*
 * Builds the device and member fields shared by every VoIP analytics event. The member login comes
 * from app preferences, the rest from Build and constants, and a new map is returned on each call.
 */
package app.analytics.voip

import android.os.Build
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.utils.constants.AppConstants

class VoipTrackingPayloadGenerator(
    private val appPreferenceHelper: AppPreferenceHelper
) {
    fun buildPayload(): Map<String, Any> {
        return mapOf(
            "memberlogin" to appPreferenceHelper.memberLogin,
            "model" to Build.MANUFACTURER + "-" + Build.MODEL,
            "os" to AppConstants.OS,
            "mobile_os_version" to Build.VERSION.SDK_INT.toString(),
            "app_version" to "9.17.3",
            "platform" to "android"
        )
    }
}
