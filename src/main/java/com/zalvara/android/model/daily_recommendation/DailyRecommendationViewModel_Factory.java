package com.zalvara.android.model.daily_recommendation;

import com.zalvara.android.data.preference.IPreferenceHelper;

import dagger.internal.Factory;

import provider.ExperimentBucketSource;

import addon.DrAddonUseCase;

/**
 * Creates DailyRecommendationViewModel from the use case, the preference helper and the addon use
 * case, in that order everywhere.
 */
public final class DailyRecommendationViewModel_Factory implements Factory<DailyRecommendationViewModel> {
    private final ExperimentBucketSource<DailyRecommendationUseCase> useCaseProvider;
    private final ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider;
    private final ExperimentBucketSource<DrAddonUseCase> drAddonUsecaseProvider;


    public DailyRecommendationViewModel_Factory(ExperimentBucketSource<DailyRecommendationUseCase> useCaseProvider, ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider, ExperimentBucketSource<DrAddonUseCase> drAddonUsecaseProvider) {
        this.useCaseProvider = useCaseProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.drAddonUsecaseProvider=drAddonUsecaseProvider;
    }

    public static DailyRecommendationViewModel_Factory create(ExperimentBucketSource<DailyRecommendationUseCase> useCaseProvider, ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider, ExperimentBucketSource<DrAddonUseCase> drAddonUsecaseProvider) {
        return new DailyRecommendationViewModel_Factory(useCaseProvider, preferenceHelperProvider,drAddonUsecaseProvider);
    }



    /**
     * Static constructor wrapper so callers that already hold the three dependencies can skip the
     * sources.
     */
    public static DailyRecommendationViewModel newInstance(DailyRecommendationUseCase dailyRecommendationUseCase, IPreferenceHelper iPreferenceHelper, DrAddonUseCase drAddonUsecase) {
        return new DailyRecommendationViewModel(dailyRecommendationUseCase, iPreferenceHelper,drAddonUsecase);
    }

    @Override
    public DailyRecommendationViewModel get() {
        // Each call reads all three sources and returns a new view model. Nothing here keeps the
        // previous one.
        return newInstance(this.useCaseProvider.get(), this.preferenceHelperProvider.get(),this.drAddonUsecaseProvider.get());
    }
}
