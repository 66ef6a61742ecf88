package com.zalvara.android.ui.inbox.stack;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.repo.counts.CountRepo2;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import profile.detail.ProfileDetailRepo;
import repo.ProfileRepo;

import source.ExperimentBucketSource;

import invitation.NewInvitationRedirectionCase;

/**
 * Builds a StackInboxRepo from seven sources. Each get() reads every source once and constructs a
 * new StackInboxRepo, so this class never hands out the same repo twice.
 */
public final class StackInboxRepo_Factory implements Factory<StackInboxRepo> {
  private final ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider;

  private final ExperimentBucketSource<ProfileDetailRepo> profileDetailRepoProvider;

  private final ExperimentBucketSource<ProfileRepo> profileRepoProvider;

  private final ExperimentBucketSource<QRActionApi> qrActionApiProvider;

  private final ExperimentBucketSource<CountRepo2> countRepoProvider;

  private final ExperimentBucketSource<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider;

  private final ExperimentBucketSource<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Sources are stored with no null check. A null one fails with NullPointerException only when
   * get() runs.
   */
  public StackInboxRepo_Factory(
      ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider,
      ExperimentBucketSource<ProfileDetailRepo> profileDetailRepoProvider,
      ExperimentBucketSource<ProfileRepo> profileRepoProvider,
      ExperimentBucketSource<QRActionApi> qrActionApiProvider,
      ExperimentBucketSource<CountRepo2> countRepoProvider,
      ExperimentBucketSource<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider,
      ExperimentBucketSource<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.profileDetailRepoProvider = profileDetailRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.qrActionApiProvider = qrActionApiProvider;
    this.countRepoProvider = countRepoProvider;
    this.newInvitationNotificationRedirectionCaseProvider = newInvitationNotificationRedirectionCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  public static StackInboxRepo_Factory create(
      ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider,
      ExperimentBucketSource<ProfileDetailRepo> profileDetailRepoProvider,
      ExperimentBucketSource<ProfileRepo> profileRepoProvider,
      ExperimentBucketSource<QRActionApi> qrActionApiProvider,
      ExperimentBucketSource<CountRepo2> countRepoProvider,
      ExperimentBucketSource<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider,
      ExperimentBucketSource<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new StackInboxRepo_Factory(preferenceHelperProvider, profileDetailRepoProvider, profileRepoProvider, qrActionApiProvider, countRepoProvider, newInvitationNotificationRedirectionCaseProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds the repo from values already in hand, without touching the sources. The argument order
   * has to stay aligned with StackInboxRepo's constructor.
   */
  public static StackInboxRepo newInstance(IPreferenceHelper preferenceHelper,
      ProfileDetailRepo profileDetailRepo, ProfileRepo profileRepo, QRActionApi qrActionApi,
      CountRepo2 countRepo,
      NewInvitationRedirectionCase newInvitationNotificationRedirectionCase,
      CoroutineDispatcher coroutineDispatcher) {
    return new StackInboxRepo(preferenceHelper, profileDetailRepo, profileRepo, qrActionApi, countRepo, newInvitationNotificationRedirectionCase, coroutineDispatcher);
  }

  @Override
  public StackInboxRepo get() {
    // Sources are read left to right in argument order. If one throws, later sources are not read
    // and no repo is built.
    return newInstance(preferenceHelperProvider.get(), profileDetailRepoProvider.get(), profileRepoProvider.get(), qrActionApiProvider.get(), countRepoProvider.get(), newInvitationNotificationRedirectionCaseProvider.get(), coroutineDispatcherProvider.get());
  }
}
