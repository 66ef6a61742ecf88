/*
 * Exposes a MeetLogsApi under the IMeets.Api interface by delegating to
 * MeetsTabModule.providesMeetsApi, and it refuses a null result from that method.
 */
package com.zalvara.android.ui.chat.meet_tab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetsTabModule_ProvidesMeetsApiFactory implements Factory<IMeets.Api> {
  private final Provider<MeetLogsApi> meetsApiProvider;

  public MeetsTabModule_ProvidesMeetsApiFactory(
      Provider<MeetLogsApi> meetsApiProvider) {
    this.meetsApiProvider = meetsApiProvider;
  }

  @Override
  public IMeets.Api get() {
    return providesMeetsApi(meetsApiProvider.get());
  }

  public static MeetsTabModule_ProvidesMeetsApiFactory create(
      Provider<MeetLogsApi> meetsApiProvider) {
    return new MeetsTabModule_ProvidesMeetsApiFactory(meetsApiProvider);
  }

  public static IMeets.Api providesMeetsApi(MeetLogsApi meetsApi) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    // A bad binding therefore fails here and not later inside a consumer.
    return Preconditions.checkNotNullFromProvides(MeetsTabModule.providesMeetsApi(meetsApi));
  }
}
