/*
 * Turns a missed-call broadcast into a MissedCall event on the meet manager's SDK event channel.
 * Dependencies are injected first, and then, inside goAsync, the call id, number and start time
 * are read from the intent extras and sent as one event.
 */
package com.zalvara.android.ui.chat.meet.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource
import com.zalvara.android.utils.extensions.toMap
import app.di3.InjectorHolder
import javax.inject.Inject

class VoxMissedCallReceiver : BroadcastReceiver() {

    @Inject
    lateinit var zalvaraMeetManager: IZalvaraMeetManager

    override fun onReceive(context: Context, intent: Intent) {
        InjectorHolder.injector.inject(this)
        goAsync {
            // A missing extra falls back to an empty string for either id and to 0 for the start
            // time, so an event is still sent.
            val callId = intent.getStringExtra("callid") ?: ""
            val callerId = intent.getStringExtra("number") ?: ""
            val timestamp = intent.getLongExtra("callstarttime", 0)

            // Formats each extra as "key, value"; the result is not used.
            val extrasMap = intent.extras?.toMap()
            if (extrasMap != null) {
                for ((key, value) in extrasMap) {
                    "$key, $value"
                }
            }
            zalvaraMeetManager.sdkEventChannel.send(
                IZalvaraMeetSdkEventSource.Events.MissedCall(callId, callerId, timestamp)
            )
        }
    }
}
