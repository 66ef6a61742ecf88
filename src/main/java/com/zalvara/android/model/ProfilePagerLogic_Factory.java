/*
 * Produces ProfilePagerLogic for Dagger from a single ProfileDetailViewModelApi provider, which is
 * resolved only when get() runs.
 */
package com.zalvara.android.model;

import app.profile.detail.ProfileDetailViewModelApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePagerLogic_Factory implements Factory<ProfilePagerLogic> {
    private final Provider<ProfileDetailViewModelApi> repoProvider;

    public ProfilePagerLogic_Factory(Provider<ProfileDetailViewModelApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static ProfilePagerLogic_Factory create(Provider<ProfileDetailViewModelApi> repoProvider) {
        return new ProfilePagerLogic_Factory(repoProvider);
    }

    public static ProfilePagerLogic newInstance(ProfileDetailViewModelApi profileDetailViewModelApi) {
        return new ProfilePagerLogic(profileDetailViewModelApi);
    }

    /**
     * Every call builds a new ProfilePagerLogic. Whether the ProfileDetailViewModelApi it receives
     * is shared with other objects, such as ProfileDetailLogic, is decided by that provider's
     * scope.
     */
    @Override
    public ProfilePagerLogic get() {
        return newInstance(this.repoProvider.get());
    }
}
