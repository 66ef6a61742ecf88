/*
 * Fetches discount prompt data for a member from GET /api/prompt/{memberlogin}/discount and parses
 * it as PromptResponse.
 */
package com.zalvara.android.data.network.soa_api.prompt;

import com.zalvara.android.data.network.models.prompt.PromptResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

import app.di3.InjectorHolder;

public class PromptAPI {
    private final IPromptApi apiInterface;

    public PromptAPI() {
        apiInterface = InjectorHolder.getInjector().getRetrofit().create(IPromptApi.class);
    }

    /**
     * The map becomes request headers, one per entry, rather than query parameters, so any token
     * has to travel in it; the login id enters the path unencoded.
     */
    public Call<PromptResponse> getPromptData(String memberLoginId, Map<String, String> parameter) {
        return apiInterface.getPromptData(memberLoginId, parameter);
    }

    public interface IPromptApi {
        @GET("/api/prompt/{memberlogin}/discount")
        Call<PromptResponse> getPromptData(@Path(value = "memberlogin", encoded = true) String memberLoginId, @HeaderMap Map<String, String> parameter);
    }
}
