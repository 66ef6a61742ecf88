/*
 * Defines the premium bottom-nav calls: fetching one-touch data for a source with an optional
 * payment referral, and requesting VIP renewal. Both are suspending and return the response model
 * wrapped in an ApiResult.
 */
package app.premium.bottomnav

import com.zalvara.android.feature.premium_bottom_nav.data.network.model.PremiumBottomNavResponse
import com.zalvara.android.feature.premium_bottom_nav.data.network.model.vip.request.VIPRenewalRequestModel
import com.zalvara.android.feature.premium_bottom_nav.data.network.model.vip.response.VIPRenewalResponseModel
import com.zalvara.android.model.PaymentReferralModel
import result.ApiResult

interface PremiumBottomNavDataSource {
    suspend fun getOneTouchData(
        source: String, paymentReferral: PaymentReferralModel?
    ): ApiResult<PremiumBottomNavResponse>

    suspend fun requestVIPRenewal(request: VIPRenewalRequestModel): ApiResult<VIPRenewalResponseModel>
}
