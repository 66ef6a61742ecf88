package com.zalvara.android.data.network.zend_api.payment_new.models

/** One question of the plans page's FAQ; [isselected] while its answer is open. */
class FaqDataModel(val header: String, val desc: String) : java.io.Serializable {
    var isselected = false
}
