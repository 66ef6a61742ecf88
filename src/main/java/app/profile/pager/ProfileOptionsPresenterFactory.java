/*
 * Supplies ProfilePagerViewModel instances to a Dagger graph from thirteen providers. The
 * constructor and create only keep the providers, and get resolves all of them on every call. get
 * hands the values to newInstance, which calls the ProfilePagerViewModel constructor in field
 * order. Most provider names describe a different role from the type they carry, so match
 * arguments by type and position when wiring it. The GlobalBroadcast here comes from the broadcast
 * package, and RelationshipTipHelper comes from actionmessage.
 */
package app.profile.pager;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.model.profile.menu.IProfileOption;
import com.zalvara.android.model.relationship.MembershipTagEnum;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;
import com.zalvara.android.utils.AppCoroutineDispatchers;

import app.profile.detail.PaginationState;
import app.profile.detail.ProfileDetailViewModelApi;

import app.tracking.AnalyticsTracker;

import profile.detail.PageRepository;

import actionmessage.RelationshipTipHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import addon.DrAddonUseCase;

import broadcast.GlobalBroadcast;

public final class ProfileOptionsPresenterFactory implements Factory<ProfilePagerViewModel> {
    
    /**
     * Carries a ProfileListViewModel, which is the first argument.
     */
    private final Provider<ProfileListViewModel> viewModelProvider;
    
    /**
     * Carries the PaginationState, passed second.
     */
    private final Provider<PaginationState> profileOptionProvider;
    
    private final Provider<IProfileOption.UseCase> useCaseProvider;
    
    /**
     * MembershipTagEnum is resolved through a provider like any other dependency, so the graph
     * must bind a value of that enum.
     */
    private final Provider<MembershipTagEnum> membershipTagProvider;
    
    /**
     * Carries a RelationshipTipHelper, not a repository, and it is fifth in order.
     */
    private final Provider<RelationshipTipHelper> repositoryProvider;
    
    /**
     * Carries the ProfileDetailViewModelApi, not a formatter.
     */
    private final Provider<ProfileDetailViewModelApi> formatterProvider;
    
    /**
     * Carries a PageRepository, not a tracker, and it is seventh in order.
     */
    private final Provider<PageRepository> trackerProvider;
    
    /**
     * Carries the AnalyticsTracker, passed eighth.
     */
    private final Provider<AnalyticsTracker> eventBusProvider;
    
    private final Provider<ExperimentBucket> experimentBucketProvider;
    
    /**
     * Carries a DrAddonUseCase, not an analytics object.
     */
    private final Provider<DrAddonUseCase> analyticsProvider;
    
    /**
     * Carries the AppCoroutineDispatchers, eleventh in order.
     */
    private final Provider<AppCoroutineDispatchers> dispatchersProvider;
    
    /**
     * Carries a GlobalBroadcast, not a remote config, and it is twelfth in order.
     */
    private final Provider<GlobalBroadcast> remoteConfigProvider;
    
    private final Provider<IPreferenceHelper> preferenceHelperProvider;

    public ProfileOptionsPresenterFactory(
            Provider<ProfileListViewModel> viewModelProvider,
            Provider<PaginationState> profileOptionProvider,
            Provider<IProfileOption.UseCase> useCaseProvider,
            Provider<MembershipTagEnum> membershipTagProvider,
            Provider<RelationshipTipHelper> repositoryProvider,
            Provider<ProfileDetailViewModelApi> formatterProvider,
            Provider<PageRepository> trackerProvider,
            Provider<AnalyticsTracker> eventBusProvider,
            Provider<ExperimentBucket> experimentBucketProvider,
            Provider<DrAddonUseCase> analyticsProvider,
            Provider<AppCoroutineDispatchers> dispatchersProvider,
            Provider<GlobalBroadcast> remoteConfigProvider,
            Provider<IPreferenceHelper> preferenceHelperProvider) {
        this.viewModelProvider = viewModelProvider;
        this.profileOptionProvider = profileOptionProvider;
        this.useCaseProvider = useCaseProvider;
        this.membershipTagProvider = membershipTagProvider;
        this.repositoryProvider = repositoryProvider;
        this.formatterProvider = formatterProvider;
        this.trackerProvider = trackerProvider;
        this.eventBusProvider = eventBusProvider;
        this.experimentBucketProvider = experimentBucketProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    @Override
    public ProfilePagerViewModel get() {
        // Every provider is called once per get, left to right, so each call builds a new view
        // model with freshly requested values. Whether those values are shared depends on the
        // providers' own bindings.
        return newInstance(viewModelProvider.get(), profileOptionProvider.get(), useCaseProvider.get(), membershipTagProvider.get(), repositoryProvider.get(), formatterProvider.get(), trackerProvider.get(), eventBusProvider.get(), experimentBucketProvider.get(), analyticsProvider.get(), dispatchersProvider.get(), remoteConfigProvider.get(), preferenceHelperProvider.get());
    }

    public static ProfileOptionsPresenterFactory create(
            Provider<ProfileListViewModel> viewModelProvider,
            Provider<PaginationState> profileOptionProvider,
            Provider<IProfileOption.UseCase> useCaseProvider,
            Provider<MembershipTagEnum> membershipTagProvider,
            Provider<RelationshipTipHelper> repositoryProvider,
            Provider<ProfileDetailViewModelApi> formatterProvider,
            Provider<PageRepository> trackerProvider,
            Provider<AnalyticsTracker> eventBusProvider,
            Provider<ExperimentBucket> experimentBucketProvider,
            Provider<DrAddonUseCase> analyticsProvider,
            Provider<AppCoroutineDispatchers> dispatchersProvider,
            Provider<GlobalBroadcast> remoteConfigProvider,
            Provider<IPreferenceHelper> preferenceHelperProvider) {
        // Keeps the thirteen providers unresolved until get is called.
        return new ProfileOptionsPresenterFactory(viewModelProvider, profileOptionProvider, useCaseProvider, membershipTagProvider, repositoryProvider, formatterProvider, trackerProvider, eventBusProvider, experimentBucketProvider, analyticsProvider, dispatchersProvider, remoteConfigProvider, preferenceHelperProvider);
    }

    public static ProfilePagerViewModel newInstance(ProfileListViewModel viewModel,
            PaginationState paginationState, IProfileOption.UseCase useCase,
            MembershipTagEnum membershipTag, RelationshipTipHelper repository,
            ProfileDetailViewModelApi formatter, PageRepository tracker, AnalyticsTracker eventBus,
            ExperimentBucket experimentBucket, DrAddonUseCase analytics,
            AppCoroutineDispatchers dispatchers, GlobalBroadcast remoteConfig,
            IPreferenceHelper preferenceHelper) {
        // Arguments are forwarded without checks, so a null from any source reaches the
        // ProfilePagerViewModel constructor as given.
        return new ProfilePagerViewModel(viewModel, paginationState, useCase, membershipTag, repository, formatter, tracker, eventBus, experimentBucket, analytics, dispatchers, remoteConfig, preferenceHelper);
    }
}
