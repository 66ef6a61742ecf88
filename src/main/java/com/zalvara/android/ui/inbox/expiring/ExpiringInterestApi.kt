/*
 * Declares two Retrofit calls for expiring interests, each sent with the caller's headers and the
 * member login as a path value.
 */
package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.model.relationship.RelationshipData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's expiring-interest requests. */
interface ExpiringInterestApi {
    /** Accepts every interest on the member's list of [profileType]; answers the relationships then. */
    @POST("/api/relationship/{memberlogin}/accept_all/{profileType}")
    fun acceptAll(
        @HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String,
        @Path("profileType") profileType: String, @Body body: Map<String, String>
    ): Call<List<RelationshipData>>

    /**
     * Asks for the member's config with only the expiring_interest fieldset, and the reply maps
     * keys to configs.
     */
    @GET("/api/config/user/{memberlogin}?fieldset=expiring_interest")
    fun config(@HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String): Call<Map<String, ExpiringInterestConfig>>
}
