/*
 * Builds StackInboxViewModel objects from fifteen collaborators, following the same path as the
 * repo factory: providers are stored at construction, resolved in get, and passed through
 * newInstance to the view model constructor. The repository arrives typed as IStackInbox.Repo, so
 * the binding for that interface chooses the concrete class. Each get call constructs a new view
 * model, and the factory itself keeps no instance.
 */
package com.zalvara.android.ui.inbox.stack;

import inboxcases.InboxSortingCase;
import inboxcases.InboxStackPremiumPitchCase;
import itsamatch.ItsAMatchUseCase;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.repo.counts.CountRepo;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase;
import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;

import dagger.internal.Factory;

import profile.detail.ProfileDetailRepo;

import javax.inject.Provider;

import app.profile.detail.PaginationState;

import invitation.NewInvitationRedirectionCase;

import redirection.StackRedirectionStateProvider;

public final class StackInboxViewModel_Factory implements Factory<StackInboxViewModel> {
  /**
   * The only ExperimentBucket provider here; nothing in this class ties it to any of the three
   * ExperimentBucket providers that the fragment's injector holds.
   */
  private final Provider<ExperimentBucket> experimentBucketProvider;

  /**
   * The declared type is PaginationState, and the value is passed on as the pagerShouldLoadChecker
   * argument.
   */
  private final Provider<PaginationState> pagerShouldLoadCheckerProvider;

  /**
   * Typed by the IStackInbox.Repo interface, so this factory never refers to StackInboxRepo or
   * StackInboxRepo_Factory directly.
   */
  private final Provider<IStackInbox.Repo> stackRepoProvider;

  private final Provider<InboxEmptyNavigationUseCase> emptyCaseNavigationUsecaseProvider;

  private final Provider<CountRepo> countRepoProvider;

  private final Provider<ItsAMatchUseCase> itsAMatchUseCaseProvider;

  private final Provider<IPreferenceHelper> preferenceProvider;

  private final Provider<InboxSortingCase> inboxSortingCaseProvider;

  private final Provider<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider;

  /**
   * The field holds a Provider of StackRedirectionStateProvider; get returns the
   * StackRedirectionStateProvider object itself, which newInstance receives as
   * stackRedirectionState.
   */
  private final Provider<StackRedirectionStateProvider> stackRedirectionStateProvider;

  private final Provider<IPremiumPitchInteractor> premiumPitchUseCaseProvider;

  /**
   * ExpiringInterestCase and ExpiringInterestUseCase are distinct types held in adjacent fields,
   * so passing one in place of the other fails to compile.
   */
  private final Provider<ExpiringInterestCase> expiringInterestCaseProvider;

  private final Provider<ExpiringInterestUseCase> expiringInterestUseCaseProvider;

  private final Provider<ProfileDetailRepo> profileDetailRepoProvider;

  private final Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider;

  /**
   * Stores the fifteen providers without resolving them; no two parameters share a declared type,
   * so unlike the fragment's injector, position is not the only thing keeping them apart.
   */
  public StackInboxViewModel_Factory(
      Provider<ExperimentBucket> experimentBucketProvider,
      Provider<PaginationState> pagerShouldLoadCheckerProvider,
      Provider<IStackInbox.Repo> stackRepoProvider,
      Provider<InboxEmptyNavigationUseCase> emptyCaseNavigationUsecaseProvider,
      Provider<CountRepo> countRepoProvider,
      Provider<ItsAMatchUseCase> itsAMatchUseCaseProvider,
      Provider<IPreferenceHelper> preferenceProvider,
      Provider<InboxSortingCase> inboxSortingCaseProvider,
      Provider<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider,
      Provider<StackRedirectionStateProvider> stackRedirectionStateProvider,
      Provider<IPremiumPitchInteractor> premiumPitchUseCaseProvider,
      Provider<ExpiringInterestCase> expiringInterestCaseProvider,
      Provider<ExpiringInterestUseCase> expiringInterestUseCaseProvider,
      Provider<ProfileDetailRepo> profileDetailRepoProvider,
      Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider) {
    this.experimentBucketProvider = experimentBucketProvider;
    this.pagerShouldLoadCheckerProvider = pagerShouldLoadCheckerProvider;
    this.stackRepoProvider = stackRepoProvider;
    this.emptyCaseNavigationUsecaseProvider = emptyCaseNavigationUsecaseProvider;
    this.countRepoProvider = countRepoProvider;
    this.itsAMatchUseCaseProvider = itsAMatchUseCaseProvider;
    this.preferenceProvider = preferenceProvider;
    this.inboxSortingCaseProvider = inboxSortingCaseProvider;
    this.inboxStackPremiumPitchCaseProvider = inboxStackPremiumPitchCaseProvider;
    this.stackRedirectionStateProvider = stackRedirectionStateProvider;
    this.premiumPitchUseCaseProvider = premiumPitchUseCaseProvider;
    this.expiringInterestCaseProvider = expiringInterestCaseProvider;
    this.expiringInterestUseCaseProvider = expiringInterestUseCaseProvider;
    this.profileDetailRepoProvider = profileDetailRepoProvider;
    this.newInvitationNotificationRedirectionCaseProvider = newInvitationNotificationRedirectionCaseProvider;
  }

