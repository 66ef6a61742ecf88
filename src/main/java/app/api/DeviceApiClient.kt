/*
 * Sends a member's app attributes to the device endpoint as an authenticated PUT and returns the
 * outcome as a Resource. The Retrofit proxy is built once per client. Each updateDevice call wraps
 * the attributes in GenericData, builds a fresh Call and lets NetworkHandler execute it and map
 * the response.
 */
package app.api

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.app_update.AppAttributesData
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

class DeviceApiClient(private val retrofit: Retrofit) {

    private val service : DeviceService = retrofit.create(DeviceService::class.java)
    fun updateDevice(accessToken: String, appKey : String, memberlogin: String, event: AppAttributesData): Resource<Any> {

        val apiCall = service.updateDevice(accessToken, appKey, memberlogin, GenericData(event))
        return NetworkHandler<Any>(apiCall).handle()
    }

    interface DeviceService {
        /**
         * encoded = true inserts memberlogin into the path without percent-encoding, so callers
         * must pass a URL-safe value.
         */
        @PUT("/api/device/{memberlogin}")
        fun updateDevice(
            @Header("X-Access-Token") contentRange: String,
            @Header("X-App-Key") appKey:String,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body requestBody: GenericData<AppAttributesData>
        ): Call<Any>
    }
}
