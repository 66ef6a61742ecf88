package com.zalvara.android.data.network.models

data class BannerData(val text: String?)
