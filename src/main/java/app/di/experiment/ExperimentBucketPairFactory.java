/*
 * Builds WhatsappCtaViewFactory objects for a Dagger graph out of two ExperimentBucket providers.
 * get asks each provider for a value and hands both to newInstance, which calls the constructor,
 * while create only wraps the two providers in a new factory.
 */
package app.di.experiment;

import app.relationship.cta.WhatsappCtaViewFactory;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentBucketPairFactory implements Factory<WhatsappCtaViewFactory> {
    
    private final Provider<ExperimentBucket> firstBucketProvider;
    
    private final Provider<ExperimentBucket> secondBucketProvider;

    public ExperimentBucketPairFactory(
            Provider<ExperimentBucket> firstBucketProvider,
            Provider<ExperimentBucket> secondBucketProvider) {
        this.firstBucketProvider = firstBucketProvider;
        this.secondBucketProvider = secondBucketProvider;
    }

    @Override
    public WhatsappCtaViewFactory get() {
        // Java evaluates arguments left to right, so firstBucketProvider is asked before
        // secondBucketProvider. Nothing is cached, so a new object is built on every call.
        return newInstance(firstBucketProvider.get(), secondBucketProvider.get());
    }

    public static ExperimentBucketPairFactory create(
            Provider<ExperimentBucket> firstBucketProvider,
            Provider<ExperimentBucket> secondBucketProvider) {
        return new ExperimentBucketPairFactory(firstBucketProvider, secondBucketProvider);
    }

    public static WhatsappCtaViewFactory newInstance(ExperimentBucket firstBucket,
            ExperimentBucket secondBucket) {
        return new WhatsappCtaViewFactory(firstBucket, secondBucket);
    }
}
