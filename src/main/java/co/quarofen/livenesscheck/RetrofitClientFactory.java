/*
 * Builds a Retrofit instance whose OkHttp client passes every request through one interceptor that
 * adds an authkey header and a client-name tag. createRetrofit creates the interceptor, puts it
 * into the client, and gives that client to Retrofit with Gson conversion.
 */
package co.quarofen.livenesscheck;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class RetrofitClientFactory
{
    public static Retrofit createRetrofit(String clientName, String authKey)
    {
        Interceptor interceptor = new AuthInterceptor(clientName, authKey);

        // Connect, read and write each time out after two minutes, and a slower step fails the
        // call with an IOException.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(interceptor)
                .build();

        return new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static class AuthInterceptor implements Interceptor
    {
        private String authKey, clientName;

        AuthInterceptor(String clientName, String authKey)
        {
            this.clientName = clientName;
            this.authKey = authKey;
        }

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException
        {
            Request request = chain.request();
            Response response;

            // addHeader appends, so an authkey header already on the incoming request is kept and
            // a second one is added. tag stores clientName under the Object key.
            Request newRequest = request.newBuilder()
                    .addHeader("authkey", authKey)
                    .tag(clientName)
                    .build();

            response = chain.proceed(newRequest);

            return response;
        }
    }
}
