/*
 * ZalvaraMeetRepo initialises the meet manager before each call, then asks the SDK to call each
 * number in turn.
 */
package com.zalvara.android.ui.chat.meet

import android.content.Context
import sdk.MeetSdk

/** Places meet calls through the VoIP SDK. */
interface IZalvaraMeetRepo {
    fun startCall(numbers: List<String>, callType: String)
}

class ZalvaraMeetRepo(private val context: Context, private val meetManager: IZalvaraMeetManager) : IZalvaraMeetRepo {
    override fun startCall(numbers: List<String>, callType: String) {
        meetManager.initialize()
        // Only the exact string "video" places video calls; any other callType places voice calls.
        numbers.forEach { MeetSdk.call(context, it, callType == "video") }
    }
}
