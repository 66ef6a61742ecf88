/*
 * Builds a PhotoRequestUseCase for Dagger from a PhotoRequestRepo and AppExecutors, each taken
 * from its own Provider.
 */
package com.zalvara.android.model;

import dagger.internal.Factory;

import executors.AppExecutors;

import photorequest.PhotoRequestRepo;

import javax.inject.Provider;

public final class PhotoRequestUseCase_Factory implements Factory<PhotoRequestUseCase> {
    private final Provider<PhotoRequestRepo> repoProvider;
    private final Provider<AppExecutors> executorsProvider;

    public PhotoRequestUseCase_Factory(Provider<PhotoRequestRepo> repoProvider, Provider<AppExecutors> executorsProvider) {
        this.repoProvider = repoProvider;
        this.executorsProvider = executorsProvider;
    }

    /**
     * Only wraps the two providers, so nothing is resolved until get() runs.
     */
    public static PhotoRequestUseCase_Factory create(Provider<PhotoRequestRepo> repoProvider, Provider<AppExecutors> executorsProvider) {
        return new PhotoRequestUseCase_Factory(repoProvider, executorsProvider);
    }

    public static PhotoRequestUseCase newInstance(PhotoRequestRepo photoRequestRepo, AppExecutors appExecutors) {
        return new PhotoRequestUseCase(photoRequestRepo, appExecutors);
    }

    /**
     * Asks both providers again on every call and builds a new PhotoRequestUseCase through
     * newInstance, so whether the repo or executors are shared depends only on how those providers
     * are scoped.
     */
    @Override
    public PhotoRequestUseCase get() {
        return newInstance(this.repoProvider.get(), this.executorsProvider.get());
    }
}
