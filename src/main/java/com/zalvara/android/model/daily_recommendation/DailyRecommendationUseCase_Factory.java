/*
 * Creates DailyRecommendationUseCase instances for Dagger from an IDailyRecommendationRepo and a
 * ProfileDetailViewModelApi. The repo is requested through its interface, so the use case receives
 * whatever implementation the graph binds to IDailyRecommendationRepo.
 */
package com.zalvara.android.model.daily_recommendation;

import app.profile.detail.ProfileDetailViewModelApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyRecommendationUseCase_Factory implements Factory<DailyRecommendationUseCase> {
    private final Provider<IDailyRecommendationRepo> repoProvider;
    private final Provider<ProfileDetailViewModelApi> profileRepoProvider;

    public DailyRecommendationUseCase_Factory(Provider<IDailyRecommendationRepo> repoProvider, Provider<ProfileDetailViewModelApi> profileRepoProvider) {
        this.repoProvider = repoProvider;
        this.profileRepoProvider = profileRepoProvider;
    }

    /**
     * Only wraps the two providers; resolving them waits until get().
     */
    public static DailyRecommendationUseCase_Factory create(Provider<IDailyRecommendationRepo> repoProvider, Provider<ProfileDetailViewModelApi> profileRepoProvider) {
        return new DailyRecommendationUseCase_Factory(repoProvider, profileRepoProvider);
    }

    public static DailyRecommendationUseCase newInstance(IDailyRecommendationRepo iDailyRecommendationRepo, ProfileDetailViewModelApi profileDetailViewModelApi) {
        return new DailyRecommendationUseCase(iDailyRecommendationRepo, profileDetailViewModelApi);
    }

    /**
     * Calls both providers on every invocation and returns a new use case each time, passing the
     * repo first and the profile API second to match the constructor.
     */
    @Override
    public DailyRecommendationUseCase get() {
        return newInstance(this.repoProvider.get(), this.profileRepoProvider.get());
    }
}
