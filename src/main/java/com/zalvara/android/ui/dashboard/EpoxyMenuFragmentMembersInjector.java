/*
 * Assigns each dependency to the matching package-visible field of the dashboard menu fragment.
 * There is one static setter per injected field, eleven in all. The setters only store references
 * and make no checks, so a null argument leaves the field null. The fragment uses the view model
 * factory in onCreate right after its injector call, so the fields must be filled by then.
 */
package com.zalvara.android.ui.dashboard;

import androidx.lifecycle.ViewModelProvider;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.ui.app_rating.google_play_app_rating.GoogleInAppRatingLauncherTracking;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;

import dashboardconfig.DashboardConfig;
import dashboardconfig.DashboardStateHolder;

import app.photostatus.PhotoStatusSource;

import prompts.PromptStatusProvider;

import refresh.RefreshViewModel;

public final class EpoxyMenuFragmentMembersInjector {
  public static void injectPreferenceHelper(EpoxyMenuFragment epoxyMenuFragment,
      AppPreferenceHelper preferenceHelper) {
    epoxyMenuFragment.preferenceHelper = preferenceHelper;
  }

  public static void injectDashboardConfig(EpoxyMenuFragment epoxyMenuFragment, DashboardConfig dashboardConfig) {
    epoxyMenuFragment.dashboardConfig = dashboardConfig;
  }

  public static void injectRefreshViewModel(EpoxyMenuFragment epoxyMenuFragment, RefreshViewModel refreshViewModel) {
    epoxyMenuFragment.refreshViewModel = refreshViewModel;
  }

  public static void injectDashboardState(EpoxyMenuFragment epoxyMenuFragment, DashboardStateHolder dashboardState) {
    epoxyMenuFragment.dashboardState = dashboardState;
  }

  public static void injectRatingTracking(EpoxyMenuFragment epoxyMenuFragment,
      GoogleInAppRatingLauncherTracking ratingTracking) {
    epoxyMenuFragment.ratingTracking = ratingTracking;
  }

  public static void injectGlobalBroadcast(EpoxyMenuFragment epoxyMenuFragment, PromptStatusProvider globalBroadcast) {
    epoxyMenuFragment.globalBroadcast = globalBroadcast;
  }

  public static void injectExperimentBucket(EpoxyMenuFragment epoxyMenuFragment,
      ExperimentBucket experimentBucket) {
    // Stores one fixed bucket value. This differs from the two provider setters below, which store
    // providers that the fragment queries each time it calls get().
    epoxyMenuFragment.experimentBucket = experimentBucket;
  }

  public static void injectPhotoStatusSource(EpoxyMenuFragment epoxyMenuFragment,
      PhotoStatusSource photoStatusSource) {
    epoxyMenuFragment.photoStatusSource = photoStatusSource;
  }

  /**
   * Stores the provider itself, not a bucket; the fragment reads it when building the adapter and
   * again on every dashboard load.
   */
  public static void injectBucketProvider(EpoxyMenuFragment epoxyMenuFragment,
      javax.inject.Provider<ExperimentBucket> bucketProvider) {
    epoxyMenuFragment.bucketProvider = bucketProvider;
  }

  public static void injectSecondBucketProvider(EpoxyMenuFragment epoxyMenuFragment,
      javax.inject.Provider<ExperimentBucket> secondBucketProvider) {
    epoxyMenuFragment.secondBucketProvider = secondBucketProvider;
  }

  /**
   * onCreate builds all three of the fragment's view models with this factory.
   */
  public static void injectViewModelFactory(EpoxyMenuFragment epoxyMenuFragment,
      ViewModelProvider.Factory viewModelFactory) {
    epoxyMenuFragment.viewModelFactory = viewModelFactory;
  }
}
