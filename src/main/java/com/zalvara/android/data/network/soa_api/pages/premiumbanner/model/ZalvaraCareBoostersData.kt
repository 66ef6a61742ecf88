package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

/** The care add-on page's answer: its status and its banner. */
data class ZalvaraCareBoostersData(val status: Int?, val data: ZalvaraCareData?)
