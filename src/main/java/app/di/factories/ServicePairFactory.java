/*
 * Supplies RelationshipTipHelper objects to a Dagger graph from an IncomeFilterMapper provider and
 * a SearchRepository provider. get resolves both on each call, mapper first, and newInstance calls
 * the constructor in that order.
 */
package app.di.factories;

import app.rensato.income.IncomeFilterMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.SearchRepository;

public final class ServicePairFactory implements Factory<RelationshipTipHelper> {
    
    private final Provider<IncomeFilterMapper> firstProvider;
    
    /**
     * Holds the SearchRepository, which is the second constructor argument.
     */
    private final Provider<SearchRepository> secondProvider;

    public ServicePairFactory(Provider<IncomeFilterMapper> firstProvider,
            Provider<SearchRepository> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public RelationshipTipHelper get() {
        // A new RelationshipTipHelper is built on every call, because nothing is cached in this
        // factory.
        return newInstance(firstProvider.get(), secondProvider.get());
    }

    public static ServicePairFactory create(Provider<IncomeFilterMapper> firstProvider,
            Provider<SearchRepository> secondProvider) {
        return new ServicePairFactory(firstProvider, secondProvider);
    }

    public static RelationshipTipHelper newInstance(IncomeFilterMapper first,
            SearchRepository second) {
        return new RelationshipTipHelper(first, second);
    }
}
