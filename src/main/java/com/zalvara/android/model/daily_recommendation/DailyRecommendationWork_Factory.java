/*
 * Builds DailyRecommendationWork objects for Dagger in two steps. It first constructs the worker
 * from a Context and WorkerParameters, then sets its repo field from a separate
 * IDailyRecommendationRepo provider. The repo is not a constructor argument, so an object returned
 * by newInstance alone has no repo assigned.
 */
package com.zalvara.android.model.daily_recommendation;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyRecommendationWork_Factory implements Factory<DailyRecommendationWork> {
    private final Provider<Context> contextProvider;
    private final Provider<WorkerParameters> workerParametersProvider;
    private final Provider<IDailyRecommendationRepo> repoProvider;

    public DailyRecommendationWork_Factory(Provider<Context> contextProvider, Provider<WorkerParameters> workerParametersProvider, Provider<IDailyRecommendationRepo> repoProvider) {
        this.contextProvider = contextProvider;
        this.workerParametersProvider = workerParametersProvider;
        this.repoProvider = repoProvider;
    }

    public static DailyRecommendationWork_Factory create(Provider<Context> contextProvider, Provider<WorkerParameters> workerParametersProvider, Provider<IDailyRecommendationRepo> repoProvider) {
        return new DailyRecommendationWork_Factory(contextProvider, workerParametersProvider, repoProvider);
    }

    /**
     * Accepts only what the DailyRecommendationWork constructor takes, so the repo field stays
     * unset until DailyRecommendationWork_MembersInjector.injectRepo is called on the result.
     */
    public static DailyRecommendationWork newInstance(Context context, WorkerParameters workerParameters) {
        return new DailyRecommendationWork(context, workerParameters);
    }

    @Override
    public DailyRecommendationWork get() {
        // Construction comes first and field injection second, because the repo field can only be
        // written once the instance exists.
        DailyRecommendationWork work = newInstance(this.contextProvider.get(), this.workerParametersProvider.get());
        DailyRecommendationWork_MembersInjector.injectRepo(work, this.repoProvider.get());
        return work;
    }
}
