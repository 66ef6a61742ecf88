package app.registration.util

import app.core.device.DeviceConstants

/** The address of the form's next step, marked with the platform it was filled on. */
object FormUrlBuilder {
    fun build(formUrl: String, deviceConstants: DeviceConstants, formPath: String): String =
        formUrl.trimEnd('/') + "/" + formPath.trimStart('/') + "?platform=" + deviceConstants.platformId
}
