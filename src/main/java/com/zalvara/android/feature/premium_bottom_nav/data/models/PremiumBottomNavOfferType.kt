/*
 * One kind of premium tab offer: a timer carrying its validTillTime.
 */
package com.zalvara.android.feature.premium_bottom_nav.data.models

sealed class PremiumBottomNavOfferType {
    data class OfferValidTimer(val validTillTime: Long) : PremiumBottomNavOfferType()
}
