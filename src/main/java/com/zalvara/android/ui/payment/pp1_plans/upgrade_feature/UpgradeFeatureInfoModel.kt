package com.zalvara.android.ui.payment.pp1_plans.upgrade_feature

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData

/** What a plan's benefit rows take from the plans page; its tooltips are drawn in [statusBarColor], the page's colour. */
class UpgradeFeatureInfoModel(
    currency: String?,
    showPixelTitle: Boolean?,
    val statusBarColor: String?,
    careData: ZalvaraCareData?,
    campaign: String?
)
