/*
 * Supplies IncomeRepository objects to a Dagger graph, built from an IncomeLookupDao and an
 * AppPreferenceHelper. get resolves both providers on each call and passes them to newInstance in
 * that order, while create only stores the providers.
 */
package app.di.factories;

import com.zalvara.android.data.preference.AppPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import dao.IncomeLookupDao;

public final class PreferenceBackedServiceFactory implements Factory<IncomeRepository> {
    
    /**
     * Holds the IncomeLookupDao whatever its service name suggests, and it is the first
     * constructor argument.
     */
    private final Provider<IncomeLookupDao> serviceProvider;
    
    private final Provider<AppPreferenceHelper> preferenceHelperProvider;

    public PreferenceBackedServiceFactory(Provider<IncomeLookupDao> serviceProvider,
            Provider<AppPreferenceHelper> preferenceHelperProvider) {
        this.serviceProvider = serviceProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    @Override
    public IncomeRepository get() {
        return newInstance(serviceProvider.get(), preferenceHelperProvider.get());
    }

    public static PreferenceBackedServiceFactory create(
            Provider<IncomeLookupDao> serviceProvider,
            Provider<AppPreferenceHelper> preferenceHelperProvider) {
        return new PreferenceBackedServiceFactory(serviceProvider, preferenceHelperProvider);
    }

    public static IncomeRepository newInstance(IncomeLookupDao service,
            AppPreferenceHelper preferenceHelper) {
        // Values pass through unchecked, so a null reaches IncomeRepository as given.
        return new IncomeRepository(service, preferenceHelper);
    }
}
