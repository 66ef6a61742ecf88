package com.zalvara.android.data.network.soa_api.astro;

import com.zalvara.android.data.preference.IPreferenceHelper;

import dagger.internal.Factory;

import java.util.Map;

import providers.ExperimentBucketSource;

import retrofit2.Retrofit;

/**
 * Dagger factory: every get() returns a fresh AstroApi, with no caching.
 */
public final class AstroApi_Factory implements Factory<AstroApi> {
  private final ExperimentBucketSource<Retrofit> retrofitProvider;

  private final ExperimentBucketSource<Map<String, String>> soaHeaderBundleProvider;

  private final ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider;

  public AstroApi_Factory(ExperimentBucketSource<Retrofit> retrofitProvider,
      ExperimentBucketSource<Map<String, String>> soaHeaderBundleProvider,
      ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.soaHeaderBundleProvider = soaHeaderBundleProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static AstroApi_Factory create(ExperimentBucketSource<Retrofit> retrofitProvider,
      ExperimentBucketSource<Map<String, String>> soaHeaderBundleProvider,
      ExperimentBucketSource<IPreferenceHelper> preferenceHelperProvider) {
    return new AstroApi_Factory(retrofitProvider, soaHeaderBundleProvider, preferenceHelperProvider);
  }

  public static AstroApi newInstance(Retrofit retrofit,
      ExperimentBucketSource<Map<String, String>> soaHeaderBundle,
      IPreferenceHelper preferenceHelper) {
    return new AstroApi(retrofit, soaHeaderBundle, preferenceHelper);
  }

  @Override
  public AstroApi get() {
    // The header bundle is passed as its source, not a resolved map, while Retrofit and the
    // preference helper are resolved now. Its argument order differs from
    // AccountDeleteAPI_Factory: the header source comes second.
    return newInstance(retrofitProvider.get(), soaHeaderBundleProvider, preferenceHelperProvider.get());
  }
}
