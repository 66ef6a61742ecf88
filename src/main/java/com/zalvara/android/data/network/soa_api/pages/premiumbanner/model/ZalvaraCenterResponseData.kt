package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

/** The centres where members may pay in person. */
class ZalvaraCenterResponseData(val data: List<Centre>?) {
    class Centre(val name: String, val address: String, val city: String, val phone: String)
}
