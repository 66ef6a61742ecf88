/*
 * Declares two calls. One is a GET of the member's relationships with the profiles named in one
 * query value. The other is a POST of an action on one profile, which answers a RelationshipData.
 */
package com.zalvara.android.data.network.soa_api.request

import com.zalvara.android.model.relationship.RelationshipData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's relationship requests: the member's relationships with profiles, and the actions on them. */
interface RequestAPI {
    @GET("/api/relationship/{memberlogin}")
    fun relationships(
        @HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String, @Query("profiles") profileIds: String
    ): Call<List<RelationshipData>>

    /**
     * profileId and action are plain path parts, so Retrofit percent-encodes them.
     */
    @POST("/api/relationship/{memberlogin}/{profileId}/{action}")
    fun performAction(
        @HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String, @Path("profileId") profileId: String,
        @Path("action") action: String, @Body body: Map<String, String>
    ): Call<RelationshipData>
}
