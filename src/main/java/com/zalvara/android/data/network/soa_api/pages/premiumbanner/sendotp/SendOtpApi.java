/*
 * Sends an OTP request as POST /api/verification/otp, with the access token as a header and a
 * SendOtpReqData body serialized by the Retrofit converter, and gives back a Call for SendOtpData.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.sendotp;

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.SendOtpData;
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.SendOtpReqData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import app.di3.InjectorHolder;

public class SendOtpApi {
    private final IGetSendOtpApi api;

    public SendOtpApi() {
        this.api = InjectorHolder.getInjector().getRetrofit().create(IGetSendOtpApi.class);
    }

    /**
     * The returned Call stays idle until it is executed or enqueued; Retrofit leaves out the
     * header when the token is null.
     */
    public Call<SendOtpData> loadsendOtpApi(String xAccessToken, SendOtpReqData parameter) {
        return this.api.loadsendOtpApi(xAccessToken, parameter);
    }

    public interface IGetSendOtpApi {
        @POST("/api/verification/otp")
        Call<SendOtpData> loadsendOtpApi(@Header("X-Access-Token") String xAccessToken, @Body SendOtpReqData loadapi);
    }
}
