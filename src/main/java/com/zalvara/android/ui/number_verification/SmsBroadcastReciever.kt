/*
 * Receives SMS Retriever broadcasts and sends each one to one of three callbacks given by the code
 * that registers it. onReceive ignores every other action and reads the status from the extras.
 * parseResult then maps SUCCESS to NearMeParentCallback with an extracted four-digit code, TIMEOUT
 * to Timeout, and any other or missing status to RelationshipTipHelper.
 */
package com.zalvara.android.ui.number_verification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import numberverification.NearMeParentCallback
import numberverification.RelationshipTipHelper
import numberverification.Timeout
import numberverification.ToolbarState
import java.util.regex.Pattern

class SmsBroadcastReciever(
    private val otpRecievedFunc: (String) -> Unit,
    private val timeOutFunc: () -> Unit,
    private val otpErrorFunc: () -> Unit
) : BroadcastReceiver() {

    private fun parseResult(status: Status?, bundle: Bundle?): ToolbarState {
        // A null status, such as when the intent has no extras, falls to the else branch.
        return when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                // The pattern matches exactly four digits with no letter or digit touching either
                // side: in "Code 1234 ref 56789" only 1234 matches, and "A1234" gives no match.
                val pattern = Pattern.compile("(?<![0-9A-Za-z])\\d{4}(?![0-9A-Za-z])")
                // A missing bundle or message becomes an empty string and yields no match.
                val message = bundle?.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "").orEmpty()
                val matcher = pattern.matcher(message)
                var code = ""
                // Each match overwrites the last, so the final standalone four-digit run becomes the OTP.
                // With no match, "" is passed on.
                while (matcher.find()) {
                    code = matcher.group(0)
                }
                NearMeParentCallback(code)
            }
            CommonStatusCodes.TIMEOUT -> {
                Timeout
            }
            else -> RelationshipTipHelper
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // The cast gives null when the extra is absent, and throws ClassCastException when the
            // extra holds something other than a Status.
            val status: Status? = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (val result = parseResult(status, extras)) {
                is NearMeParentCallback -> {
                    // The otp can be an empty string when no four-digit run was found.
                    otpRecievedFunc.invoke(result.otp)
                }
                Timeout -> {
                    timeOutFunc.invoke()
                }
                RelationshipTipHelper -> {
                    otpErrorFunc.invoke()
                }
            }
        }
    }
}
