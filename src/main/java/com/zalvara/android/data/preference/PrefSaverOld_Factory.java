package com.zalvara.android.data.preference;

import dagger.internal.Factory;

import rum.experiment.ExperimentReporter;

import provider.ExperimentBucketSource;

import app.experiment.ExperimentStore;
import app.experiment.ExperimentStore2;

public final class PrefSaverOld_Factory implements Factory<PrefSaverOld> {
    private final ExperimentBucketSource<PreferenceUtil> oldPrefProvider;

    private final ExperimentBucketSource<ExperimentStore2> prefStoreProvider;

    private final ExperimentBucketSource<ExperimentStore> experimentStoreProvider;

    private final ExperimentBucketSource<IPreferenceHelper> appPreferenceHelperProvider;

    private final ExperimentBucketSource<ExperimentReporter> addABToRUMProvider;

    public PrefSaverOld_Factory(ExperimentBucketSource<PreferenceUtil> oldPrefProvider, ExperimentBucketSource<ExperimentStore2> prefStoreProvider, ExperimentBucketSource<ExperimentStore> experimentStoreProvider, ExperimentBucketSource<IPreferenceHelper> appPreferenceHelperProvider, ExperimentBucketSource<ExperimentReporter> addABToRUMProvider) {
        this.oldPrefProvider = oldPrefProvider;
        this.prefStoreProvider = prefStoreProvider;
        this.experimentStoreProvider = experimentStoreProvider;
        this.appPreferenceHelperProvider = appPreferenceHelperProvider;
        this.addABToRUMProvider = addABToRUMProvider;
    }

    public static PrefSaverOld_Factory create(ExperimentBucketSource<PreferenceUtil> oldPrefProvider, ExperimentBucketSource<ExperimentStore2> prefStoreProvider, ExperimentBucketSource<ExperimentStore> experimentStoreProvider, ExperimentBucketSource<IPreferenceHelper> appPreferenceHelperProvider, ExperimentBucketSource<ExperimentReporter> addABToRUMProvider) {
        return new PrefSaverOld_Factory(oldPrefProvider, prefStoreProvider, experimentStoreProvider, appPreferenceHelperProvider, addABToRUMProvider);
    }

    public static PrefSaverOld newInstance(PreferenceUtil oldPref, ExperimentStore2 prefStore, ExperimentStore experimentStore, IPreferenceHelper appPreferenceHelper, ExperimentReporter addABToRUM) {
        return new PrefSaverOld(oldPref, prefStore, experimentStore, appPreferenceHelper, addABToRUM);
    }

    @Override
    public PrefSaverOld get() {
        return newInstance(oldPrefProvider.get(), prefStoreProvider.get(), experimentStoreProvider.get(), appPreferenceHelperProvider.get(), addABToRUMProvider.get());
    }
}
