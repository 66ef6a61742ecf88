package com.zalvara.android.ui.inbox.stack;

import inbox.InboxSortingCase;
import inbox.InboxStackPremiumPitchCase;
import itsamatch.InboxItsAMatchUseCase;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.repo.counts.CountRepo;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase;
import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;

import dagger.internal.Factory;

import profile.detail.ProfileDetailRepo;

import source.ExperimentBucketSource;

import app.profile.detail.PaginationState;

import invitation.NewInvitationRedirectionCase;

import redirection.StackRedirectionStateProvider;

/**
 * Builds a StackInboxViewModel from fifteen sources. Each get() reads every source once and
 * constructs a new StackInboxViewModel, so this class never returns the same view model twice.
 */
public final class StackInboxViewModel_Factory implements Factory<StackInboxViewModel> {
  private final ExperimentBucketSource<ExperimentBucket> experimentBucketProvider;

  /**
   * The PaginationState value is passed on under the name pagerShouldLoadChecker. The type, not
   * the name, decides what gets supplied.
   */
  private final ExperimentBucketSource<PaginationState> pagerShouldLoadCheckerProvider;

  /**
   * The repo is requested through the IStackInbox.Repo interface, not as StackInboxRepo. Any
   * binding of that interface can be supplied, and StackInboxRepo_Factory is not referenced here.
   */
  private final ExperimentBucketSource<IStackInbox.Repo> stackRepoProvider;

  private final ExperimentBucketSource<InboxEmptyNavigationUseCase> emptyCaseNavigationUsecaseProvider;

  /**
   * This is CountRepo. StackInboxRepo_Factory takes CountRepo2 instead, a different type, so the
   * two are not interchangeable.
   */
  private final ExperimentBucketSource<CountRepo> countRepoProvider;

  private final ExperimentBucketSource<InboxItsAMatchUseCase> itsAMatchUseCaseProvider;

  private final ExperimentBucketSource<IPreferenceHelper> preferenceProvider;

  private final ExperimentBucketSource<InboxSortingCase> inboxSortingCaseProvider;

  private final ExperimentBucketSource<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider;

  /**
   * The source's get() yields a StackRedirectionStateProvider object, which reaches the view model
   * as stackRedirectionState.
   */
  private final ExperimentBucketSource<StackRedirectionStateProvider> stackRedirectionStateProvider;

  /**
   * The IPremiumPitchInteractor value is passed on as premiumPitchUseCase.
   */
  private final ExperimentBucketSource<IPremiumPitchInteractor> premiumPitchUseCaseProvider;

  /**
   * ExpiringInterestCase and ExpiringInterestUseCase below are different types, so a swap between
   * them fails to compile rather than miswiring.
   */
  private final ExperimentBucketSource<ExpiringInterestCase> expiringInterestCaseProvider;

  private final ExperimentBucketSource<ExpiringInterestUseCase> expiringInterestUseCaseProvider;

  private final ExperimentBucketSource<ProfileDetailRepo> profileDetailRepoProvider;

  private final ExperimentBucketSource<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider;

