package com.zalvara.android.ui.payment.pp2_modes

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/** What the payment pages take from the page hosting them. */
interface PaymentDependencies {
    fun getJuspayExperiment(): ExperimentBucket?
}
