/*
 * Calls the same GET /api/lookup endpoint as the net banks wrapper but maps the reply to
 * ZalvaraCenterResponseData. Apart from the token, the query map is the only input the caller
 * supplies.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.shaadicenter;

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCenterResponseData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

import app.di3.InjectorHolder;

public class GetZalvaraCenterApi {
    /**
     * The Retrofit proxy is built once per instance in the constructor and reused by every call.
     */
    private final IGetZalvaraCenterApi api;

    public GetZalvaraCenterApi() {
        this.api = InjectorHolder.getInjector().getRetrofit().create(IGetZalvaraCenterApi.class);
    }

    public Call<ZalvaraCenterResponseData> loadGetZalvaraCenterApi(String xAccessToken, Map<String, String> parameter) {
        return this.api.loadgetZalvaraCenterApi(xAccessToken, parameter);
    }

    public interface IGetZalvaraCenterApi {
        @GET("/api/lookup")
        Call<ZalvaraCenterResponseData> loadgetZalvaraCenterApi(@Header("X-Access-Token") String xAccessToken, @QueryMap(encoded = true) Map<String, String> loadapi);
    }
}
