/*
 * Logs each tracked event and its parameters to Timber under the "Tracking" tag; the enums group
 * the event names.
 */
package com.zalvara.android.utils.tracking

import android.os.Bundle
import timber.log.Timber

object FirebaseTracking {

    enum class FORGOT_PASSWORD_EVENT {
        send_otp,
        error_sign_up_click,
        edit_username,
        manual_verify,
        auto_verify,
        resend,
        sms_receiver_success,
        sms_receiver_timeout,
        sms_receiver_error,
        reset_password
    }

    enum class EMI {
        emi_card_details_page_visible
    }

    enum class PAY_TO_STAY {
        payment_pay_to_stay_stop_c_case,
        payment_default_screen,
        payment_pay_to_stay_screen
    }

    @JvmStatic
    fun trackEvent(eventName: String, params: Bundle = Bundle()) {
        // The bundle becomes a key-to-value map so the log shows each value; the default empty
        // bundle logs an empty map.
        Timber.tag("Tracking").i("%s %s", eventName, params.keySet().associateWith { params.get(it) })
    }
}
