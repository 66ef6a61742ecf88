package com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel

import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType
import com.zalvara.android.feature.premium_bottom_nav.data.network.model.PremiumBottomNavResponse

/** What the premium tab shows: one content per membership state. */
sealed class PremiumBottomNavState {
    object Loading : PremiumBottomNavState()

    /** [code] is the failed call's error code (see da0.ErrorMapper). */
    data class Error(val code: Int?) : PremiumBottomNavState()

    data class Premium(val details: PremiumBottomNavResponse) : PremiumBottomNavState()
    data class AboutToLapse(val details: PremiumBottomNavResponse) : PremiumBottomNavState()
    data class Vip(val details: PremiumBottomNavResponse) : PremiumBottomNavState()
    data class Lapsed(val details: PremiumBottomNavResponse, val offer: PremiumBottomNavOfferType.OfferValidTimer?) : PremiumBottomNavState()
}
