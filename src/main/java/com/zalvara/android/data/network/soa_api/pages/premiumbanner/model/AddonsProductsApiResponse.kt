package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

import com.google.gson.annotations.SerializedName

/**
 * addon_products decodes into ProfileBoosterData entries; profile_boosters and zalvara_cares are
 * nullable and become null when absent.
 */
data class AddonsProductsApiResponse (
    @SerializedName("addon_products")
    val addonProducts : Map<String, ProfileBoosterData>,
    @SerializedName("product_addons_list")
    val productAddonsList : Map<String, List<String>>,
    @SerializedName("profile_boosters")
    val profileBoosters : List<String>?,
    @SerializedName("zalvara_cares")
    val zalvaraCares : List<String>?)
