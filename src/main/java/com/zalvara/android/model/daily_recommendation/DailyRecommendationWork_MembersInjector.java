/*
 * Writes an IDailyRecommendationRepo into the repo field of an existing DailyRecommendationWork.
 * It does so either from its own provider through injectMembers or from a given value through the
 * static injectRepo.
 */
package com.zalvara.android.model.daily_recommendation;

import dagger.MembersInjector;

public final class DailyRecommendationWork_MembersInjector implements MembersInjector<DailyRecommendationWork> {
    private final javax.inject.Provider<IDailyRecommendationRepo> repoProvider;

    public DailyRecommendationWork_MembersInjector(javax.inject.Provider<IDailyRecommendationRepo> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static MembersInjector<DailyRecommendationWork> create(javax.inject.Provider<IDailyRecommendationRepo> repoProvider) {
        return new DailyRecommendationWork_MembersInjector(repoProvider);
    }

    /**
     * Assigns the field directly, so repo must be reachable from this package. It overwrites any
     * earlier value and takes the argument without a null check.
     */
    public static void injectRepo(DailyRecommendationWork dailyRecommendationWork, IDailyRecommendationRepo iDailyRecommendationRepo) {
        dailyRecommendationWork.repo = iDailyRecommendationRepo;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(DailyRecommendationWork dailyRecommendationWork) {
        injectRepo(dailyRecommendationWork, this.repoProvider.get());
    }
}
