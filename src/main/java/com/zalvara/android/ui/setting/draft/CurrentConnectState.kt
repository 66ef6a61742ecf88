/*
 * Edit-before-connect value sent as the body of the settings update.
 */
package com.zalvara.android.ui.setting.draft

data class CurrentConnectState(val editBeforeConnect: ConnectStatus.EditBeforeConnect)
