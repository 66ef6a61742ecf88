package com.zalvara.android.data.network.soa_api.pages.premiumbanner.pickupcities;

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.pickupcities.PickupCitiesData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

import app.di3.InjectorHolder;

public class GetPickupCItiesApi {
    private final IGetZalvaraCenterApi api;

    public GetPickupCItiesApi() {
        // The endpoint is created from the injector's Retrofit instance, so the base URL and
        // converters come from there.
        this.api = InjectorHolder.getInjector().getRetrofit().create(IGetZalvaraCenterApi.class);
    }

    public Call<PickupCitiesData> loadGetZalvaraCenterApi(String xAccessToken, Map<String, String> parameter) {
        return this.api.loadPickupCityApi(xAccessToken, parameter);
    }

    public interface IGetZalvaraCenterApi {
        /**
         * This nested IGetZalvaraCenterApi is separate from the same-named interfaces in other
         * classes. It shares /api/lookup with them and differs only in the parsed response type.
         */
        @GET("/api/lookup")
        Call<PickupCitiesData> loadPickupCityApi(@Header("X-Access-Token") String xAccessToken, @QueryMap(encoded = true) Map<String, String> loadapi);
    }
}
