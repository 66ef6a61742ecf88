/*
 * Sealed base that lets AddonsData and ProfileBoosterData be handled through the same five addon
 * fields.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

sealed class IAddons {
    abstract val productCode : String
    abstract val amount : Int
    abstract val description : String
    abstract val toolTipText : String
    abstract val isSelectedByDefault : Boolean
}
