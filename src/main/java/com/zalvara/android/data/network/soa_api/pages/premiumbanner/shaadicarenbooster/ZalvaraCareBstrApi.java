/*
 * Fetches ZalvaraCareBoostersData from GET /api/pages/getshaadicares/{memberlogin}, putting the
 * path argument into the URL, the token into X-Access-Token and the map entries into query
 * parameters.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.shaadicarenbooster;

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareBoostersData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import app.di3.InjectorHolder;

public class ZalvaraCareBstrApi {
    private final IZalvaraCareBstrApi api;

    public ZalvaraCareBstrApi() {
        this.api = InjectorHolder.getInjector().getRetrofit().create(IZalvaraCareBstrApi.class);
    }

    /**
     * Because encoded = true, path fills {memberlogin} as given, so reserved characters such as a
     * slash are not escaped; Retrofit rejects a null path or a null map with an
     * IllegalArgumentException.
     */
    public Call<ZalvaraCareBoostersData> loadZalvaraCareBstrApi(final String path, final String xAccessToken, final Map<String, String> parameter) {
        return this.api.loadZalvaraCareBstrApi(path, xAccessToken, parameter);
    }

    public interface IZalvaraCareBstrApi {
        @GET("/api/pages/getshaadicares/{memberlogin}")
        Call<ZalvaraCareBoostersData> loadZalvaraCareBstrApi(@Path(encoded = true, value = "memberlogin") String memberLogin, @Header("X-Access-Token") String xAccessToken, @QueryMap(encoded = true) Map<String, String> loadapi);
    }
}
