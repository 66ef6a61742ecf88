/*
 * Loads ThankYouData from GET /api/pages/thank-you/{memberlogin}; loadThankYouPgApi passes the
 * member login, token and query map to the Retrofit proxy in the order the interface declares
 * them.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.thankyou;

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.thankyoupage.ThankYouData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import app.di3.InjectorHolder;

public class ThankYouApi {
    private final IThankYouApi api;

    public ThankYouApi() {
        this.api = InjectorHolder.getInjector().getRetrofit().create(IThankYouApi.class);
    }

    public Call<ThankYouData> loadThankYouPgApi(final String path, final String xAccessToken, final Map<String, String> parameter) {
        return this.api.loadthankYouApi(path, xAccessToken, parameter);
    }

    public interface IThankYouApi {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * in the base URL.
         */
        @GET("/api/pages/thank-you/{memberlogin}")
        Call<ThankYouData> loadthankYouApi(@Path(encoded = true, value = "memberlogin") String memberLogin, @Header("X-Access-Token") String xAccessToken, @QueryMap(encoded = true) Map<String, String> loadapi);
    }
}
