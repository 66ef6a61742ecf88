/*
 * Holds the promotion payload parsed from JSON by Gson; hasAnyPromotion reports whether a banner,
 * a stop page or the mobile verification flag is present.
 */
package promotion.stoppage

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.models.BannerData
import com.zalvara.android.data.network.models.StopPageData

data class PromotionalData(
    @SerializedName("promotional_stop_page") val promotionalStopPage: StopPageData?,
    @SerializedName("layer_banner") val layerBanner: BannerData?,
    @SerializedName("mobile_verification_stoppage") val mobileVerificationStoppage: String?,
    val uuid: String?
) {
    fun hasAnyPromotion(): Boolean {
        return try {
            // The equals call is Kotlin's null-safe String extension, so a null flag gives false
            // rather than throwing; only exactly "Y" counts.
            layerBanner != null || promotionalStopPage != null
                    || mobileVerificationStoppage.equals("Y")
        } catch (e: Exception) {
            false
        }
    }
}
