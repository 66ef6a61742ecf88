package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

/** The care add-on's banner on the plans page. */
class ZalvaraCareData
