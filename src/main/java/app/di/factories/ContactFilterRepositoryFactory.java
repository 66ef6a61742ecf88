/*
 * Supplies ContactFilterRepository instances to a Dagger graph from seven providers: an Android
 * Context, an ExperimentBucketStore, two DAOs, the Room database, ValidationRules, and a
 * FilterUpdater typed over ContactFilter, its validation rules and its update data. The
 * constructor only stores the providers, so nothing is resolved until get runs. get resolves all
 * seven and passes them to newInstance, which fixes the order in which the repository constructor
 * receives them. create is the static way to build the factory.
 */
package app.di.factories;

import android.content.Context;

import com.zalvara.android.data.db.RoomAppDatabase;
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilter;
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilterUpdateData;
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilterValidationRules;

import dagger.internal.Factory;

import javax.inject.Provider;

import dao.IncomeLookupDao;
import dao.MatchPoolScreensDao;

import validation.FilterUpdater;
import validation.ValidationRules;

import store.ExperimentBucketStore;

public final class ContactFilterRepositoryFactory implements Factory<ContactFilterRepository> {
    
    private final Provider<Context> contextProvider;
    
    private final Provider<ExperimentBucketStore> experimentBucketProvider;
    
    /**
     * Holds the MatchPoolScreensDao, not a tracker, and it is the third constructor argument.
     */
    private final Provider<MatchPoolScreensDao> trackingProvider;
    
    private final Provider<RoomAppDatabase> databaseProvider;
    
    /**
     * Holds the IncomeLookupDao, which is passed fifth, right after the database.
     */
    private final Provider<IncomeLookupDao> contentProvider;
    
    private final Provider<ValidationRules> validationProvider;
    
    private final Provider<FilterUpdater<ContactFilter, ContactFilterValidationRules, ContactFilterUpdateData>> filterUpdateProvider;

    public ContactFilterRepositoryFactory(Provider<Context> contextProvider,
            Provider<ExperimentBucketStore> experimentBucketProvider,
            Provider<MatchPoolScreensDao> trackingProvider,
            Provider<RoomAppDatabase> databaseProvider,
            Provider<IncomeLookupDao> contentProvider,
            Provider<ValidationRules> validationProvider,
            Provider<FilterUpdater<ContactFilter, ContactFilterValidationRules, ContactFilterUpdateData>> filterUpdateProvider) {
        this.contextProvider = contextProvider;
        this.experimentBucketProvider = experimentBucketProvider;
        this.trackingProvider = trackingProvider;
        this.databaseProvider = databaseProvider;
        this.contentProvider = contentProvider;
        this.validationProvider = validationProvider;
        this.filterUpdateProvider = filterUpdateProvider;
    }

    @Override
    public ContactFilterRepository get() {
        // Each call asks every provider once, from context through filter updater, and constructs
        // a new repository. Whether the dependencies themselves are shared depends on how those
        // providers are bound.
        return newInstance(contextProvider.get(), experimentBucketProvider.get(), trackingProvider.get(), databaseProvider.get(), contentProvider.get(), validationProvider.get(), filterUpdateProvider.get());
    }

    public static ContactFilterRepositoryFactory create(
            Provider<Context> contextProvider,
            Provider<ExperimentBucketStore> experimentBucketProvider,
            Provider<MatchPoolScreensDao> trackingProvider,
            Provider<RoomAppDatabase> databaseProvider,
            Provider<IncomeLookupDao> contentProvider,
            Provider<ValidationRules> validationProvider,
            Provider<FilterUpdater<ContactFilter, ContactFilterValidationRules, ContactFilterUpdateData>> filterUpdateProvider) {
        // Returns a fresh factory each time, keeping the providers as given without calling them
        // yet.
        return new ContactFilterRepositoryFactory(contextProvider, experimentBucketProvider, trackingProvider, databaseProvider, contentProvider, validationProvider, filterUpdateProvider);
    }

    public static ContactFilterRepository newInstance(Context context,
            ExperimentBucketStore experimentBucket, MatchPoolScreensDao tracking,
            RoomAppDatabase database, IncomeLookupDao content, ValidationRules validation,
            FilterUpdater<ContactFilter, ContactFilterValidationRules, ContactFilterUpdateData> filterUpdate) {
        // No argument is checked here, so a null from any provider or caller reaches the
        // ContactFilterRepository constructor unchanged.
        return new ContactFilterRepository(context, experimentBucket, tracking, database, content, validation, filterUpdate);
    }
}
