/*
 * Generic base that turns a Retrofit service interface into a working implementation using the
 * injector's Retrofit. Subclasses call that implementation through the protected api field.
 */
package com.zalvara.android.data.network.soa_api.base;

import app.di3.InjectorHolder;

import retrofit2.Retrofit;

public class AbstractAPI <T>{

    protected final T api;

    public <V extends Class<T>> AbstractAPI(V mapper, boolean isLoggable) {
        // Both branches currently use the same client.
        if (isLoggable) {
            Retrofit retrofit = InjectorHolder.getInjector().getRetrofit();;
            this.api = retrofit.create(mapper);
        } else {
            Retrofit retrofit = InjectorHolder.getInjector().getRetrofit();;
            this.api = retrofit.create(mapper);
        }
    }

}
