/*
 * Builds DeeplinkAppLaunchTracking objects for a Dagger graph from thirteen providers. The
 * constructor and create only store those providers, and get resolves every one of them at call
 * time. get then forwards the values to newInstance, which calls the DeeplinkAppLaunchTracking
 * constructor in the same order as the fields. Several provider names do not match the types they
 * carry, so when wiring this factory, match arguments by type and position rather than by name.
 * The IncomeRepository it takes is a type that PreferenceBackedServiceFactory in the same package
 * can supply.
 */
package app.di.factories;

import android.content.Context;

import com.zalvara.android.data.db.RoomAppDatabase;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PPAUpdatePartner;
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.Partner;
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPreferencesValidationRules;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;

import dagger.internal.Factory;

import profile.ProfileRepository;

import javax.inject.Provider;

import dao.IncomeLookupDao;
import dao.MatchPoolScreensDao;

import validation.FilterUpdater;
import validation.ValidationRules;

import repository.ListingRepository;
import repository.PartnerRepository;

import store.GlobalBroadcast;

/**
 * The type parameter shows that this is a factory of DeeplinkAppLaunchTracking, whatever the class
 * name says, and that is the type the graph sees.
 */
public final class PartnerPreferencesViewModelFactory implements Factory<DeeplinkAppLaunchTracking> {
    
    private final Provider<Context> contextProvider;
    
    /**
     * Carries a GlobalBroadcast, not an experiment bucket, and it is the second constructor
     * argument.
     */
    private final Provider<GlobalBroadcast> experimentBucketProvider;
    
    /**
     * Carries the MatchPoolScreensDao, which is the third argument.
     */
    private final Provider<MatchPoolScreensDao> trackingProvider;
    
    private final Provider<IPreferenceHelper> preferenceHelperProvider;
    
    /**
     * Carries the IncomeLookupDao, fifth in the argument order.
     */
    private final Provider<IncomeLookupDao> contentProvider;
    
    private final Provider<ValidationRules> validationProvider;
    
    private final Provider<ListingRepository> listingProvider;
    
    /**
     * Carries an IncomeRepository, the type PreferenceBackedServiceFactory builds from an
     * IncomeLookupDao and an AppPreferenceHelper. It is eighth in order.
     */
    private final Provider<IncomeRepository> serviceProvider;
    
    private final Provider<RoomAppDatabase> databaseProvider;
    
    /**
     * Typed over Partner, PartnerPreferencesValidationRules and PPAUpdatePartner, so an updater
     * typed over ContactFilter cannot be bound here.
     */
    private final Provider<FilterUpdater<Partner, PartnerPreferencesValidationRules, PPAUpdatePartner>> filterUpdateProvider;
    
    private final Provider<PartnerRepository> partnerRepositoryProvider;
    
    private final Provider<ProfileRepository> profileProvider;
    
    /**
     * Carries an ExperimentBucket, distinct from the GlobalBroadcast held in
     * experimentBucketProvider, and it is the last argument.
     */
    private final Provider<ExperimentBucket> experimentProvider;

    public PartnerPreferencesViewModelFactory(Provider<Context> contextProvider,
            Provider<GlobalBroadcast> experimentBucketProvider,
            Provider<MatchPoolScreensDao> trackingProvider,
            Provider<IPreferenceHelper> preferenceHelperProvider,
            Provider<IncomeLookupDao> contentProvider,
            Provider<ValidationRules> validationProvider,
            Provider<ListingRepository> listingProvider,
            Provider<IncomeRepository> serviceProvider,
            Provider<RoomAppDatabase> databaseProvider,
            Provider<FilterUpdater<Partner, PartnerPreferencesValidationRules, PPAUpdatePartner>> filterUpdateProvider,
            Provider<PartnerRepository> partnerRepositoryProvider,
            Provider<ProfileRepository> profileProvider,
            Provider<ExperimentBucket> experimentProvider) {
        this.contextProvider = contextProvider;
        this.experimentBucketProvider = experimentBucketProvider;
        this.trackingProvider = trackingProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.contentProvider = contentProvider;
        this.validationProvider = validationProvider;
        this.listingProvider = listingProvider;
        this.serviceProvider = serviceProvider;
        this.databaseProvider = databaseProvider;
        this.filterUpdateProvider = filterUpdateProvider;
        this.partnerRepositoryProvider = partnerRepositoryProvider;
        this.profileProvider = profileProvider;
        this.experimentProvider = experimentProvider;
    }

    @Override
    public DeeplinkAppLaunchTracking get() {
        // All thirteen providers are called on each get, left to right. Any side effect of a
        // provider therefore runs on every call, and each call yields a new
        // DeeplinkAppLaunchTracking.
        return newInstance(contextProvider.get(), experimentBucketProvider.get(), trackingProvider.get(), preferenceHelperProvider.get(), contentProvider.get(), validationProvider.get(), listingProvider.get(), serviceProvider.get(), databaseProvider.get(), filterUpdateProvider.get(), partnerRepositoryProvider.get(), profileProvider.get(), experimentProvider.get());
    }

    public static PartnerPreferencesViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<GlobalBroadcast> experimentBucketProvider,
            Provider<MatchPoolScreensDao> trackingProvider,
            Provider<IPreferenceHelper> preferenceHelperProvider,
            Provider<IncomeLookupDao> contentProvider,
            Provider<ValidationRules> validationProvider,
            Provider<ListingRepository> listingProvider,
            Provider<IncomeRepository> serviceProvider,
            Provider<RoomAppDatabase> databaseProvider,
            Provider<FilterUpdater<Partner, PartnerPreferencesValidationRules, PPAUpdatePartner>> filterUpdateProvider,
            Provider<PartnerRepository> partnerRepositoryProvider,
            Provider<ProfileRepository> profileProvider,
            Provider<ExperimentBucket> experimentProvider) {
        // Stores the providers without calling any of them, so each one is only touched when get
        // runs.
        return new PartnerPreferencesViewModelFactory(contextProvider, experimentBucketProvider, trackingProvider, preferenceHelperProvider, contentProvider, validationProvider, listingProvider, serviceProvider, databaseProvider, filterUpdateProvider, partnerRepositoryProvider, profileProvider, experimentProvider);
    }

    public static DeeplinkAppLaunchTracking newInstance(Context context,
            GlobalBroadcast experimentBucket, MatchPoolScreensDao tracking,
            IPreferenceHelper preferenceHelper, IncomeLookupDao content, ValidationRules validation,
            ListingRepository listing, IncomeRepository service, RoomAppDatabase database,
            FilterUpdater<Partner, PartnerPreferencesValidationRules, PPAUpdatePartner> filterUpdate,
            PartnerRepository partnerRepository, ProfileRepository profile,
            ExperimentBucket experiment) {
        // Arguments pass through in field order without checks, so a null from any source reaches
        // the DeeplinkAppLaunchTracking constructor as given.
        return new DeeplinkAppLaunchTracking(context, experimentBucket, tracking, preferenceHelper, content, validation, listing, service, database, filterUpdate, partnerRepository, profile, experiment);
    }
}
