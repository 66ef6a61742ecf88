/*
 * Posts a member app-listing log through Retrofit. The constructor takes the Retrofit from
 * InjectorHolder and creates the IAppListingApi proxy once, and getAppListingAPI forwards each
 * request to that proxy.
 */
package com.zalvara.android.data.network.soa_api.appListing;

import com.zalvara.android.data.network.models.applisting.AppListingRequestModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import app.di3.InjectorHolder;

public class AppListingAPI {

    private final IAppListingApi api;

    public AppListingAPI() {
        Retrofit retrofit = InjectorHolder.getInjector().getRetrofit();
        this.api = retrofit.create(IAppListingApi.class);
    }

    /**
     * Returns a Call that has not been run, so the caller must execute or enqueue it. url fills
     * the memberlogin path segment without further percent-encoding, and headers are sent
     * alongside the fixed JSON headers.
     */
    public Call<Void> getAppListingAPI(String url, Map<String, String> headers, AppListingRequestModel body) {
        return this.api.getAppListingAPI(url, headers, body);
    }

    public interface IAppListingApi {
        @POST("/api/track/{memberlogin}/log?type=memberapps")
        @Headers({"Content-Type:application/json",
                "Accept-Charset:utf-8"})
        Call<Void> getAppListingAPI(@Path(value = "memberlogin", encoded = true) String url, @HeaderMap Map<String, String> headers, @Body AppListingRequestModel body);
    }
}