  /**
   * Forwards its fifteen providers unchanged and in the same order to the constructor.
   */
  public static StackInboxViewModel_Factory create(
      Provider<ExperimentBucket> experimentBucketProvider,
      Provider<PaginationState> pagerShouldLoadCheckerProvider,
      Provider<IStackInbox.Repo> stackRepoProvider,
      Provider<InboxEmptyNavigationUseCase> emptyCaseNavigationUsecaseProvider,
      Provider<CountRepo> countRepoProvider,
      Provider<ItsAMatchUseCase> itsAMatchUseCaseProvider,
      Provider<IPreferenceHelper> preferenceProvider,
      Provider<InboxSortingCase> inboxSortingCaseProvider,
      Provider<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider,
      Provider<StackRedirectionStateProvider> stackRedirectionStateProvider,
      Provider<IPremiumPitchInteractor> premiumPitchUseCaseProvider,
      Provider<ExpiringInterestCase> expiringInterestCaseProvider,
      Provider<ExpiringInterestUseCase> expiringInterestUseCaseProvider,
      Provider<ProfileDetailRepo> profileDetailRepoProvider,
      Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider) {
    return new StackInboxViewModel_Factory(experimentBucketProvider, pagerShouldLoadCheckerProvider, stackRepoProvider, emptyCaseNavigationUsecaseProvider, countRepoProvider, itsAMatchUseCaseProvider, preferenceProvider, inboxSortingCaseProvider, inboxStackPremiumPitchCaseProvider, stackRedirectionStateProvider, premiumPitchUseCaseProvider, expiringInterestCaseProvider, expiringInterestUseCaseProvider, profileDetailRepoProvider, newInvitationNotificationRedirectionCaseProvider);
  }

  /**
   * Builds a view model from resolved values without providers; CountRepo, IPreferenceHelper,
   * ProfileDetailRepo and NewInvitationRedirectionCase are also arguments of
   * StackInboxRepo_Factory, and whether both receive the same instances depends on how those
   * bindings are scoped.
   */
  public static StackInboxViewModel newInstance(ExperimentBucket experimentBucket,
      PaginationState pagerShouldLoadChecker, IStackInbox.Repo stackRepo,
      InboxEmptyNavigationUseCase emptyCaseNavigationUsecase, CountRepo countRepo,
      ItsAMatchUseCase itsAMatchUseCase, IPreferenceHelper preference,
      InboxSortingCase inboxSortingCase,
      InboxStackPremiumPitchCase inboxStackPremiumPitchCase,
      StackRedirectionStateProvider stackRedirectionState,
      IPremiumPitchInteractor premiumPitchUseCase, ExpiringInterestCase expiringInterestCase,
      ExpiringInterestUseCase expiringInterestUseCase, ProfileDetailRepo profileDetailRepo,
      NewInvitationRedirectionCase newInvitationNotificationRedirectionCase) {
    return new StackInboxViewModel(experimentBucket, pagerShouldLoadChecker, stackRepo, emptyCaseNavigationUsecase, countRepo, itsAMatchUseCase, preference, inboxSortingCase, inboxStackPremiumPitchCase, stackRedirectionState, premiumPitchUseCase, expiringInterestCase, expiringInterestUseCase, profileDetailRepo, newInvitationNotificationRedirectionCase);
  }

  /**
   * Resolves all fifteen providers from left to right in constructor order on every call and
   * returns a new StackInboxViewModel; if any get throws, no view model is built.
   */
  @Override
  public StackInboxViewModel get() {
    return newInstance(experimentBucketProvider.get(), pagerShouldLoadCheckerProvider.get(), stackRepoProvider.get(), emptyCaseNavigationUsecaseProvider.get(), countRepoProvider.get(), itsAMatchUseCaseProvider.get(), preferenceProvider.get(), inboxSortingCaseProvider.get(), inboxStackPremiumPitchCaseProvider.get(), stackRedirectionStateProvider.get(), premiumPitchUseCaseProvider.get(), expiringInterestCaseProvider.get(), expiringInterestUseCaseProvider.get(), profileDetailRepoProvider.get(), newInvitationNotificationRedirectionCaseProvider.get());
  }
}
