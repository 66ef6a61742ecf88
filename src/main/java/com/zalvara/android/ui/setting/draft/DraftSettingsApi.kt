/*
 * Retrofit endpoint that PUTs the edit-before-connect state for a member login with
 * caller-supplied headers; its body is read as Unit, so callers check only the status.
 */
package com.zalvara.android.ui.setting.draft

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

interface DraftSettingsApi {
    @PUT("api/draft/settings/{memberlogin}")
    suspend fun updateDraftSetting(
        @Path("memberlogin") memberlogin: String,
        @Body currentConnectState: CurrentConnectState,
        @HeaderMap headers: Map<String, String>
    ): retrofit2.Response<Unit>
}
