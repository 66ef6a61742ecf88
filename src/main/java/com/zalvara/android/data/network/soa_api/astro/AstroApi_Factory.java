/*
 * Dagger factory that builds an AstroApi. Each get() resolves the Retrofit instance and the
 * IPreferenceHelper from their providers. The SOA header-map provider is passed through
 * unresolved, so AstroApi reads the header bundle itself when it needs it. create() packages the
 * three providers, and newInstance() is the direct constructor call that get() delegates to.
 */
package com.zalvara.android.data.network.soa_api.astro;

import com.zalvara.android.data.preference.IPreferenceHelper;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AstroApi_Factory implements Factory<AstroApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Map<String, String>> soaHeaderBundleProvider;

  private final Provider<IPreferenceHelper> preferenceHelperProvider;

  public AstroApi_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Map<String, String>> soaHeaderBundleProvider,
      Provider<IPreferenceHelper> preferenceHelperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.soaHeaderBundleProvider = soaHeaderBundleProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static AstroApi_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Map<String, String>> soaHeaderBundleProvider,
      Provider<IPreferenceHelper> preferenceHelperProvider) {
    return new AstroApi_Factory(retrofitProvider, soaHeaderBundleProvider, preferenceHelperProvider);
  }

  public static AstroApi newInstance(Retrofit retrofit,
      Provider<Map<String, String>> soaHeaderBundle,
      IPreferenceHelper preferenceHelper) {
    return new AstroApi(retrofit, soaHeaderBundle, preferenceHelper);
  }

  @Override
  public AstroApi get() {
    // The argument order follows newInstance: Retrofit first, then the header provider, then the
    // resolved preference helper.
    return newInstance(retrofitProvider.get(), soaHeaderBundleProvider, preferenceHelperProvider.get());
  }
}
