/*
 * Holds the edit-before-connect setting, which stays OFF unless given otherwise.
 */
package com.zalvara.android.ui.setting.draft

data class ConnectStatus(
    val editBeforeConnect: EditBeforeConnect = EditBeforeConnect.OFF
) {
    enum class EditBeforeConnect { ON, OFF }
}
