/*
 * Builds StackInboxRepo objects for the dependency graph: get resolves each of the seven stored
 * providers and passes the values through newInstance to the StackInboxRepo constructor. create
 * and the constructor only store providers, so no dependency is touched until get runs, and each
 * get call yields a new repo built from newly fetched arguments.
 */
package com.zalvara.android.ui.inbox.stack;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.repo.counts.CountRepo;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import profile.detail.ProfileDetailRepo;
import profile.repository.ProfileRepository;

import javax.inject.Provider;

import invitation.NewInvitationRedirectionCase;

public final class StackInboxRepo_Factory implements Factory<StackInboxRepo> {
  private final Provider<IPreferenceHelper> preferenceHelperProvider;

  private final Provider<ProfileDetailRepo> profileDetailRepoProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<QRActionApi> qrActionApiProvider;

  private final Provider<CountRepo> countRepoProvider;

  private final Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Keeps the seven providers unresolved; their order is the order that newInstance and the
   * StackInboxRepo constructor expect, and a null provider shows up only when get dereferences it.
   */
  public StackInboxRepo_Factory(
      Provider<IPreferenceHelper> preferenceHelperProvider,
      Provider<ProfileDetailRepo> profileDetailRepoProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<QRActionApi> qrActionApiProvider,
      Provider<CountRepo> countRepoProvider,
      Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.profileDetailRepoProvider = profileDetailRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.qrActionApiProvider = qrActionApiProvider;
    this.countRepoProvider = countRepoProvider;
    this.newInvitationNotificationRedirectionCaseProvider = newInvitationNotificationRedirectionCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  public static StackInboxRepo_Factory create(
      Provider<IPreferenceHelper> preferenceHelperProvider,
      Provider<ProfileDetailRepo> profileDetailRepoProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<QRActionApi> qrActionApiProvider,
      Provider<CountRepo> countRepoProvider,
      Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new StackInboxRepo_Factory(preferenceHelperProvider, profileDetailRepoProvider, profileRepoProvider, qrActionApiProvider, countRepoProvider, newInvitationNotificationRedirectionCaseProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds a repo from already-resolved values with no provider involved, in the same
   * seven-argument order as the StackInboxRepo constructor; QRActionApi needs no import because it
   * lives in this package.
   */
  public static StackInboxRepo newInstance(IPreferenceHelper preferenceHelper,
      ProfileDetailRepo profileDetailRepo, ProfileRepository profileRepo, QRActionApi qrActionApi,
      CountRepo countRepo,
      NewInvitationRedirectionCase newInvitationNotificationRedirectionCase,
      CoroutineDispatcher coroutineDispatcher) {
    return new StackInboxRepo(preferenceHelper, profileDetailRepo, profileRepo, qrActionApi, countRepo, newInvitationNotificationRedirectionCase, coroutineDispatcher);
  }

  /**
   * Resolves all seven providers in argument order on every call, so whether two repos share a
   * collaborator depends on each provider's scope, not on this factory.
   */
  @Override
  public StackInboxRepo get() {
    return newInstance(preferenceHelperProvider.get(), profileDetailRepoProvider.get(), profileRepoProvider.get(), qrActionApiProvider.get(), countRepoProvider.get(), newInvitationNotificationRedirectionCaseProvider.get(), coroutineDispatcherProvider.get());
  }
}
