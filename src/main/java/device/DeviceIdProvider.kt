/*
 * Hands out the app-wide device id kept in AppConstants.
 */
package device

import com.zalvara.android.utils.constants.AppConstants

object DeviceIdProvider {
    fun getDeviceId(): String = AppConstants.DEVICE_ID
}
