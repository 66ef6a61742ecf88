/*
 * Holds the platform id, which is AppConstants.OS unless the caller passes another.
 */
package app.core.device

import com.zalvara.android.utils.constants.AppConstants

class DeviceConstants(val platformId: String = AppConstants.OS)
