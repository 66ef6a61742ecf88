package com.zalvara.android.utils

import com.zalvara.android.model.PaymentReferralModel
import journey.EventJourney

object PaymentUtils {
    /** Where a payment was pitched from: the screen, its list and what referred the member there. */
    @JvmStatic
    fun getPaymentReferralModel(journey: EventJourney) =
        PaymentReferralModel(entryPoint = journey.source, eventLoc = journey.loc, eventReferrer = journey.ref)
}
