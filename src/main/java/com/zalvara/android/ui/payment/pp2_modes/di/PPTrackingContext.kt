package com.zalvara.android.ui.payment.pp2_modes.di

import app.di3.InjectorHolder
import com.zalvara.android.ui.payment.pp2_modes.PaymentDependencies
import screentracking.PaymentScreenTracker

/** The payment pages' tracking for a page hosted by [dependencies]. */
class PPTrackingContext(val dependencies: PaymentDependencies, private val screenTracker: PaymentScreenTracker) {
    fun getScreenTracker() = screenTracker
}

fun createPPTrackingContext(dependencies: PaymentDependencies) =
    PPTrackingContext(dependencies, PaymentScreenTracker(InjectorHolder.injector.getAnalyticsTracker()))
