package com.zalvara.android.ui.payment.pp2_modes.di

import app.di3.InjectorHolder
import com.zalvara.android.ui.payment.pp2_modes.PaymentDependencies
import screentracking.PaymentScreenTracker

/** The payment pages' tracking. */
class PPTrackingContext(private val screenTracker: PaymentScreenTracker) {
    fun getScreenTracker() = screenTracker
}

/** The tracking for the payment page hosted by [dependencies]. */
fun createPPTrackingContext(@Suppress("UNUSED_PARAMETER") dependencies: PaymentDependencies) =
    PPTrackingContext(PaymentScreenTracker(InjectorHolder.injector.getAnalyticsTracker()))
