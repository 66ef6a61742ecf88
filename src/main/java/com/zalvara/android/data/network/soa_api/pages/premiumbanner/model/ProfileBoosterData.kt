/*
 * Gson model for a profile booster: the shared IAddons fields plus new_product_code, read into
 * switchToProductCode.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

import com.google.gson.annotations.SerializedName

/**
 * switchToProductCode is not declared by IAddons, so code working through IAddons cannot read it
 * without a cast.
 */
data class ProfileBoosterData(
    @SerializedName("product_code")
    override val productCode: String,
    @SerializedName("new_product_code")
    val switchToProductCode : String,
    @SerializedName("amount")
    override val amount : Int,
    @SerializedName("description")
    override val description : String,
    @SerializedName("tooltip_text")
    override val toolTipText: String,
    @SerializedName("default_selected")
    override val isSelectedByDefault: Boolean
) : IAddons()
