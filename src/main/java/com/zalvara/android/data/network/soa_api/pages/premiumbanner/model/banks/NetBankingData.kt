package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.banks

/** The banks the member may pay from by net banking. */
class NetBankingData(val data: List<Bank>?) {
    class Bank(val id: String, val value: String)
}
