package com.zalvara.android.data.preference;

import android.content.Context;

import dagger.internal.Factory;

import provider.ExperimentBucketSource;

public final class AppPreferenceHelper_Factory implements Factory<AppPreferenceHelper> {
    private final ExperimentBucketSource<Context> contextProvider;

    public AppPreferenceHelper_Factory(ExperimentBucketSource<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppPreferenceHelper_Factory create(ExperimentBucketSource<Context> contextProvider) {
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
