/*
 * Builds a ProfileDetailLogic for Dagger from a ProfileDetailViewModelApi, an AnalyticsTracker and
 * an IPreferenceHelper. The factory holds the three providers and resolves them only when get() is
 * called, which passes their results to newInstance in constructor order.
 */
package com.zalvara.android.model;

import app.profile.detail.ProfileDetailViewModelApi;

import app.tracking.AnalyticsTracker;

import com.zalvara.android.data.preference.IPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDetailLogic_Factory implements Factory<ProfileDetailLogic> {
    private final Provider<ProfileDetailViewModelApi> repoProvider;
    private final Provider<IPreferenceHelper> preferenceHelperProvider;
    private final Provider<AnalyticsTracker> trackerProvider;

    /**
     * Parameters run repo, tracker, then preference helper, which differs from the order the
     * fields are declared in. create, newInstance and get all use this same
     * repo-tracker-preference sequence, so a new dependency must go in at the same position in
     * each of them.
     */
    public ProfileDetailLogic_Factory(Provider<ProfileDetailViewModelApi> repoProvider, Provider<AnalyticsTracker> trackerProvider, Provider<IPreferenceHelper> preferenceHelperProvider) {
        this.repoProvider = repoProvider;
        this.trackerProvider = trackerProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    public static ProfileDetailLogic_Factory create(Provider<ProfileDetailViewModelApi> repoProvider, Provider<AnalyticsTracker> trackerProvider, Provider<IPreferenceHelper> preferenceHelperProvider) {
        return new ProfileDetailLogic_Factory(repoProvider, trackerProvider, preferenceHelperProvider);
    }

    public static ProfileDetailLogic newInstance(ProfileDetailViewModelApi profileDetailViewModelApi, AnalyticsTracker analyticsTracker, IPreferenceHelper iPreferenceHelper) {
        return new ProfileDetailLogic(profileDetailViewModelApi, analyticsTracker, iPreferenceHelper);
    }

    @Override
    public ProfileDetailLogic get() {
        return newInstance(this.repoProvider.get(), this.trackerProvider.get(), this.preferenceHelperProvider.get());
    }
}
