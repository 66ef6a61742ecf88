/*
 * Supplies PrefSaverOld to Dagger from five providers: the old PreferenceUtil, two experiment
 * stores, the preference helper and an experiment reporter. get() resolves every provider at call
 * time, in constructor order, and passes the results to newInstance. Each call therefore builds a
 * new PrefSaverOld from whatever instances those providers return at that moment. create() only
 * wraps the providers; nothing is resolved until get() runs.
 */
package com.zalvara.android.data.preference;

import dagger.internal.Factory;

import rum.experiment.ExperimentReporter;

import javax.inject.Provider;

import app.experiment.ExperimentStore;
import app.experiment.ExperimentStore2;

public final class PrefSaverOld_Factory implements Factory<PrefSaverOld> {
    private final Provider<PreferenceUtil> oldPrefProvider;

    private final Provider<ExperimentStore2> prefStoreProvider;

    private final Provider<ExperimentStore> experimentStoreProvider;

    private final Provider<IPreferenceHelper> appPreferenceHelperProvider;

    private final Provider<ExperimentReporter> addABToRUMProvider;

    /**
     * The providers are stored without being called, so building the factory never triggers
     * construction of any dependency.
     */
    public PrefSaverOld_Factory(Provider<PreferenceUtil> oldPrefProvider, Provider<ExperimentStore2> prefStoreProvider, Provider<ExperimentStore> experimentStoreProvider, Provider<IPreferenceHelper> appPreferenceHelperProvider, Provider<ExperimentReporter> addABToRUMProvider) {
        this.oldPrefProvider = oldPrefProvider;
        this.prefStoreProvider = prefStoreProvider;
        this.experimentStoreProvider = experimentStoreProvider;
        this.appPreferenceHelperProvider = appPreferenceHelperProvider;
        this.addABToRUMProvider = addABToRUMProvider;
    }

    public static PrefSaverOld_Factory create(Provider<PreferenceUtil> oldPrefProvider, Provider<ExperimentStore2> prefStoreProvider, Provider<ExperimentStore> experimentStoreProvider, Provider<IPreferenceHelper> appPreferenceHelperProvider, Provider<ExperimentReporter> addABToRUMProvider) {
        return new PrefSaverOld_Factory(oldPrefProvider, prefStoreProvider, experimentStoreProvider, appPreferenceHelperProvider, addABToRUMProvider);
    }

    public static PrefSaverOld newInstance(PreferenceUtil oldPref, ExperimentStore2 prefStore, ExperimentStore experimentStore, IPreferenceHelper appPreferenceHelper, ExperimentReporter addABToRUM) {
        return new PrefSaverOld(oldPref, prefStore, experimentStore, appPreferenceHelper, addABToRUM);
    }

    @Override
    public PrefSaverOld get() {
        // Arguments follow newInstance's parameter order, and each provider's get() runs once per
        // call, from left to right.
        return newInstance(oldPrefProvider.get(), prefStoreProvider.get(), experimentStoreProvider.get(), appPreferenceHelperProvider.get(), addABToRUMProvider.get());
    }
}
