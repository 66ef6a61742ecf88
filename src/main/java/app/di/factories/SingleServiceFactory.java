package app.di.factories;

import app.rensato.income.IncomeFilterMapper;

import dagger.internal.Factory;

import providers.ExperimentBucketSource;

/**
 * Each get() wraps a freshly fetched IncomeFilterMapper in a new SingleService. Nothing is cached
 * here.
 */
public final class SingleServiceFactory implements Factory<SingleService> {
    
    private final ExperimentBucketSource<IncomeFilterMapper> serviceProvider;

    public SingleServiceFactory(ExperimentBucketSource<IncomeFilterMapper> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SingleService get() {
        return newInstance(serviceProvider.get());
    }

    public static SingleServiceFactory create(
            ExperimentBucketSource<IncomeFilterMapper> serviceProvider) {
        return new SingleServiceFactory(serviceProvider);
    }

    public static SingleService newInstance(IncomeFilterMapper service) {
        return new SingleService(service);
    }
}
