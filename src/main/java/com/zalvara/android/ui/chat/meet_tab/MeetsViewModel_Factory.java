/*
 * Builds a MeetsViewModel from an IMeets.Repo and a MeetPermissionState. get() resolves both
 * providers and calls the constructor, producing a new view model on each call. The repo arrives
 * as an interface, so its implementation is set by whichever binding supplies IMeets.Repo.
 */
package com.zalvara.android.ui.chat.meet_tab;

import com.zalvara.android.ui.chat.meet.MeetPermissionState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetsViewModel_Factory implements Factory<MeetsViewModel> {
  private final Provider<IMeets.Repo> meetsRepoProvider;

  private final Provider<MeetPermissionState> permissionStateProvider;

  public MeetsViewModel_Factory(Provider<IMeets.Repo> meetsRepoProvider,
      Provider<MeetPermissionState> permissionStateProvider) {
    this.meetsRepoProvider = meetsRepoProvider;
    this.permissionStateProvider = permissionStateProvider;
  }

  @Override
  public MeetsViewModel get() {
    // Both providers are resolved on every call, so two view models may share or differ in repo
    // and permission state, depending on the providers' scopes.
    return newInstance(meetsRepoProvider.get(), permissionStateProvider.get());
  }

  public static MeetsViewModel_Factory create(
      Provider<IMeets.Repo> meetsRepoProvider,
      Provider<MeetPermissionState> permissionStateProvider) {
    return new MeetsViewModel_Factory(meetsRepoProvider, permissionStateProvider);
  }

  /**
   * This static path is for callers that already hold both dependencies and want no provider
   * lookup.
   */
  public static MeetsViewModel newInstance(IMeets.Repo meetsRepo,
      MeetPermissionState permissionState) {
    return new MeetsViewModel(meetsRepo, permissionState);
  }
}
