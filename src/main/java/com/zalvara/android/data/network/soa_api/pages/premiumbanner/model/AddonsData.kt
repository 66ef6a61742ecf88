/*
 * Gson model for one addon product, with JSON keys mapped onto the shared IAddons fields.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so a missing JSON key can leave these non-null properties null at
 * runtime.
 */
data class AddonsData (
    @SerializedName("product_code")
    override val productCode: String,
    @SerializedName("amount")
    override val amount : Int,
    @SerializedName("description")
    override val description : String,
    @SerializedName("tooltip_text")
    override val toolTipText: String,
    @SerializedName("default_selected")
    override val isSelectedByDefault: Boolean) : IAddons()
