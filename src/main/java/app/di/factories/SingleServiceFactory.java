/*
 * Supplies SingleService objects to a Dagger graph by resolving one IncomeFilterMapper provider on
 * each get and passing it to the SingleService constructor through newInstance.
 */
package app.di.factories;

import app.rensato.income.IncomeFilterMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleServiceFactory implements Factory<SingleService> {
    
    private final Provider<IncomeFilterMapper> serviceProvider;

    public SingleServiceFactory(Provider<IncomeFilterMapper> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SingleService get() {
        // Nothing is cached, so each call builds a new SingleService from a fresh provider lookup.
        return newInstance(serviceProvider.get());
    }

    public static SingleServiceFactory create(
            Provider<IncomeFilterMapper> serviceProvider) {
        return new SingleServiceFactory(serviceProvider);
    }

    public static SingleService newInstance(IncomeFilterMapper service) {
        return new SingleService(service);
    }
}
