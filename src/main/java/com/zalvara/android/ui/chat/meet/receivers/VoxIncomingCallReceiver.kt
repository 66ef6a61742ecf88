/*
 * Turns an incoming-call broadcast into an IncomingCall event on the injected meet manager's SDK
 * event channel. The call context name is read before the async block; the call id, caller number,
 * start time and call type are read inside it. The strings are then mapped to CallType and
 * CallContext and the event is sent. A broadcast without a call id sends nothing.
 */
package com.zalvara.android.ui.chat.meet.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.chat.meet.CallContext
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource
import app.di3.InjectorHolder
import javax.inject.Inject

class VoxIncomingCallReceiver: BroadcastReceiver() {

    @Inject
    lateinit var zalvaraMeetManager: IZalvaraMeetManager

    override fun onReceive(context: Context, intent: Intent) {
        // Field injection must run before the async block reads zalvaraMeetManager, or the lateinit
        // read throws.
        InjectorHolder.injector.inject(this)

        // A missing extra becomes the ZalvaraMeet name, so valueOf below gets a non-null string.
        val callContextStr = intent.getStringExtra("callcontext") ?: CallContext.ZalvaraMeet.name
        goAsync {
            val callId: String? = intent.getStringExtra("callid")
            val srcNumber: String = intent.getStringExtra("srcnumber") ?: ""
            val callStartTime: Long = intent.getLongExtra("callstarttime", 0)
            val callType = intent.getStringExtra("callType") ?: ""

            // Only the exact string "video" gives Video; a missing extra or any other value, such
            // as "Video", gives Voice.
            val typeOfCall = if (callType == "video")
                CallType.Video
            else
                CallType.Voice

            // valueOf throws on an unknown name. That case falls back to ZalvaraMeet, the same
            // value used when the extra is missing.
            val callContext = try {
                CallContext.valueOf(callContextStr)
            }catch (ex:Exception){
                ex.printStackTrace()
                CallContext.ZalvaraMeet
            }

            // The call id is the only extra that blocks the event; the others fall back to an
            // empty string or 0.
            if (callId == null)
                return@goAsync
            else
                zalvaraMeetManager.sdkEventChannel.send(
                    IZalvaraMeetSdkEventSource.Events.IncomingCall(
                        callId,
                        srcNumber,
                        callStartTime,
                        typeOfCall,
                        callContext
                    )
                )

        }
    }
}
