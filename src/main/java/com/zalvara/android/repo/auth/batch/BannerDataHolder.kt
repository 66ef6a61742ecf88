/*
 * Carries the upgradePremium value, which may be null.
 */
package com.zalvara.android.repo.auth.batch

data class BannerDataHolder(val upgradePremium: String?)
