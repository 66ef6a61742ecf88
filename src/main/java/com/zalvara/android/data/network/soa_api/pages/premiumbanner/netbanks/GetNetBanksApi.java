/*
 * Wraps a Retrofit proxy for GET /api/lookup that parses the reply as NetBankingData. The
 * constructor builds the proxy from the injector's Retrofit instance, and loadNetBanksApi forwards
 * the token and query map unchanged.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.netbanks;

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.banks.NetBankingData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

import app.di3.InjectorHolder;

public class GetNetBanksApi {
    private final IGetZalvaraCenterApi api;

    public GetNetBanksApi() {
        this.api = InjectorHolder.getInjector().getRetrofit().create(IGetZalvaraCenterApi.class);
    }

    /**
     * Returns an unsent Call that goes out only on execute or enqueue. Because encoded = true, map
     * values must already be URL-encoded.
     */
    public Call<NetBankingData> loadNetBanksApi(String xAccessToken, Map<String, String> parameter) {
        return this.api.loadNetBanksApi(xAccessToken, parameter);
    }

    public interface IGetZalvaraCenterApi {
        @GET("/api/lookup")
        Call<NetBankingData> loadNetBanksApi(@Header("X-Access-Token") String xAccessToken, @QueryMap(encoded = true) Map<String, String> loadapi);
    }
}
