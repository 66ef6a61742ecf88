/*
 * Builds a DailyRecommendationViewModel for Dagger from a DailyRecommendationUseCase, an
 * IPreferenceHelper and a DrAddonUseCase. The use case comes from its provider, so each view model
 * receives whatever DailyRecommendationUseCase the graph supplies. When
 * DailyRecommendationUseCase_Factory backs that provider, the use case is built from that
 * factory's repo and profile API.
 */
package com.zalvara.android.model.daily_recommendation;

import com.zalvara.android.data.preference.IPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import addon.DrAddonUseCase;

public final class DailyRecommendationViewModel_Factory implements Factory<DailyRecommendationViewModel> {
    private final Provider<DailyRecommendationUseCase> useCaseProvider;
    private final Provider<IPreferenceHelper> preferenceHelperProvider;
    private final Provider<DrAddonUseCase> drAddonUsecaseProvider;


    /**
     * Argument order is use case, preference helper, then add-on use case. create, newInstance and
     * get repeat that order, and DailyRecommendationViewModel's constructor receives its arguments
     * in the same sequence.
     */
    public DailyRecommendationViewModel_Factory(Provider<DailyRecommendationUseCase> useCaseProvider, Provider<IPreferenceHelper> preferenceHelperProvider, Provider<DrAddonUseCase> drAddonUsecaseProvider) {
        this.useCaseProvider = useCaseProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.drAddonUsecaseProvider=drAddonUsecaseProvider;
    }

    public static DailyRecommendationViewModel_Factory create(Provider<DailyRecommendationUseCase> useCaseProvider, Provider<IPreferenceHelper> preferenceHelperProvider, Provider<DrAddonUseCase> drAddonUsecaseProvider) {
        return new DailyRecommendationViewModel_Factory(useCaseProvider, preferenceHelperProvider,drAddonUsecaseProvider);
    }



    public static DailyRecommendationViewModel newInstance(DailyRecommendationUseCase dailyRecommendationUseCase, IPreferenceHelper iPreferenceHelper, DrAddonUseCase drAddonUsecase) {
        return new DailyRecommendationViewModel(dailyRecommendationUseCase, iPreferenceHelper,drAddonUsecase);
    }

    /**
     * Resolves all three providers on each call and returns a new view model each time.
     */
    @Override
    public DailyRecommendationViewModel get() {
        return newInstance(this.useCaseProvider.get(), this.preferenceHelperProvider.get(),this.drAddonUsecaseProvider.get());
    }
}
