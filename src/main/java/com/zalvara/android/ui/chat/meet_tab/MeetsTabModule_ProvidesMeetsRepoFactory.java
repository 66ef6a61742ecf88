/*
 * Exposes a MeetsRepo under the IMeets.Repo interface through MeetsTabModule.providesMeetsRepo,
 * and it checks that the module never returns null.
 */
package com.zalvara.android.ui.chat.meet_tab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetsTabModule_ProvidesMeetsRepoFactory implements Factory<IMeets.Repo> {
  private final Provider<MeetsRepo> meetsRepoProvider;

  public MeetsTabModule_ProvidesMeetsRepoFactory(
      Provider<MeetsRepo> meetsRepoProvider) {
    this.meetsRepoProvider = meetsRepoProvider;
  }

  @Override
  public IMeets.Repo get() {
    return providesMeetsRepo(meetsRepoProvider.get());
  }

  public static MeetsTabModule_ProvidesMeetsRepoFactory create(
      Provider<MeetsRepo> meetsRepoProvider) {
    return new MeetsTabModule_ProvidesMeetsRepoFactory(meetsRepoProvider);
  }

  public static IMeets.Repo providesMeetsRepo(MeetsRepo meetsRepo) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException at
    // this point. Each get() resolves the MeetsRepo provider again before delegating.
    return Preconditions.checkNotNullFromProvides(MeetsTabModule.providesMeetsRepo(meetsRepo));
  }
}
