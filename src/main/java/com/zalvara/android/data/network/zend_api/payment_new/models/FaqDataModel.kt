package com.zalvara.android.data.network.zend_api.payment_new.models

data class FaqDataModel(val title: String, val description: String)
