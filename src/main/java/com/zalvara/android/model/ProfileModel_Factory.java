/*
 * Supplies ProfileModel instances to Dagger by combining a ProfileRepo and an EmailValidator, both
 * taken from providers when get() runs.
 */
package com.zalvara.android.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import profile.EmailValidator;
import profile.ProfileRepo;

public final class ProfileModel_Factory implements Factory<ProfileModel> {
    private final Provider<EmailValidator> emailValidatorProvider;
    private final Provider<ProfileRepo> repoProvider;

    /**
     * Takes the repo provider first even though the validator field is declared first; newInstance
     * and the ProfileModel constructor follow the same repo-then-validator order.
     */
    public ProfileModel_Factory(Provider<ProfileRepo> repoProvider, Provider<EmailValidator> emailValidatorProvider) {
        this.repoProvider = repoProvider;
        this.emailValidatorProvider = emailValidatorProvider;
    }

    public static ProfileModel_Factory create(Provider<ProfileRepo> repoProvider, Provider<EmailValidator> emailValidatorProvider) {
        return new ProfileModel_Factory(repoProvider, emailValidatorProvider);
    }

    public static ProfileModel newInstance(ProfileRepo profileRepo, EmailValidator emailValidator) {
        return new ProfileModel(profileRepo, emailValidator);
    }

    /**
     * Resolves both providers on each call, so every call yields a new ProfileModel.
     */
    @Override
    public ProfileModel get() {
        return newInstance(this.repoProvider.get(), this.emailValidatorProvider.get());
    }
}
