/*
 * Every field defaults to null, so a missing stored entry reads as all-null.
 */
package com.zalvara.android.data.network.models.dashboard.response

data class PayToStayConfigInfo(
    val pendingDays: Int? = null,
    val paymentHeader: String? = null,
    val paymentBanner: String? = null,
    val paymentLayerColor: String? = null
)
