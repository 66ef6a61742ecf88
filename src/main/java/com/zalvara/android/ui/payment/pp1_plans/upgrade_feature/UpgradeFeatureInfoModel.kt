package com.zalvara.android.ui.payment.pp1_plans.upgrade_feature

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData

/** What a plan's benefit rows take from the plans page: its currency, colour and care add-on. */
class UpgradeFeatureInfoModel(
    val currency: String?,
    val showPixelTitle: Boolean?,
    val statusBarColor: String?,
    val careData: ZalvaraCareData?,
    val campaign: String?
)
