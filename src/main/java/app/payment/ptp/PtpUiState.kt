/*
 * Pairs a payment response, which may be null, with its mapped cart details.
 */
package app.payment.ptp

import com.zalvara.android.data.network.soa_api.payment.PtpResponseData

data class UIState(
    val ptpResponseData: PtpResponseData?,
    val cartDetails: CartDetails2
)