  /**
   * Sources are stored with no null check. A null one fails with NullPointerException only when
   * get() runs.
   */
  public StackInboxViewModel_Factory(
      ExperimentBucketSource<ExperimentBucket> experimentBucketProvider,
      ExperimentBucketSource<PaginationState> pagerShouldLoadCheckerProvider,
      ExperimentBucketSource<IStackInbox.Repo> stackRepoProvider,
      ExperimentBucketSource<InboxEmptyNavigationUseCase> emptyCaseNavigationUsecaseProvider,
      ExperimentBucketSource<CountRepo> countRepoProvider,
      ExperimentBucketSource<InboxItsAMatchUseCase> itsAMatchUseCaseProvider,
      ExperimentBucketSource<IPreferenceHelper> preferenceProvider,
      ExperimentBucketSource<InboxSortingCase> inboxSortingCaseProvider,
      ExperimentBucketSource<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider,
      ExperimentBucketSource<StackRedirectionStateProvider> stackRedirectionStateProvider,
      ExperimentBucketSource<IPremiumPitchInteractor> premiumPitchUseCaseProvider,
      ExperimentBucketSource<ExpiringInterestCase> expiringInterestCaseProvider,
      ExperimentBucketSource<ExpiringInterestUseCase> expiringInterestUseCaseProvider,
      ExperimentBucketSource<ProfileDetailRepo> profileDetailRepoProvider,
      ExperimentBucketSource<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider) {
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

  public static StackInboxViewModel_Factory create(
      ExperimentBucketSource<ExperimentBucket> experimentBucketProvider,
      ExperimentBucketSource<PaginationState> pagerShouldLoadCheckerProvider,
      ExperimentBucketSource<IStackInbox.Repo> stackRepoProvider,
      ExperimentBucketSource<InboxEmptyNavigationUseCase> emptyCaseNavigationUsecaseProvider,
      ExperimentBucketSource<CountRepo> countRepoProvider,
      ExperimentBucketSource<InboxItsAMatchUseCase> itsAMatchUseCaseProvider,
      ExperimentBucketSource<IPreferenceHelper> preferenceProvider,
      ExperimentBucketSource<InboxSortingCase> inboxSortingCaseProvider,
      ExperimentBucketSource<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider,
      ExperimentBucketSource<StackRedirectionStateProvider> stackRedirectionStateProvider,
      ExperimentBucketSource<IPremiumPitchInteractor> premiumPitchUseCaseProvider,
      ExperimentBucketSource<ExpiringInterestCase> expiringInterestCaseProvider,
      ExperimentBucketSource<ExpiringInterestUseCase> expiringInterestUseCaseProvider,
      ExperimentBucketSource<ProfileDetailRepo> profileDetailRepoProvider,
      ExperimentBucketSource<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider) {
    return new StackInboxViewModel_Factory(experimentBucketProvider, pagerShouldLoadCheckerProvider, stackRepoProvider, emptyCaseNavigationUsecaseProvider, countRepoProvider, itsAMatchUseCaseProvider, preferenceProvider, inboxSortingCaseProvider, inboxStackPremiumPitchCaseProvider, stackRedirectionStateProvider, premiumPitchUseCaseProvider, expiringInterestCaseProvider, expiringInterestUseCaseProvider, profileDetailRepoProvider, newInvitationNotificationRedirectionCaseProvider);
  }

  /**
   * Builds the view model from values already in hand, without touching the sources. The argument
   * order has to match StackInboxViewModel's constructor. There is a single ExperimentBucket here,
   * so no two parameters share a type.
   */
  public static StackInboxViewModel newInstance(ExperimentBucket experimentBucket,
      PaginationState pagerShouldLoadChecker, IStackInbox.Repo stackRepo,
      InboxEmptyNavigationUseCase emptyCaseNavigationUsecase, CountRepo countRepo,
      InboxItsAMatchUseCase itsAMatchUseCase, IPreferenceHelper preference,
      InboxSortingCase inboxSortingCase,
      InboxStackPremiumPitchCase inboxStackPremiumPitchCase,
      StackRedirectionStateProvider stackRedirectionState,
      IPremiumPitchInteractor premiumPitchUseCase, ExpiringInterestCase expiringInterestCase,
      ExpiringInterestUseCase expiringInterestUseCase, ProfileDetailRepo profileDetailRepo,
      NewInvitationRedirectionCase newInvitationNotificationRedirectionCase) {
    return new StackInboxViewModel(experimentBucket, pagerShouldLoadChecker, stackRepo, emptyCaseNavigationUsecase, countRepo, itsAMatchUseCase, preference, inboxSortingCase, inboxStackPremiumPitchCase, stackRedirectionState, premiumPitchUseCase, expiringInterestCase, expiringInterestUseCase, profileDetailRepo, newInvitationNotificationRedirectionCase);
  }

  @Override
  public StackInboxViewModel get() {
    // Sources are read left to right in argument order. If one throws, later sources are not read
    // and no view model is built.
    return newInstance(experimentBucketProvider.get(), pagerShouldLoadCheckerProvider.get(), stackRepoProvider.get(), emptyCaseNavigationUsecaseProvider.get(), countRepoProvider.get(), itsAMatchUseCaseProvider.get(), preferenceProvider.get(), inboxSortingCaseProvider.get(), inboxStackPremiumPitchCaseProvider.get(), stackRedirectionStateProvider.get(), premiumPitchUseCaseProvider.get(), expiringInterestCaseProvider.get(), expiringInterestUseCaseProvider.get(), profileDetailRepoProvider.get(), newInvitationNotificationRedirectionCaseProvider.get());
  }
}
