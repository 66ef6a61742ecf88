/*
 * Groups addon and profile booster entries keyed by string, plus addon code lists per product.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

data class AddonsProducts(val addonProducts : Map<String, AddonsData>, val profileBoosters : Map<String, ProfileBoosterData>, val productAddonsList : Map<String, List<String>>, val legacyAddons : List<String>)
