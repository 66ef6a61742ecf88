package app.di.experiment;

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;

import dagger.internal.Factory;

import providers.ExperimentBucketSource;

/**
 * Both slots take an ExperimentBucket, so the compiler cannot catch swapped arguments. The first
 * provider always feeds the first constructor parameter and the second feeds the second.
 */
public final class ExperimentBucketPairFactory implements Factory<ExperimentBucketPair> {
    
    private final ExperimentBucketSource<ExperimentBucket> firstBucketProvider;
    
    private final ExperimentBucketSource<ExperimentBucket> secondBucketProvider;

    public ExperimentBucketPairFactory(
            ExperimentBucketSource<ExperimentBucket> firstBucketProvider,
            ExperimentBucketSource<ExperimentBucket> secondBucketProvider) {
        this.firstBucketProvider = firstBucketProvider;
        this.secondBucketProvider = secondBucketProvider;
    }

    @Override
    public ExperimentBucketPair get() {
        // If both providers return the same object, the pair holds it twice. Nothing here checks
        // that the two buckets differ.
        return newInstance(firstBucketProvider.get(), secondBucketProvider.get());
    }

    public static ExperimentBucketPairFactory create(
            ExperimentBucketSource<ExperimentBucket> firstBucketProvider,
            ExperimentBucketSource<ExperimentBucket> secondBucketProvider) {
        return new ExperimentBucketPairFactory(firstBucketProvider, secondBucketProvider);
    }

    public static ExperimentBucketPair newInstance(ExperimentBucket firstBucket,
            ExperimentBucket secondBucket) {
        return new ExperimentBucketPair(firstBucket, secondBucket);
    }
}
