/*
 * Turns SDK broadcasts into Events on one unbounded channel and starts the SDK. initialize
 * registers a ZalvaraMeetBroadcastReceiver, which is given sdkEventChannel, only once per manager;
 * later calls only initialise the SDK again.
 */
package com.zalvara.android.ui.chat.meet

import android.content.Context
import android.content.IntentFilter
import android.content.Context.RECEIVER_NOT_EXPORTED
import com.zalvara.android.ui.chat.meet.receivers.ZalvaraMeetBroadcastReceiver
import kotlinx.coroutines.channels.Channel
import sdk.MeetActions
import sdk.MeetSdk

/** Listens to the SDK's meet broadcasts once initialised, and starts the SDK. */
class ZalvaraMeetManager(private val context: Context) : IZalvaraMeetManager {
    /**
     * With UNLIMITED capacity, sending to the channel never suspends, whatever the reader's pace.
     */
    override val sdkEventChannel = Channel<IZalvaraMeetSdkEventSource.Events>(Channel.UNLIMITED)
    private var receiver: ZalvaraMeetBroadcastReceiver? = null
    override var isInFenteRioEvent = false

    /**
     * Synchronised so that two threads cannot both see receiver as null and register it twice.
     */
    @Synchronized
    override fun initialize() {
        if (receiver == null) {
            receiver = ZalvaraMeetBroadcastReceiver(sdkEventChannel).also {
                val filter = IntentFilter()
                with(MeetActions) {
                    listOf(SDK_INIT, LOGIN, ACTIVATION, PERMISSIONS_MISSING, VIDEO_CALL_ENDED, REMOTE_BUSY, CALL_RINGING,
                        CALL_CONNECTED, NO_ANSWER, CALL_CONNECTED_WITH_ID, CALL_ENDED_EXTRAS, MUTE, MUTE_ACK, NETWORK_ERROR,
                        CALL_QUALITY)
                }.forEach(filter::addAction)
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
                context.registerReceiver(it, filter, RECEIVER_NOT_EXPORTED)
            }
        }
        // This runs on every call, outside the null check.
        MeetSdk.initialize(context)
    }
}
