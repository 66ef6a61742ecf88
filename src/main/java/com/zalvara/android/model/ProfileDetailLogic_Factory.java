package com.zalvara.android.model;

import app.profile.detail.ProfileDetailViewModelApi;

import app.tracking.AnalyticsTracker;

import com.zalvara.android.data.preference.IPreferenceHelper;

import dagger.internal.Factory;

import provider.ExperimentBucketSource;

/**
 * Supplies ProfileDetailLogic from three sources. The fields are declared in a different order
 * from the constructor parameters.
 */
public final class ProfileDetailLogic_Factory implements Factory<ProfileDetailLogic> {
    private final ExperimentBucketSource<ProfileDetailViewModelApi> repoProvider;
    private final ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider;
    private final ExperimentBucketSource<AnalyticsTracker> trackerProvider;

    /**
     * Parameter order is repo, tracker, preference helper, which is not field order. create and
     * newInstance use the same order, so keep all three aligned when adding a dependency.
     */
    public ProfileDetailLogic_Factory(ExperimentBucketSource<ProfileDetailViewModelApi> repoProvider, ExperimentBucketSource<AnalyticsTracker> trackerProvider, ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider) {
        this.repoProvider = repoProvider;
        this.trackerProvider = trackerProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    public static ProfileDetailLogic_Factory create(ExperimentBucketSource<ProfileDetailViewModelApi> repoProvider, ExperimentBucketSource<AnalyticsTracker> trackerProvider, ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider) {
        return new ProfileDetailLogic_Factory(repoProvider, trackerProvider, preferenceHelperProvider);
    }

    public static ProfileDetailLogic newInstance(ProfileDetailViewModelApi profileDetailViewModelApi, AnalyticsTracker analyticsTracker, IPreferenceHelper iPreferenceHelper) {
        return new ProfileDetailLogic(profileDetailViewModelApi, analyticsTracker, iPreferenceHelper);
    }

    @Override
    public ProfileDetailLogic get() {
        // A fresh ProfileDetailLogic is built on every call.
        return newInstance(this.repoProvider.get(), this.trackerProvider.get(), this.preferenceHelperProvider.get());
    }
}
