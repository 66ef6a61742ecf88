/*
 * Builds AppPreferenceHelper instances for Dagger. get() pulls a Context from the held provider at
 * call time and hands it to newInstance, so each call constructs a new helper. create() and
 * newInstance() expose the same two steps as static entry points.
 */
package com.zalvara.android.data.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferenceHelper_Factory implements Factory<AppPreferenceHelper> {
    private final Provider<Context> contextProvider;

    public AppPreferenceHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppPreferenceHelper_Factory create(Provider<Context> contextProvider) {
        return new AppPreferenceHelper_Factory(contextProvider);
    }

    public static AppPreferenceHelper newInstance(Context context) {
        return new AppPreferenceHelper(context);
    }

    @Override
    public AppPreferenceHelper get() {
        return newInstance(contextProvider.get());
    }
}
