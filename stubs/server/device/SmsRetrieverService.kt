package device

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Stands in for the Play Services side of the SMS Retriever, which does not run on the JVM: the
 * app's `startSmsRetriever()` task stays pending, and a test hands this the SMS the device
 * received. It sends the broadcast the service sends to the app's package: the status and, on
 * success, the message. Robolectric delivers it to receivers registered with the service's send
 * permission only when it is sent with that permission.
 */
object SmsRetrieverService {

    fun receive(context: Context, message: String) =
        send(context, Status(CommonStatusCodes.SUCCESS), message)

    /** The service waits five minutes for the SMS, then reports a timeout. */
    fun timeOut(context: Context) = send(context, Status(CommonStatusCodes.TIMEOUT), null)

    private fun send(context: Context, status: Status, message: String?) {
        val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(context.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, status)
        message?.let { intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, it) }
        context.sendBroadcast(intent, SmsRetriever.SEND_PERMISSION)
    }
}
