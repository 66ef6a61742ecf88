/*
 * Dagger factory that builds an AccountDeleteAPI from three injected providers. Each get()
 * resolves the Retrofit instance and the AppPreferenceHelper, but it passes the header-map
 * provider through unresolved, so the constructed API decides when to read the SOA header bundle.
 * create() wraps the providers for the component, and get() delegates to newInstance(), which is
 * the plain constructor call.
 */
package com.zalvara.android.data.network.soa_api.account_delete;

import com.zalvara.android.data.preference.AppPreferenceHelper;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountDeleteAPI_Factory implements Factory<AccountDeleteAPI> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private final Provider<Map<String, String>> soaHeaderBundleProvider;

  public AccountDeleteAPI_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider,
      Provider<Map<String, String>> soaHeaderBundleProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
    this.soaHeaderBundleProvider = soaHeaderBundleProvider;
  }

  public static AccountDeleteAPI_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider,
      Provider<Map<String, String>> soaHeaderBundleProvider) {
    return new AccountDeleteAPI_Factory(retrofitProvider, appPreferenceHelperProvider, soaHeaderBundleProvider);
  }

  public static AccountDeleteAPI newInstance(Retrofit retrofit,
      AppPreferenceHelper appPreferenceHelper,
      Provider<Map<String, String>> soaHeaderBundle) {
    return new AccountDeleteAPI(retrofit, appPreferenceHelper, soaHeaderBundle);
  }

  @Override
  public AccountDeleteAPI get() {
    // Each call builds a new AccountDeleteAPI. soaHeaderBundleProvider is passed as it is because
    // newInstance takes a Provider, not a resolved Map.
    return newInstance(retrofitProvider.get(), appPreferenceHelperProvider.get(), soaHeaderBundleProvider);
  }
}
