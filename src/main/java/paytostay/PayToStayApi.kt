/*
 * Declares the Retrofit call for the pay-to-stay page and the Gson shape of its data. The member
 * login goes into the path as already encoded, headers come from the caller, and a null regMode
 * leaves the reg_mode query parameter out.
 */
package paytostay

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.GenericData
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface PayToStayApi {
    /** reg_mode "Y" asks for the page a member who has just registered sees. */
    @GET("/api/paytostay/{memberlogin}")
    suspend fun payToStayPage(
        @Path(value = "memberlogin", encoded = true) memberlogin: String,
        @Query("reg_mode") regMode: String?,
        @HeaderMap headers: Map<String, String>
    ): GenericData<PayToStayPage>
}

/**
 * Fields without SerializedName match JSON keys by their own names. photoUrl is the only nullable
 * field, and pendingDays is a plain Int.
 */
data class PayToStayPage(
    @SerializedName("pending_days") val pendingDays: Int,
    val heading: String,
    @SerializedName("unlocked_description") val unlockedDescription: String,
    @SerializedName("highlighted_text") val highlightedText: String,
    val description: String,
    @SerializedName("button_text") val buttonText: String,
    @SerializedName("photo_url") val photoUrl: String?
)
