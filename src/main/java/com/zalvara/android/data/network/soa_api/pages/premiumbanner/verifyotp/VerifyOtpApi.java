/*
 * Verifies an OTP with PUT /api/verification/verify-otp, using SendOtpReqData as the body and
 * SendOtpData as the parsed reply, the same types the send-OTP call uses.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.verifyotp;

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.SendOtpData;
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.SendOtpReqData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;

import app.di3.InjectorHolder;

public class VerifyOtpApi {
    private final IGetVerifyOtpApi api;

    public VerifyOtpApi() {
        this.api = InjectorHolder.getInjector().getRetrofit().create(IGetVerifyOtpApi.class);
    }

    /**
     * Returns a new, unsent Call on each invocation; a Call can run only once, so a retry needs
     * another invocation or clone().
     */
    public Call<SendOtpData> loadverifyOtpApi(String xAccessToken, SendOtpReqData parameter) {
        return this.api.loadverifyOtpApi(xAccessToken, parameter);
    }

    public interface IGetVerifyOtpApi {
        @PUT("/api/verification/verify-otp")
        Call<SendOtpData> loadverifyOtpApi(@Header("X-Access-Token") String xAccessToken, @Body SendOtpReqData loadapi);
    }
}
