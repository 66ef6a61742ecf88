package sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Stands in for the VoIP SDK's client (the vendor SDK and its call servers are not served): it places no
 * calls; it sends the app the broadcasts the SDK sends, when the app starts it and when a test asks.
 */
object MeetSdk {
    fun initialize(context: Context) = send(context, MeetActions.SDK_INIT, Bundle().apply { putString("RESULT", "success") })

    fun send(context: Context, action: String, extras: Bundle = Bundle()) =
        context.sendBroadcast(Intent(action).setPackage(context.packageName).putExtras(extras))

    /** The numbers the app dialled, oldest first, each with whether it was a video call; no call is placed. */
    val dialled = mutableListOf<Pair<String, Boolean>>()

    fun call(context: Context, number: String, video: Boolean) {
        dialled.add(number to video)
    }
}
