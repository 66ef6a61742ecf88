/*
 * A broadcast receiver that injects its preference helper and, if the pay-to-stay info reports
 * zero pending days, flags the payment stoppage to be shown.
 */
package com.zalvara.android.ui.main.pay2stay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvara.android.data.preference.IPreferenceHelper
import app.di3.InjectorHolder
import javax.inject.Inject

class PayToStayLastDayReceiver : BroadcastReceiver() {
    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection must come first, because reading the lateinit helper before it is set throws.
        InjectorHolder.injector.inject(this)

        // On the last free day, flag the payment stoppage to be shown
        if (preferenceHelper.payToStayStoppageInfo.pendingDays == 0) {
            // Any pending-day count other than zero leaves the flag as it was.
            preferenceHelper.setShowPaymentStoppage(true)
        }
    }

}
