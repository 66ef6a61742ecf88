package com.zalvara.android.ui.chat.meet

import kotlinx.coroutines.channels.Channel

/** Starts the VoIP SDK and carries its events to the app. */
interface IZalvaraMeetManager {
    val sdkEventChannel: Channel<IZalvaraMeetSdkEventSource.Events>
    fun initialize()

    /** True while the member is on the live-event screen. */
    var isInFenteRioEvent: Boolean
}
