/*
 * Builds MeetLogsApi objects for Dagger from three providers. get() resolves the Retrofit and
 * preference helper at once, but it passes the string-map provider along as it is. MeetLogsApi
 * therefore fetches the map whenever it calls get() on that provider, not once at construction.
 */
package com.zalvara.android.ui.chat.meet_tab;

import com.zalvara.android.data.preference.IPreferenceHelper;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MeetLogsApi_Factory implements Factory<MeetLogsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Map<String, String>> soaBundleProvider;

  private final Provider<IPreferenceHelper> appPreferenceHelperProvider;

  public MeetLogsApi_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Map<String, String>> soaBundleProvider,
      Provider<IPreferenceHelper> appPreferenceHelperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.soaBundleProvider = soaBundleProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  @Override
  public MeetLogsApi get() {
    // Each call builds a new MeetLogsApi, and nothing is cached here. Sharing one instance depends
    // on how this factory is scoped where it is bound.
    return newInstance(retrofitProvider.get(), soaBundleProvider, appPreferenceHelperProvider.get());
  }

  public static MeetLogsApi_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Map<String, String>> soaBundleProvider,
      Provider<IPreferenceHelper> appPreferenceHelperProvider) {
    return new MeetLogsApi_Factory(retrofitProvider, soaBundleProvider, appPreferenceHelperProvider);
  }

  /**
   * This static path serves callers that already hold a Retrofit and a helper, yet it still takes
   * the map as a Provider, unlike the other two arguments.
   */
  public static MeetLogsApi newInstance(Retrofit retrofit,
      Provider<Map<String, String>> soaBundleProvider,
      IPreferenceHelper appPreferenceHelper) {
    return new MeetLogsApi(retrofit, soaBundleProvider, appPreferenceHelper);
  }
}
