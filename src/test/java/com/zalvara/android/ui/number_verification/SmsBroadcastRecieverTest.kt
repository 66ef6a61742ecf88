/*
 * Checks how SmsBroadcastReciever turns a Retriever broadcast into one of its three callbacks.
 * Each callback appends a line to a list, so a test can compare everything the receiver reported
 * in one assertion.
 */
package com.zalvara.android.ui.number_verification

import android.content.Context
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import device.SmsRetrieverService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SmsBroadcastRecieverTest {

    /** What the receiver reported for the Retriever broadcast that [send] makes. */
    private fun report(send: (Context) -> Unit): List<String> {
        val reports = mutableListOf<String>()
        val context = RuntimeEnvironment.getApplication()
        val receiver = SmsBroadcastReciever({ reports.add("code $it") }, { reports.add("timeout") }, { reports.add("error") })
        // The receiver is registered for the Retriever action together with its send permission,
        // so only broadcasts from holders of that permission reach it.
        context.registerReceiver(receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION,
            null, Context.RECEIVER_EXPORTED)
        send(context)
        // Broadcast delivery is queued on the main looper, and idling the looper runs onReceive
        // before the list is returned.
        ShadowLooper.idleMainLooper()
        return reports
    }

    @Test
    fun readsTheCodeOfTheText() = assertEquals(listOf("code 4821"),
        report { SmsRetrieverService.receive(it, "<#> 4821 is your OTP to log in. Do not share it with anyone.") })

    /**
     * Besides the code, the text holds an 8-digit number, an 11-digit number and a trailing token,
     * yet only the four-digit code is reported.
     */
    @Test
    fun skipsLongerNumbersAroundTheCode() = assertEquals(listOf("code 4821"),
        report { SmsRetrieverService.receive(it, "<#> 4821 is your OTP for order 20251214. Call 18001234567 for help. FA+9qCX9VSu") })

    /**
     * A timeout broadcast produces only the timeout report and no code.
     */
    @Test
    fun reportsTheTimeout() = assertEquals(listOf("timeout"), report { SmsRetrieverService.timeOut(it) })
}
